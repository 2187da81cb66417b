/*
 * Stores a fetched download list and starts its first batch, off the main thread.
 */
package com.example.utils.logupload;

import android.util.Log;

import com.beans.BeanNews;
import com.beans.DataList;
import com.example.utils.offlinedata.DownloadItem;
import com.quaveren.helper.LikeHelper;

import java.util.ArrayList;
import java.util.List;

class DownloadListSaveTask implements Runnable {
	final DownloadListCallBack callBack;

	DownloadListSaveTask(DownloadListCallBack callBack, final DataList tmp) {
		this.callBack = callBack;
		list = tmp;
	}

	private final DataList list;

	@Override
	public void run() {
		if (list == null) {
			return;
		}
		// Clears the first-run flag, so later state reports send first=0 instead of 1.
		callBack.service.prefs.edit().putBoolean("fd", false).commit();
		List<DownloadItem> items = LikeHelper.toOfflineDataList(list.articleList);

		// Every article in the list is queued in the database, not only the batch started below.
		callBack.service.offlineDataManager.saveToBeDownloadItems(items);
		int count = list.articleList.size();
		Log.d("HooMessageServiceTAG", "size = 100");

		ArrayList<BeanNews> tmpItems = new ArrayList<BeanNews>();
		// A batch is capped at 100. A 150-item list starts items 0 to 99 and leaves the other 50
		// queued; a 40-item list starts all 40.
		if (count > 100) {
			for (int i = 0; i < 100; ++i) {
				tmpItems.add(list.articleList.get(i));
			}
		} else {
			tmpItems.addAll(list.articleList);
		}
		callBack.service.startNightDownload(tmpItems);
	}
}
