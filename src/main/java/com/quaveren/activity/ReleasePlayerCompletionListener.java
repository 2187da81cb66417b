package com.quaveren.activity;

import android.media.MediaPlayer;

/**
 * Runs the callback first, then releases backgroundMusic and sets it to null, so later null checks skip
 * the released player.
 */
class ReleasePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	
	private final SimpleCallback callback;
	final HomeMainPage homePage;

	ReleasePlayerCompletionListener(HomeMainPage page, SimpleCallback finishCallback) {
		this.homePage=page;
		this.callback=finishCallback;
	}
    	        @Override
    	        public void onCompletion(MediaPlayer player) {
    	        	if (callback!=null) {
						callback.onDone();
					}
    	            if (homePage.backgroundMusic != null) {
						homePage.backgroundMusic.release();
						homePage.backgroundMusic = null;
					}
    	        }
    	    }
