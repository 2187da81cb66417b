/*
 * On onDone, calls playCurrentItem on the page reached through the SearchOnlineCallback it was
 * built with.
 */
package com.quaveren.activity;

class SearchRetryCallback implements SimpleCallback{
	final SearchOnlineCallback searchCallback;
	SearchRetryCallback(SearchOnlineCallback outter){
		searchCallback = outter;
	}
	@Override
	public void onDone() {
		searchCallback.page.playCurrentItem();
	}
	
}
