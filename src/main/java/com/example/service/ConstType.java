/*
 * Int codes 1 to 4 for content kinds: product, news, URL and video.
 */
package com.example.service;

public interface ConstType {
    public static final int T_NEWS = 2;
    public static final int T_PRODUCT = 1;
    public static final int T_URL = 3;
    public static final int T_VIDEO = 4;
}
