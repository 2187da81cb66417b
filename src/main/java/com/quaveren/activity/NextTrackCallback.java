/*
 * Callback that resets the static play index to item 0 and plays that item on the home page.
 */
package com.quaveren.activity;

class NextTrackCallback implements SimpleCallback {
	
	final HomeMessageHandler handler;

	NextTrackCallback(HomeMessageHandler messageHandler) {
		this.handler=messageHandler;
	}

	@Override
	public void onDone() {
       HomeMainPage.currentIndex=0;
	     handler.homePage.playCurrentItem();
	}
	
}
