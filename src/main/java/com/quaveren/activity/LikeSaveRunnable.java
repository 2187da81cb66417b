/*
 * Saves the page's urlPlay and playingTitle to shared preferences, each with its own synchronous
 * commit, on whichever thread runs it.
 */
package com.quaveren.activity;

class LikeSaveRunnable implements Runnable {
	
	final LikeLoadTask task;

	LikeSaveRunnable(LikeLoadTask loadTask) {
		this.task=loadTask;
	}
	
	@Override
	public void run() {
		task.homePage.mySharedPreferences.edit().putString(HomeMainPage.lastUrlPlayKey, task.homePage.urlPlay)
		.commit();
		task.homePage.mySharedPreferences.edit().putString(HomeMainPage.lastTitleKey, task.homePage.playingTitle)
				.commit();
	}
	
}
