/*
 * Splits an album's articles into those already downloaded as liked items and those still to
 * download. On the worker thread it matches article ids against the offline manager's liked items
 * for the album, fills the activity's mDownloadedList and mDownloadingList, and copies album info
 * onto each article. On the UI thread it shows the downloaded list on tab 0, closes the dialog and
 * saves the pending list offline.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.beans.BeanNews;
import com.beans.DataList;
import com.example.utils.offlinedata.DownloadItem;
import com.quaveren.helper.LikeHelper;
import com.quaveren.helper.NewsDownloadHelper;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LikeSpecialLoadTask extends AsyncTask<Void, Void, Void> {

	LikeSpecialLoadTask(DetailLikeSpecialActy activity,
			SmartEasyDiag smartEasyDiag, DataList dataList) {
		super();
		this.activity = activity;
		this.dialog = smartEasyDiag;
		this.list = dataList;
	}

	protected Void collectArticles(Void... params) {
		
		// A null list ends the background step early; applyResult still runs afterwards and
		// dismisses the dialog.
		if(list==null){
			Log.d("DetailLikeSpecialActyTAG", "list is empty");
			return null;
		} 
		Log.d("DetailLikeSpecialActyTAG", "list = "+list);
		List<DownloadItem> downList = activity.mOfflineManager.getLikedItemsByAlbumId(list.album.id);
		if (downList.size() == 0) {// 没有离线文件的处理情况
			Log.d("DetailLikeSpecialActyTAG",
					"No downloaded like item in this special list");
			activity.mDownloadingList.clear();
			activity.mDownloadingList.addAll(list.album.articleList);
			for (BeanNews news : activity.mDownloadingList) {
				LikeHelper.copyAlbumInfo(news, list);
			}
			return null;
		} else {
			List<Integer> al = new ArrayList<Integer>();
			
			for (DownloadItem item : downList) {
				al.add(item.itemId);
			}
			// Iterator.remove drops each matched article from list.album.articleList in place,
			// which a for-each loop could not do; downloaded ids {3, 7} with articles 3, 5 and 7
			// leave only 5 to add to mDownloadingList.
			Iterator<BeanNews> iter = list.album.articleList.iterator();
			while (iter.hasNext()) {
				BeanNews news = iter.next();
				if (al.contains(news.id)) {
					news.isInLocal = true;
					LikeHelper.copyAlbumInfo(news, list);
					news.downloadProgress = 100;
					activity.mDownloadedList.add(news);
					iter.remove();
				}
			}

			activity.mDownloadingList.addAll(list.album.articleList);
			for (BeanNews news : activity.mDownloadingList) {
				LikeHelper.copyAlbumInfo(news, list);
			}
		}
		return null;
	}

	protected void applyResult(Void result) {
		activity.mCurrentTab = 0;
		activity.mAdapter.setItems(activity.mDownloadedList);
		activity.mAdapter.notifyDataSetChanged();
		dialog.dismiss();
		// A fresh list is passed to saveLikesOffline rather than mDownloadingList itself.
		ArrayList<BeanNews> allNews = new ArrayList<BeanNews>();
		allNews.addAll(activity.mDownloadingList);
		NewsDownloadHelper.saveLikesOffline(activity.context, allNews);
		super.onPostExecute(result);
	}

	final DetailLikeSpecialActy activity;
	private final SmartEasyDiag dialog;
	private final DataList list;

	@Override
	protected Void doInBackground(Void... params) {
		return collectArticles(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyResult(result);
	}

}
