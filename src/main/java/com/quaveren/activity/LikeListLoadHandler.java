package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanNews;
import com.quaveren.helper.NewsListCallback;

import java.util.List;

class LikeListLoadHandler implements NewsListCallback {
	
	final HomeMainPage homePage;

	LikeListLoadHandler(HomeMainPage page) {
		this.homePage=page;
	}

	@Override
	public void onNewsLoaded(List<BeanNews> newsList) {
		// A null list resumes playback. A non-null list must hold at least one item, since get(0)
		// supplies isPlayingLike.
		if (newsList!=null) {
			Log.d("HomeMainPageTAG",
					"get like list success - " + newsList.size() + "," + newsList);
			homePage.dataNews.clear();
			homePage.dataNews.addAll(newsList);
			homePage.setPlayList(homePage.dataNews);
			HomeMainPage.currentIndex = 0;
			homePage.isPlayingLike = homePage.dataNews.get(0).tagType;
			homePage.cmdPlay(5, "");
		} else {
			homePage.resumePlayback();
		}
	}
	
}
