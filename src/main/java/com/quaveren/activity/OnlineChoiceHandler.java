/*
 * Receives the answer to the online playback warning: clears the dialog-showing flag, then plays
 * the stored item when accepted or plays the loading tips when declined.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanNews;
import com.quaveren.helper.BooleanCallback;

class OnlineChoiceHandler implements BooleanCallback {
	
	final HomeMainPage homePage;
	private BeanNews news;

	public OnlineChoiceHandler(HomeMainPage page, BeanNews bean) {
		this.homePage=page;
         this.news=bean;
	}

	@Override
	public void onResult(boolean accepted) {
		homePage.isWarningDialogShowing = false;
		if (accepted) {
			Log.d("HomeMainPageTAG", "user accept 3G online playing direct");
			homePage.playBean(news);
		} else {
			homePage.playLoadingTips();
		}
	}
	
}
