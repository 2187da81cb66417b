/*
 * On onDone, resets currentIndex to 0, reloads the offline list and then calls playCurrentItem, in
 * that order, so the play call sees index 0 and the reloaded list.
 */
package com.quaveren.activity;

class ResetAndRefreshCallback implements SimpleCallback{
	final LikeSearchCallback searchCallback;
	ResetAndRefreshCallback(LikeSearchCallback outter){
		searchCallback = outter;
	}
	@Override
	public void onDone() {
		HomeMainPage.currentIndex = 0;
		searchCallback.page.loadOfflineList();
		searchCallback.page.playCurrentItem();
	}
	
}
