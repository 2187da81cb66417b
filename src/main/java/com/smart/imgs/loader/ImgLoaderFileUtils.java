/*
 * Stores and reads bitmaps as files named by their key in one cache folder. The folder is chosen
 * once in the constructor: external storage when it is mounted, otherwise the app cache. Every
 * method of an instance keeps that choice even if storage changes later.
 */
package com.smart.imgs.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.smart.constant.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件缓存：有SD卡时存在SD卡的AppConfig.cacheImgDir下，否则在应用缓存目录下
 */
public class ImgLoaderFileUtils {

	File cacheDir;

	public ImgLoaderFileUtils(Context context) {
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : context.getCacheDir();
		cacheDir = new File(root, AppConfig.cacheImgDir);
	}

	public void savaBitmap(String key, Bitmap bitmap) throws IOException {
		// A null bitmap writes nothing and raises no error.
		if (bitmap == null) {
			return;
		}
		// The folder is created on the first save; if it cannot be created, an IOException is
		// thrown before any stream is opened.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			throw new IOException("can not create " + cacheDir);
		}
		// Written aside and renamed, so showCacheBitmap never reads a half-written file.
		File part = new File(cacheDir, key + ".part");
		FileOutputStream out = new FileOutputStream(part);
		try {
			// A key ending in png is stored lossless as PNG and any other key as JPEG at quality
			// 100; PNG ignores the quality value.
			bitmap.compress(key.endsWith("png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
		part.renameTo(new File(cacheDir, key));
	}

	public Bitmap getBitmap(String key) {
		// decodeFile returns null when the file is missing or cannot be decoded, so callers must
		// handle null.
		return BitmapFactory.decodeFile(new File(cacheDir, key).getPath());
	}

	public boolean isFileExists(String key) {
		return new File(cacheDir, key).exists();
	}

	public long getFileSize(String key) {
		// File.length gives 0 for a missing file.
		return new File(cacheDir, key).length();
	}
}
