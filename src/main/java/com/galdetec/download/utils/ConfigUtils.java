/*
 * Static helpers that read and write long and string values in one private SharedPreferences file
 * named download_config.
 */
package com.galdetec.download.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 流量统计等配置项
 */
public class ConfigUtils {

    private static final String PREFS_NAME = "download_config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key) {
        // A key that was never written reads as 0.
        return getPrefs(context).getLong(key, 0L);
    }

    public static void setLong(Context context, String key, long value) {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, not null.
        return getPrefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }
}
