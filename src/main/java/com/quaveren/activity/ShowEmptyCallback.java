/*
 * On onDone, falls back to playSmartRecommend and then calls enableAllLikeButton.
 */
package com.quaveren.activity;

class ShowEmptyCallback implements SimpleCallback{
	final HomeMainPage page;
	ShowEmptyCallback(HomeMainPage outter){
		page = outter;
	}
	@Override
	public void onDone() {
		page.playSmartRecommend();
		
		page.enableAllLikeButton();
	}
}
