/*
 * Runnable that reloads the home page offline list on whichever thread runs it.
 */
package com.quaveren.activity;

class ReloadTask implements Runnable {
	
	final HomeMessageHandler handler;

	ReloadTask(HomeMessageHandler messageHandler) {
		this.handler=messageHandler;
	}

	@Override
	public void run() {
		handler.homePage.loadOfflineList();
	}
	
}
