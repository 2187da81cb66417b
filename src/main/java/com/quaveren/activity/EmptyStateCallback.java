/*
 * When its onDone fires, falls back to the page's playSmartRecommend.
 */
package com.quaveren.activity;

class EmptyStateCallback implements SimpleCallback{
	final HomeMainPage page;
	EmptyStateCallback(HomeMainPage outter){
		page = outter;
	}
	@Override
	public void onDone() {
		page.playSmartRecommend();
	}
}
