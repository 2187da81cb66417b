/*
 * Converts dp and sp to pixels for the context's display; the sp result is an unrounded float that
 * follows the user's font scale.
 */
package com.quaveren.activity;

import android.content.Context;
import android.util.TypedValue;

import com.smart.imgs.compress.DensityUtil;

/**
 * dp/sp转px
 */
public class DimensionUtil {

	public static int dpToPx(Context ctx, int dp) {
		return DensityUtil.dip2px(ctx, dp);
	}

	public static float spToPx(Context ctx, int sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				ctx.getResources().getDisplayMetrics());
	}
}
