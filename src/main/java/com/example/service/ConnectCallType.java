/*
 * Int codes for connection kinds, delivered through the single callType method; Wi-Fi is 4 and
 * failure is 5.
 */
package com.example.service;

public interface ConnectCallType {
    public static final int TYPE_CALL_2G = 1;
    public static final int TYPE_CALL_3G = 2;
    public static final int TYPE_CALL_4G = 3;
    public static final int TYPE_CALL_FAIL = 5;
    public static final int TYPE_CALL_WIFI = 4;

    void callType(int i);
}
