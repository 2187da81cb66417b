/*
 * On a click, sets ishandlerClick on the home page, hides the tip image and stops its animation,
 * then calls setListenersRestored and requestDownloadList in that order.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class FirstHandlerClickListener implements View.OnClickListener {
	final HomeMainPage homePage;

	public FirstHandlerClickListener(HomeMainPage page, ImageView tip) {
		this.tipView=tip;
		this.homePage=page;
	}
	
	private ImageView tipView;

	@Override
	public void onClick(View v) {
		homePage.ishandlerClick = true;
		Log.d("HomeMainPageTAG", "actvity first_Handler onCLick:");
		this.tipView.setVisibility(View.GONE);
		this.tipView.clearAnimation();
		homePage.setListenersRestored();
		homePage.requestDownloadList();
	}
	
}
