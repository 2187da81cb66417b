/*
 * Builds the page's local smart recommendation in the background under a loading dialog.
 * doInBackground rebuilds offlineRecommend and localRecommendList through the page's loaders. It
 * appends offlineRecommend to dataNews, then installs and caches the playlist and picks a start
 * index. onPostExecute calls cmdPlay and then closes the dialog created in onPreExecute.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.beans.DataList;
import com.smart.ui.loading.SmartEasyDiag;

class RecommendLoadTask extends AsyncTask<Void, Void, Void>{
	final HomeMainPage page;
	SmartEasyDiag progressDialog = null;
	RecommendLoadTask(HomeMainPage outter){
		page = outter;
	}
	protected Void doInBackground(Void... params) {
		page.offlineRecommend.clear();
		if(page.offlineRecommend.isEmpty()){
			page.loadOfflineRecommend();
			page.localRecommendList.clear();
			if(page.localRecommendList.isEmpty()){
				page.mergeOfflineRecommend();
			}
			if(page.localRecommendList.size() > 0){
				// Tops up a short list: with 3 offline items and 8 local ones, size is 5, so the
				// first five local entries are appended, giving 8.
				if(page.offlineRecommend.size() < 6){
					Log.d("HomeMainPageTAG", "Sdcard file is so little then load preinstall file");
					int size = page.localRecommendList.size() <= 5?
							page.localRecommendList.size():5;
					page.offlineRecommend.addAll(page.localRecommendList.subList(0,size));
				}
			}
		}
		page.dataNews.addAll(page.offlineRecommend);	
		page.setPlayList(page.dataNews);
		DataList remoteData = new DataList();
		remoteData.articleList.addAll(page.dataNews);
		page.cacheDataList(remoteData, true);
		
		HomeMainPage.currentIndex = page.offlineStore.randomIndex(page.dataNews.size());
		Log.d("HomeMainPageTAG", "playSmartReccommend playCurent_index = "+HomeMainPage.currentIndex+", dataNews.size() = "+page.dataNews.size());
		// A random index that lands on the last item is reset to 0. With 8 items, a draw of 7
		// starts at 0.
		if(HomeMainPage.currentIndex == page.dataNews.size() - 1){
			HomeMainPage.currentIndex = 0;
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		page.cmdPlay(5,"");
		progressDialog.dismiss();
		progressDialog = null;
		super.onPostExecute(result);
	}
	@Override
	protected void onPreExecute() {
		progressDialog = new SmartEasyDiag(page
				, "本地智能推荐加载中...");
		progressDialog.show();
		super.onPreExecute();
	}
	
}
