/*
 * When the background music finishes, clears the home page's tip and loading-music flags, runs the
 * optional finish callback, then sets backgroundMusic, if it is still set, to half volume on both
 * channels.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class BgmCompletionListener implements MediaPlayer.OnCompletionListener {

	private final SimpleCallback callback;
	final HomeMainPage homePage;

	BgmCompletionListener(HomeMainPage page, SimpleCallback finishCallback) {
		homePage=page;
		callback=finishCallback;
	}
	
		        @Override
		        public void onCompletion(MediaPlayer player) {
		        	homePage.isReportedTip = false;
		        	homePage.isPlayingLoadingMusic = false;
		        	if (callback!=null) {
						callback.onDone();
					}
		            if( homePage.backgroundMusic != null)
		            	homePage.backgroundMusic.setVolume(0.5f,0.5f);
		        }
		    
}
