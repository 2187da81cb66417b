/*
 * When the loading-tip player reports an error, clears the tip and loading-music flags on the home
 * page and returns false, so MediaPlayer goes on to call its completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class LoadingTipErrorListener implements MediaPlayer.OnErrorListener {    
		    	
	final HomeMainPage homePage;

	LoadingTipErrorListener(HomeMainPage page) {
		this.homePage=page;
	}
		        @Override
		        public boolean onError(MediaPlayer player, int playState,
		                int playFlag) {

		        	homePage.isReportedTip = false;
		        	homePage.isPlayingLoadingMusic = false;
		         	homePage.isPlayingLoadingMusic = false;
		            return false;
		        }
		    
}
