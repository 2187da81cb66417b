/*
 * Reads app and device facts from the package manager, system settings and Build. Most lookups
 * turn a failure into a fixed fallback such as null, 0, -1 or an empty string instead of throwing.
 */
package com.smart.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtil {

	/** 读取manifest里application的meta-data字符串，没有时返回null **/
	public static String getMetaData(Context ctx, String key) {
		Object value = getMetaValue(ctx, key);
		// toString turns any stored type into text, so an integer meta-data value comes back as
		// its digits.
		return value == null ? null : value.toString();
	}

	/** 读取manifest里application的meta-data整数，没有时返回0 **/
	public static int getIntMetaData(Context ctx, String key) {
		Object value = getMetaValue(ctx, key);
		// Only an Integer value is returned; a value stored as text, even a numeric one, gives 0.
		return value instanceof Integer ? (Integer) value : 0;
	}

	private static Object getMetaValue(Context ctx, String key) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			// This is also null when the application has no meta-data bundle at all; any exception
			// from the lookup is swallowed below.
			return info.metaData == null ? null : info.metaData.get(key);
		} catch (Exception e) {
			return null;
		}
	}

	/** WiFi网卡MAC地址 **/
	public static String getMACAddress(Context ctx) {
		try {
			WifiManager wifi = (WifiManager) ctx.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			// Any failure, including a null connection info, ends in the catch and gives an empty
			// string.
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidID(Context ctx) {
		return Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/** 应用版本号，取不到时返回-1 **/
	public static int getVersionCode(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		// -1 marks a failed package lookup.
		return info == null ? -1 : info.versionCode;
	}

	public static String getVersionName(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context ctx) {
		try {
			// Flag 0 asks only for basic package info, which already includes the version code and
			// name.
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getModelPhone(Context ctx) {
		// ctx is not used; the model comes from Build alone.
		return Build.MODEL;
	}
}
