/*
 * Provides file and resource helpers. One helper maps a prompt number to a raw audio resource,
 * chosen by a voice style saved as JSON in a cache. The others create directories and files and
 * write text. writeToFile calls createFile, which calls createDirectory, so a directory path plus
 * a file name passes down that chain before any bytes are written. createDailyLogFile feeds the
 * current date into writeToFile.
 */
package com.example.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.beans.SoundBase;
import com.dralafen.TrafficCache;
import com.google.gson.Gson;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.io.RandomAccessFile;

public class FileUtils {

	/**
	 * Returns 0 in each of these cases: context is null, the cached JSON is empty or parses to
	 * null, the title matches none of the four substrings, currentNum has no case (for example 16
	 * or 17), or an exception is thrown (for example on a null title).
	 */
	public static int getVoiceResId(Context context, int currentNum) {
		if (context != null) {
			try {
				String voiceData = new TrafficCache(context)
						.getCacheString("USER_KEY_VOICE_DATA");

				if (!TextUtils.isEmpty(voiceData)) {
					Gson gson = new Gson();

					SoundBase voiceBase = gson.fromJson(voiceData,
							SoundBase.class);

					if (voiceBase != null) {
						// Substrings are tested in order, so a title holding more than one style
						// word takes the first matching branch; number 4 yields v_small_core in
						// every style.
						if (voiceBase.title.contains("萝莉")) {
							switch (currentNum) {
							case 1:
								return R.raw.v_mininghai;

							case 2:
								return R.raw.v_sign_updata;

							case 3:
								return R.raw.v_validation_success;

							case 5:
								return R.raw.v_my_login;

							case 6:
								return R.raw.v_my_valid_bydhx;

							case 7:
								return R.raw.v_claim_update;

							case 8:
								return R.raw.v_succed_bydhx;

							case 9:
								return R.raw.v_me;

							case 10:
								return R.raw.v_nearby_restaurants;

							case 11:
								return R.raw.v_voice_entry_create;

							case 12:
								return R.raw.v_favorite_dhx;

							case 13:
								return R.raw.v_history;

							case 14:
								return R.raw.v_share_dhx;

							case 15:
								return R.raw.v_voice_entry_create_err;

							case 18:
								return R.raw.v_myplate_bydhx;

							case 4:
								return R.raw.v_small_core;
							}

						} else if (voiceBase.title.contains("知性")) {
							switch (currentNum) {

							case 1:
								return R.raw.v_mininghai2;

							case 2:
								return R.raw.v_sign_updata2;

							case 3:
								return R.raw.v_validation_success2;

							case 4:
								return R.raw.v_small_core;

							case 5:
								return R.raw.v_my_login2;

							case 6:
								return R.raw.v_my_valid_bydhx2;

							case 7:
								return R.raw.v_claim_update2;

							case 8:
								return R.raw.v_succed_bydhx2;

							case 9:
								return R.raw.v_me2;

							case 10:
								return R.raw.v_nearby_restaurants2;

							case 11:
								return R.raw.v_voice_entry_create2;

							// For example, a title containing this branch's substring with
							// currentNum 12 returns R.raw.v_favorite2.
							case 12:
								return R.raw.v_favorite2;

							case 13:
								return R.raw.v_history2;

							case 14:
								return R.raw.v_share2;

							case 15:
								return R.raw.v_voice_entry_create_err2;

							case 18:
								return R.raw.v_myplate2;
							}

						} else if (voiceBase.title.contains("林妹妹")) {

							switch (currentNum) {
							case 1:
								return R.raw.v_mininghai3;

							case 2:
								return R.raw.v_sign_updata3;

							case 3:
								return R.raw.v_validation_success3;

							case 4:
								return R.raw.v_small_core;

							case 5:
								return R.raw.v_my_login3;

							case 6:
								return R.raw.v_my_valid_bydhx3;

							case 7:
								return R.raw.v_claim_update3;

							case 8:
								return R.raw.v_succed_bydhx3;

							case 9:
								return R.raw.v_me3;

							case 10:
								return R.raw.v_nearby_restaurants3;

							case 11:
								return R.raw.v_voice_entry_create3;

							case 12:
								return R.raw.v_favorite3;

							case 13:
								return R.raw.v_history3;

							case 14:
								return R.raw.v_share3;

							case 15:
								return R.raw.v_voice_entry_create_err3;

							case 18:
								return R.raw.v_myplate3;
							}

						} else if (voiceBase.title.contains("撒娇")) {

							switch (currentNum) {
							case 1:
								return R.raw.v_mininghai4;

							case 2:
								return R.raw.v_sign_updata4;

							case 3:
								return R.raw.v_validation_success4;

							case 4:
								return R.raw.v_small_core;

							case 5:
								return R.raw.v_my_login4;

							case 6:
								return R.raw.v_my_valid_bydhx4;

							case 7:
								return R.raw.v_claim_update4;

							case 8:
								return R.raw.v_succed_bydhx4;

							case 9:
								return R.raw.v_me4;

							case 10:
								return R.raw.v_nearby_restaurants4;

							case 11:
								return R.raw.v_voice_entry_create4;

							case 12:
								return R.raw.v_favorite4;

							case 13:
								return R.raw.v_history4;

							case 14:
								return R.raw.v_share4;

							case 15:
								return R.raw.v_voice_entry_create_err4;

							case 18:
								return R.raw.v_myplate4;
							}

						}
					}

				}
			} catch (Exception e) {
				// Failures are printed and fall through to the 0 result.
				e.printStackTrace();
			}
		}

		return 0;
	}

	/**
	 * 创建文件
	 */
	public static File createFile(String path, String fileName) {
		// Path and name are joined with no separator, so path must end with one; createDirectory
		// uses mkdir, which makes only the last directory level.
		createDirectory(path);
		File file = null;

		try {
			file = new File(path + fileName);

			if (!file.exists()) {
				file.createNewFile();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The File is returned whether or not creation succeeded; exceptions are printed, not
		// rethrown.
		return file;
	}

	/**
	 * 将当前日期写入Log文件
	 */
	public static void createDailyLogFile() {

		String FILE_ROOT = DownloadStorageUtils.FILE_ROOT;
		String content = DateUtils.formatCurrentDate("yyyy-MM-dd");
		String logFileName = "log_creat" + ".txt";
		// writeToFile writes from offset 0, and every date is 10 characters plus CRLF, so each
		// call replaces the file's first 12 bytes with the latest date.
		FileUtils.writeToFile(content, FILE_ROOT, logFileName);
	}

	/**
	 * 创建目录
	 * 
	 * @param dirName
	 */
	public static void createDirectory(String dirName) {
		try {
			File f = new File(dirName);

			if (!f.exists()) {
				// mkdir fails when the parent is missing; writeToFile covers that case with
				// mkdirs.
				f.mkdir();
			}
		} catch (Exception e) {
			Log.i("error:", e + "");
		}

	}

	/**
	 * 写文件
	 * 
	 * @param msgContent
	 * @param fileDirPath
	 * @param fileName
	 */
	public static void writeToFile(String msgContent, String fileDirPath,
			String fileName) {
		FileUtils.createFile(fileDirPath, fileName);
		String filePath = fileDirPath + fileName;
		String strContent = msgContent + "\r\n";
		try {
			File file = new File(filePath);
			// Reached when createFile could not make the file, for example when several parent
			// levels are missing; mkdirs builds all of them.
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + filePath);
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// Mode rwd writes content changes synchronously to the storage device.
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			try {
				// Writing starts at offset 0 without truncating, so a shorter message leaves older
				// trailing bytes in place; the bytes use the platform default charset.
				raf.seek(0);
				raf.write(strContent.getBytes());
			} finally {
				raf.close();
			}
		} catch (Exception e) {
			// Errors are only logged, so callers get no failure signal.
			Log.e("TestFile", "Error on write File:" + e);
		}
	}

}
