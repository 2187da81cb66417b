/*
 * Shared key strings for the last item's id, title, URL and LAST_PRO entries.
 */
package com.beans;

public interface UserConstants {
    public static final String LAST_ID = "LAST_ID";
    public static final String LAST_TITLE = "LAST_TITLE";
    public static final String LAST_URL = "LAST_URL";
    public static final String LAST_PRO = "LAST_PRO";
}
