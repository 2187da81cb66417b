/*
 * Reads pixel sizes and density from the context's resources, so results follow that context's
 * display metrics.
 */
package com.smart.imgs.compress;

import android.content.Context;

/**
 * 屏幕尺寸与dp换算
 */
public class DensityUtil {

	/** 屏幕宽度（像素） **/
	public static int ScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度（像素） **/
	public static int ScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	/** dp转px **/
	public static int dip2px(Context ctx, float dpValue) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// which becomes 5 instead of 4.
		return (int) (dpValue * scale + 0.5f);
	}
}
