/*
 * On onDone, passes the DataList captured at construction to page.handleQueryLocalTagId and then
 * calls page.enableAllLikeButton.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.DataList;

class ShowArticlesCallback implements SimpleCallback{
	
	private final DataList dataList;
	final HomeMainPage page;
	ShowArticlesCallback(HomeMainPage outter,DataList bean){
		page = outter;
		dataList = bean;
	}
	@Override
	public void onDone() {
		
		Log.d("HomeMainPageTAG", "no marked file tips done");
		page.handleQueryLocalTagId(dataList);
		
		page.enableAllLikeButton();
	}

}
