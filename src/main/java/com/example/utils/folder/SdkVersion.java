/*
 * Flags are computed once at class load; each is true only when the device runs exactly that API
 * level.
 */
package com.example.utils.folder;

import android.os.Build;

/**
 * SDK version information class
 * 
 */
public class SdkVersion
{
	static final boolean IS_API_18 = (Build.VERSION.SDK_INT == 18);
	static final boolean IS_API_14 = (Build.VERSION.SDK_INT == 14);
	static final boolean IS_API_10 = (Build.VERSION.SDK_INT == 10);
}
