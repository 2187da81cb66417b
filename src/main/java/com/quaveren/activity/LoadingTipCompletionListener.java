package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Clears both tip flags, then releases mediaPlayerTips. After this it must not be started again
 * without being recreated.
 */
class LoadingTipCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final HomeMainPage homePage;

	LoadingTipCompletionListener(HomeMainPage page) {
		this.homePage=page;
	}
		        @Override
		        public void onCompletion(MediaPlayer player) {
		        	homePage.isReportedTip = false;
		        	homePage.isPlayingLoadingMusic = false;
		        	Log.d("HomeMainPageTAG", "Playing loading tips done");
		            homePage.mediaPlayerTips.release();
		        }
		    
}
