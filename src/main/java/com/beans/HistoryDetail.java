/*
 * Serializable holder pairing one BeanNews article with a ConfigMsg; both start null.
 */
package com.beans;

import java.io.Serializable;

public class HistoryDetail implements Serializable {
    public BeanNews article = null;
    public ConfigMsg config = null;
}
