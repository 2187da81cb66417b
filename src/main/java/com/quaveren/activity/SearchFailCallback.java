/*
 * On onDone, resets currentIndex to 0, reloads the page's offline list and then calls
 * playCurrentItem, in that order.
 */
package com.quaveren.activity;

class SearchFailCallback implements SimpleCallback{
	final SearchOnlineCallback searchCallback;
	SearchFailCallback(SearchOnlineCallback outter){
		searchCallback = outter;
	}
	@Override
	public void onDone() {
		HomeMainPage.currentIndex = 0;
		searchCallback.page.loadOfflineList();
		searchCallback.page.playCurrentItem();	
	}
}
