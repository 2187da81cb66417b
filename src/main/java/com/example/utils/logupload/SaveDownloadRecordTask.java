/*
 * Persists one finished download on the pool. It converts the article to a database row and saves
 * it unless a matching unliked copy exists. It then marks the URL and the record in the download
 * cache, stores the article offline, and finally removes its entry from the to-be-downloaded
 * queue. The queue row is deleted after both branches, so a skipped or duplicate item does not
 * stay queued.
 */
package com.example.utils.logupload;

import android.util.Log;

import com.beans.BeanDownSuc;
import com.beans.BeanNews;
import com.example.utils.DateUtils;
import com.example.utils.offlinedata.DownloadItem;
import com.example.utils.offlinedata.OfflineDataStore;
import com.quaveren.helper.LikeHelper;

class SaveDownloadRecordTask implements Runnable {
	final HooMessageService service;

	SaveDownloadRecordTask(final HooMessageService service, final BeanNews item, final String url,
			final BeanDownSuc tmp) {
		this.service = service;
		this.news = item;
		this.url = url;
		this.downSuc = tmp;
	}

	private final BeanNews news;
	private final String url;
	private final BeanDownSuc downSuc;

	@Override
	public void run() {
		final DownloadItem singleSql =LikeHelper.toOfflineData(news);
		singleSql.time = DateUtils.getCurrentTimeString();
		Log.d("HooMessageServiceTAG", "save record point=" + singleSql.points);
		Log.d("HooMessageServiceTAG", "save record size=" + singleSql.size);
		Log.d("HooMessageServiceTAG", "save record tag_type=" + singleSql.tagType);
		// Titles with the tag prefix are not recorded as downloads, but their queue rows are still
		// removed below.
		if (service.offlineDataManager != null && !singleSql.title.startsWith("推荐tag")) {
			Log.d("HooMessageServiceTAG", "saveDownloadSuccessItem");
			// The lookup skips liked rows: a liked copy of a file the pack holds is recorded too.
			if (singleSql.like != 1 && service.offlineDataManager
							.getBeanNewsByUrl(singleSql.remoteUrl) != null) {
				Log.d("HooMessageServiceTAG", "already downloaded:" + singleSql.remoteUrl);
			} else {
				service.offlineDataManager.saveDownloadSuccessItem(singleSql);
				Log.d("HooMessageServiceTAG", "then call saveHasCache");
				service.downloadCache.markDownloadUrl(url);
				Log.d("HooMessageServiceTAG", "then call saveDownload");
				service.downloadCache.saveDownload(downSuc);
				OfflineDataStore.getInstance().saveNews(news);
			}
		} else {
			Log.w("HooMessageServiceTAG", "singleSql is null or a tag file");
		}
		// the to-be-downloaded row of this url, deleted by its id
		for (DownloadItem pending : service.offlineDataManager.getToBeDownloadItems()) {
			if (singleSql.remoteUrl.equals(pending.remoteUrl)) {
				singleSql.rowId = pending.rowId;
			}
		}
		service.offlineDataManager.deleteToBeDownloadItem(singleSql);
	}
}
