/*
 * Classifies the active network from ConnectivityManager into the NetConstSmart classes, reading
 * it fresh on every call: no connection, Wi-Fi, other non-mobile types, and mobile subtypes
 * grouped into 2G, 3G and 4G.
 */
package com.example.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.service.NetConstSmart;

/**
 * 当前网络的类别：NetConstSmart.NETWORK_CLASS_*
 */
public class NetworkClassHelper {

	public static int getNetworkClass(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info == null || !info.isConnected()) {
			return NetConstSmart.NETWORK_CLASS_UNAVAILABLE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetConstSmart.NETWORK_CLASS_WIFI;
		}
		// Any connected type other than Wi-Fi and mobile, such as Ethernet, falls to unknown.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NetConstSmart.NETWORK_CLASS_UNKNOWN;
		}
		// Subtypes not listed here, including newer ones, also give unknown.
		switch (info.getSubtype()) {
		case NetConstSmart.NETWORK_TYPE_GPRS:
		case NetConstSmart.NETWORK_TYPE_EDGE:
		case NetConstSmart.NETWORK_TYPE_CDMA:
		case NetConstSmart.NETWORK_TYPE_1xRTT:
		case NetConstSmart.NETWORK_TYPE_IDEN:
			return NetConstSmart.NETWORK_CLASS_2_G;
		case NetConstSmart.NETWORK_TYPE_UMTS:
		case NetConstSmart.NETWORK_TYPE_EVDO_0:
		case NetConstSmart.NETWORK_TYPE_EVDO_A:
		case NetConstSmart.NETWORK_TYPE_HSDPA:
		case NetConstSmart.NETWORK_TYPE_HSUPA:
		case NetConstSmart.NETWORK_TYPE_HSPA:
		case NetConstSmart.NETWORK_TYPE_EVDO_B:
		case NetConstSmart.NETWORK_TYPE_EHRPD:
		case NetConstSmart.NETWORK_TYPE_HSPAP:
			return NetConstSmart.NETWORK_CLASS_3_G;
		case NetConstSmart.NETWORK_TYPE_LTE:
			return NetConstSmart.NETWORK_CLASS_4_G;
		default:
			return NetConstSmart.NETWORK_CLASS_UNKNOWN;
		}
	}

	/**
	 * 是否在 3G/4G 移动网络上：HomeMainPage 在此之外（Wi-Fi）在线播放下一条，在此之内只放本地文件（"3G case"），2G 按 3G 处理
	 */
	public static boolean isNetworkAvailable(Context context) {
		int type = getNetworkClass(context);
		// True only for the 3G and 4G classes; Wi-Fi, 2G, unknown and no connection all give
		// false.
		return type == NetConstSmart.NETWORK_CLASS_3_G || type == NetConstSmart.NETWORK_CLASS_4_G;
	}

	/**
	 * 每次查询都直接读取 ConnectivityManager，没有缓存需要刷新
	 */
	public static void update() {
	}

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated like no active network, so getNetworkClass
		// reports unavailable.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
