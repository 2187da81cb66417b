/*
 * When its onDone fires, reaches the page through the LikeSearchCallback it was built with, calls
 * playSmartRecommend and then enableAllLikeButton.
 */
package com.quaveren.activity;

import android.util.Log;

class MarkedFileTipsCallback implements SimpleCallback{
	final LikeSearchCallback searchCallback;
	MarkedFileTipsCallback(LikeSearchCallback outter){
		searchCallback = outter;
	}
	@Override
	public void onDone() {
		Log.d("HomeMainPageTAG", "no marked file tips done");
		
		searchCallback.page.playSmartRecommend();
		searchCallback.page.enableAllLikeButton();
		
	}
}
