package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Clears both tip flags, then releases loadingTipPlayer. After this it must not be started again
 * without being recreated.
 */
class LoadingTipCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final HomeMainPage homePage;

	LoadingTipCompletionListener(HomeMainPage page) {
		this.homePage=page;
	}
		        @Override
		        public void onCompletion(MediaPlayer player) {
		        	homePage.tipPlaying = false;
		        	homePage.loadingTipPlaying = false;
		        	Log.d("HomeMainPageTAG", "Playing loading tips done");
		            homePage.loadingTipPlayer.release();
		        }
		    
}
