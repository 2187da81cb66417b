/*
 * Moves liked items into offline storage and reads them back by album. Saving writes pending rows
 * to DownSqlUtil on the shared download thread pool and asks the download service to fetch the
 * same list. Loading queries that database on the pool and hands the result to the main thread.
 */
package com.quaveren.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.beans.BeanNews;
import com.example.utils.offlinedata.DownSqlUtil;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢内容的离线下载与读取
 */
public class NewsDownloadHelper {

	/**
	 * 记入待下载的喜欢列表，并交给下载服务存到喜欢目录
	 */
	public static void saveLikesOffline(Context context, final ArrayList<BeanNews> list) {
		for (BeanNews news : list) {
			// Each item is marked liked before conversion, so the stored rows and the service's
			// copy both carry like = 1; the caller's objects change as well.
			news.like = 1;
		}
		DownloadStorageUtils.sFixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// This runs later on a pool thread and reads the same list object, so the caller
				// should not change the list after the call.
				DownSqlUtil.getInstance().saveToBeDownloadItems(LikeHelper.toOfflineDataList(list));
			}
		});
		Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
		// Setting the package makes the intent resolve only inside this app; newer Android
		// releases reject implicit service intents.
		intent.setPackage(context.getPackageName());
		intent.putExtra("type", 6);
		intent.putExtra("is_list", true);
		intent.putParcelableArrayListExtra("download_list", list);
		context.startService(intent);
	}

	/**
	 * 在后台读出所选专辑里已下载的喜欢条目，回到主线程回调；没有时回调 null
	 */
	public static void loadAlbumAsync(Context context, final BeanNews selectedBean, final NewsListCallback callback) {
		// The handler is created on the calling thread but bound to the main looper, so callback
		// runs on the UI thread whichever thread calls this.
		final Handler handler = new Handler(Looper.getMainLooper());
		DownloadStorageUtils.sFixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				List<BeanNews> list = null;
				if (selectedBean != null) {
					list = DownSqlUtil.getInstance().getLikedNewsByAlbumId(selectedBean.album_id);
				}
				// A null selection, a null query result and an empty list all become null, so
				// callers need to test only for null.
				final List<BeanNews> result = list == null || list.isEmpty() ? null : list;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onNewsLoaded(result);
					}
				});
			}
		});
	}
}
