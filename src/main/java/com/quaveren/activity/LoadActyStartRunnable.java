/*
 * Runnable that moves the loading activity on to its next page when it runs.
 */
package com.quaveren.activity;

class LoadActyStartRunnable implements Runnable {

	final LoadActy activity;
	LoadActyStartRunnable(LoadActy activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.goToNextPage();
	}

}
