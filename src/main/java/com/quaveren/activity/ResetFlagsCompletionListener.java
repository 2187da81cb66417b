/*
 * When playback completes, clears the home page's tip and loading-music flags, with no callback
 * and no player release.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class ResetFlagsCompletionListener implements MediaPlayer.OnCompletionListener{
	
	final HomeMainPage homePage;

	ResetFlagsCompletionListener(HomeMainPage page) {
		this.homePage=page;
	}
		        @Override
		        public void onCompletion(MediaPlayer player) {
		        	homePage.isReportedTip = false;
		        	homePage.isPlayingLoadingMusic = false;
		        }
		    
}
