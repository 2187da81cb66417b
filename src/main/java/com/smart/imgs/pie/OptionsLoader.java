/*
 * Builds a new DisplayImageOptions on each call for list images. Images are cached in memory and
 * on disk and decoded as RGB_565, which uses 2 bytes per pixel instead of 4 and has no alpha.
 */
package com.smart.imgs.pie;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 列表图片的ImageLoader显示参数
 */
public class OptionsLoader {

	public static DisplayImageOptions getListOptions() {
		return getListOptions(0);
	}

	/**
	 * @param type 地址为空或加载失败时显示的图片资源，0表示不显示
	 */
	public static DisplayImageOptions getListOptions(int type) {
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(type)
				.showImageOnFail(type)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true).build();
	}
}
