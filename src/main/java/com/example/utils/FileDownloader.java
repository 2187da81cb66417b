/*
 * Starts background downloads of a URL to its local path from DownloadStorageUtils: download hands
 * save() to the shared fixed thread pool and returns the path at once, and save() streams into a
 * .tmp file and renames it when the copy is complete.
 */
package com.example.utils;

import com.galdetec.download.utils.DownloadStorageUtils;
import com.smart.utils.SLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 预先下载：把 url 的文件存到 DownloadStorageUtils.getFileLocal(url)
 */
public class FileDownloader {

	/**
	 * 在下载线程池里下载，立即返回本地路径；已存在的文件不再下载
	 */
	public static String download(final String url) {
		final File file = DownloadStorageUtils.getFileLocal(url);
		if (!DownloadStorageUtils.hasExistFile(url)) {
			DownloadStorageUtils.sFixedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					save(url, file);
				}
			});
		}
		// The path is returned whether or not the file exists yet, so callers must check before
		// reading it.
		return file.getPath();
	}

	/**
	 * 先写到 .tmp，下载完整后再改名，中断的下载不会被当成已存在的文件
	 */
	static void save(String url, File file) {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			file.getParentFile().mkdirs();
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			FileOutputStream out;
			try {
				out = new FileOutputStream(tmp);
			} catch (IOException e) {
				// Closes the already open input before rethrowing, since the finally below only
				// covers the copy loop.
				in.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			tmp.renameTo(file);
		} catch (Exception e) {
			SLog.printRed("download fail " + url + " : " + e);
			tmp.delete();
		}
	}
}
