/*
 * Abstract receiver base holding the "reason" extra key and its home-key and recent-apps values
 * for subclasses.
 */
package com.example.service;

import android.content.BroadcastReceiver;

public abstract class HLHomeKeyEventBroadCastReceiver extends BroadcastReceiver {
    public static final String SYSTEM_HOME_KEY = "homekey";
    public static final String SYSTEM_REASON = "reason";
    public static final String SYSTEM_RECENT_APPS = "recentapps";
}
