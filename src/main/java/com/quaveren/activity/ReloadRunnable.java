/*
 * Runnable that calls loadOfflineList on the page, reached through the SearchOnlineCallback it was
 * built with.
 */
package com.quaveren.activity;

class ReloadRunnable implements Runnable{
	final SearchOnlineCallback searchCallback;
	ReloadRunnable(SearchOnlineCallback outter){
		searchCallback = outter;
	}

	@Override
	public void run() {
		searchCallback.page.loadOfflineList();
	}
}
