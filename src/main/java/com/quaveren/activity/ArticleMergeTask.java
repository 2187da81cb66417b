/*
 * Replaces the page's dataNews with the server articles that LikeHelper.filterDownloaded keeps
 * against the offline data manager, with a loading dialog shown around the work. The filtering
 * runs off the main thread. onPostExecute then falls back to playSmartRecommend if nothing is
 * left, or else installs the list as the playlist and calls cmdPlay from index 0.
 */
package com.quaveren.activity;

import android.os.AsyncTask;

import com.beans.BeanNews;
import com.beans.DataList;
import com.quaveren.helper.LikeHelper;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.List;

class ArticleMergeTask extends AsyncTask<Void, Void, Void>{
	final HomeMainPage page;
	private final DataList dataList;
	SmartEasyDiag progressDialog = null;
	ArticleMergeTask(HomeMainPage outter,DataList dList){
		page = outter;
		dataList = dList;
	}
	protected Void doInBackground(Void... params) {
		List<BeanNews> merged = LikeHelper.filterDownloaded(page.offlineDataManager, dataList.articleList);
		page.dataNews.clear();
		page.dataNews.addAll(merged);
		return null;
	};
	@Override
	protected void onPostExecute(Void result) {
		// progressDialog is non-null here because AsyncTask always runs onPreExecute, which
		// creates it, before onPostExecute.
		progressDialog.dismiss();
		if(page.dataNews.isEmpty()){
			page.playSmartRecommend();
		}else{
			page.setPlayList(page.dataNews);
			HomeMainPage.currentIndex = 0;
			page.cmdPlay(5, "");
		}
		super.onPostExecute(result);
	}
	@Override
	protected void onPreExecute() {
		progressDialog = new SmartEasyDiag(page.context
				, "加载中...");
		progressDialog.show();
		super.onPreExecute();
	}
}
