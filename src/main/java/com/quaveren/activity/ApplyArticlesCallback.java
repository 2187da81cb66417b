/*
 * When its onDone fires, passes the DataList captured at construction to page.applyLocalRecommend
 * and then calls page.enableAllLikeButton, in that order.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.DataList;

class ApplyArticlesCallback implements SimpleCallback{
	final HomeMainPage page;
	private final DataList dataList;
	ApplyArticlesCallback(HomeMainPage outter,DataList d){
		page = outter;
		dataList = d;
	}
	@Override
	public void onDone() {
		Log.d("HomeMainPageTAG", "no marked file tips done");
		
		page.applyLocalRecommend(dataList);
		
		page.enableAllLikeButton();
	}

}
