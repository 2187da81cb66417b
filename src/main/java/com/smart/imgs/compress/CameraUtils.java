/*
 * Camera helpers: takePhoto prepares an empty timestamped JPEG in the AppConfig temp folder and
 * keeps it in the static imageFile. The Uri helpers turn a content Uri into a file path, falling
 * back to a given file.
 */
package com.smart.imgs.compress;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.smart.constant.AppConfig;
import com.smart.utils.SLog;

import java.io.File;
import java.io.IOException;

/**
 * 照相机工具类
 *
 */
public class CameraUtils implements AppConfig {
	/**
	 * Shared across calls: takePhoto replaces it only when storage is mounted, otherwise the
	 * previous value, possibly null, remains.
	 */
	public static File imageFile;

	/**
	 * 将URI资源定位符转换成文件路径
	 *
	 * @param activity
	 *            表示获取路径的当前Activity
	 * @param URI
	 *            图片的Uri
	 * @param file
	 *            无法取得路径时使用的文件
	 * @return 文件路径
	 */
	public static String UriTOFile(Activity activity, Uri URI, File file){
		// file is used only when the query yields no path, and it must then be non-null.
		String uri=UriTOFile_From(activity, URI);
		return uri!= null? uri:file.toString();
	}

	/***
	 * 转换file路径(在不同手机上的定位符可能不同，不确保在不同手机上都有效)
	 *
	 * @param activity
	 *            表示获取路径的当前Activity
	 * @param URI
	 *            图片的Uri
	 * @return 文件路径，取不到时为null
	 */
	public static String UriTOFile_From(Activity activity, Uri URI) {
		String path = null;
		try {
			Uri mImageCaptureUri = URI;
			String[] proj = { MediaStore.Images.Media.DATA };
			// managedQuery ties the cursor to the activity's lifecycle; a Uri without a DATA
			// column throws, and the catch turns that into null.
			Cursor cursor = activity.managedQuery(mImageCaptureUri, proj,
					null, null, null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// The result of moveToFirst is not checked, so an empty result makes getString
				// throw and ends in the catch.
				cursor.moveToFirst();
				if ((path = cursor.getString(column_index)) == null) {
					path = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			SLog.printRed("－－－get--path---exception--->");
			path = null;
		}
		return path;
	}

	/***
	 * 照相后保存照片文件，并且对文件各项文件进行初始化
	 *
	 * @param activity
	 *            当前Activity
	 */
	public static void takePhoto(Activity activity) {
		String fileName = "vliiage_temp_" + System.currentTimeMillis() + ".jpg";
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {// 先判断sdcard卡是否存在
			File dir = new File(take_ImgDir_Temp);// 定义自己的图片文件夹
			if (!dir.exists()) {
				dir.mkdirs();
			}
			imageFile = new File(dir, fileName);// 原图路径
			try {
				imageFile.deleteOnExit();// 虚拟机退出时删除该文件
				// The file is only created empty here; this method starts no capture itself.
				imageFile.createNewFile();// 创建一个新的图片文件
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {// sdcard卡不存在弹出提示框
			if (activity != null && !activity.isFinishing()) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setMessage("内存卡不存在，请检查！")
						.setTitle("提示")
						.setPositiveButton("知道了", null)
						.show();
			}
		}
	}
}
