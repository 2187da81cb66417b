/*
 * Removes one downloaded news item from each place it is kept: the local file, the offline data
 * manager's download record, the download storage record and the offline store entry for its id.
 * The steps run in that order, and only the last one is guarded against exceptions.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;

class DeleteNewsTask implements Runnable {

	private final BeanNews news;

	final HomeMainPage page;

	DeleteNewsTask(HomeMainPage page, BeanNews news) {
		this.page = page;
		this.news = news;
	}

	@Override
	public void run() {

		Log.d("HomeMainPageTAG", "delLocalNews:" + news.localUrl + ","
				+ news.url);

		Log.d("HomeMainPageTAG",
				"delLocalNews isLike :" + news.like);

		// When no local path is stored, one is rebuilt from url, tagType and whether like equals
		// 1, so the file can still be found and deleted.
		if (news.localUrl == null || news.localUrl.equals("")) {
			news.localUrl = DownloadStorageUtils.getLocalFilePath(
					news.url, news.tagType,
					news.like == 1 ? true : false);
		}

		Log.d("HomeMainPageTAG",
				"delLocalNews localUrl :" + news.localUrl);

		File file = new File(news.localUrl);
		if (file.exists()) {
			Log.d("HomeMainPageTAG",
					"delete played file: "
							+ file.getAbsolutePath());
			file.delete();
		}
		page.offlineDataManager.deleteDownloadedByUrl(
				news.url, news.like);
		DownloadStorageUtils.deleteByUrl(news.url);

		// A failure in the offline store delete is only printed; the file and records removed
		// earlier stay removed.
		try {
			String newId = new StringBuilder().append(news.id).toString();
			page.offlineStore.deleteNews(newId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
