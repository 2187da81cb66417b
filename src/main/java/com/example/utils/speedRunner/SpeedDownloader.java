/*
 * Reads a URL one byte at a time into an array sized from the declared content length. It updates
 * the shared stats as it goes, so another thread can watch total, downloaded and speed. Errors are
 * only logged, and whatever array exists is returned; it is null if the failure came before
 * allocation.
 */
package com.example.utils.speedRunner;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SpeedDownloader {

	public static byte []  download(String url,SpeedStats stats) {
		URLConnection urlConn = null;
		InputStream inputStream = null;
		byte [] img = null;

		try {
			// 建立链接
			Log.d("URL:",url);
			URL httpUrl = new URL(url);
			urlConn = httpUrl.openConnection();
			urlConn.setConnectTimeout(10000);
			urlConn.setReadTimeout(10000);

			// 取得内容长度
			long contentSize = urlConn.getContentLength();
			
			inputStream = urlConn.getInputStream();

			int pos = 0;
			// Set before reading so the progress loop compares against the real size instead of
			// the default.
			stats.total = contentSize;
			// getContentLength gives -1 when unknown; the negative size then throws inside the
			// try, and null is returned.
			img = new byte[(int) contentSize];
			long start = System.currentTimeMillis();
			while (true) {
				// 读取一个byte
				int c = inputStream.read();

				if (c == -1) {
					// 读取完毕
					break;
				}

				// Counts every byte read, including bytes past the declared length that are not
				// stored. For speed, 4000 bytes after 2000 ms gives 4000 * 1000 / 2000 = 2000
				// bytes/s.
				stats.downloaded += 1;

				// 发现已下载的字节数的时间差
				long timeDelta = System.currentTimeMillis() - start;
				// 防止除0发生
				stats.speed = timeDelta == 0 ? 1000 : stats.downloaded * 1000 / timeDelta;
				if(pos < contentSize){
					// 放入字节数组
					img[pos] = (byte) c;
					pos++;
				}
			}

		} catch (Exception e) {
			
			Log.e("exception : ",e.getMessage() + "");
			
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e2) {
					Log.e("exception : ",e2.getMessage());
				}
			}
		}
		
		return img;
	}
}
