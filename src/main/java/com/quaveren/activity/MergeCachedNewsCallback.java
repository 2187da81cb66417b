/*
 * On onDone, appends offlineRecommend to dataNews, installs that list as the playlist and calls
 * cmdPlay from index 0.
 */
package com.quaveren.activity;

class MergeCachedNewsCallback implements SimpleCallback{
	final HomeMainPage page;
	MergeCachedNewsCallback(HomeMainPage outter){
		page = outter;
	}
	@Override
	public void onDone() {
		page.dataNews.addAll(page.offlineRecommend);
		page.setPlayList(page.dataNews);
		HomeMainPage.currentIndex = 0;
		page.cmdPlay(5, "");
	}

}
