/*
 * Shrinks a cover bitmap, softens it with a two-pass box blur and sets the result as a view's
 * background. The target size comes from setScreenSize once it holds positive values, otherwise
 * from the bitmap itself. That size is static, so one call affects every later blur.
 */
package com.quaveren.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 把封面图缩小、模糊后按屏幕比例设为视图背景
 */
public class FastBlur {

	/**
	 * Dividing by 8 means a 1080x1920 screen blurs only a 135x240 bitmap, which the background
	 * then stretches to fill the view.
	 */
	private static final int SCALE = 8; // 先缩小再模糊，省时
	/**
	 * Each output pixel averages up to 2*6+1 = 13 samples per pass. Near an edge the window is
	 * clipped, so fewer samples are used.
	 */
	private static final int RADIUS = 6;

	private static int screenHeight = 0;
	private static int screenWidth = 0;

	public static void setScreenSize(int height, int width) {
		screenHeight = height;
		screenWidth = width;
	}

	public static void blurView(Bitmap bkg, View view) {
		// 没设置屏幕尺寸时按原图比例
		int width = screenWidth > 0 ? screenWidth : bkg.getWidth();
		int height = screenHeight > 0 ? screenHeight : bkg.getHeight();
		// Math.max(1, …) keeps each side at least one pixel, because createScaledBitmap rejects a
		// zero size; a 5-pixel-wide source still gives width 1.
		Bitmap small = Bitmap.createScaledBitmap(bkg, Math.max(1, width / SCALE),
				Math.max(1, height / SCALE), true);
		int w = small.getWidth();
		int h = small.getHeight();
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		small.getPixels(pixels, 0, w, 0, 0, w, h);
		// Rows go into temp first, then columns go back into pixels, so the finished blur ends up
		// in pixels; together the two passes act as a 13x13 box.
		boxBlur(pixels, temp, w, h, true);
		boxBlur(temp, pixels, w, h, false);
		Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pixels, 0, w, 0, 0, w, h);
		view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), blurred));
	}

	/**
	 * 一维均值模糊：horizontal 为 true 时沿行，否则沿列
	 */
	private static void boxBlur(int[] in, int[] out, int w, int h, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
					int c = in[horizontal ? line * w + k : k * w + line];
					// The unsigned shift keeps the alpha in the range 0 to 255; a signed shift
					// would make an opaque colour's alpha negative.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				// Dividing by n, the real number of samples, keeps edge pixels from darkening. The
				// sums stay small, at most 13*255 per channel.
				out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
