/*
 * Logs a player error with its two codes, runs the optional finish callback and returns false, so
 * MediaPlayer goes on to call its completion listener; no home page flags are changed.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class LoggingErrorListener implements MediaPlayer.OnErrorListener {
	
	
	private final SimpleCallback callback;
	final HomeMainPage homePage;

	LoggingErrorListener(HomeMainPage page, SimpleCallback finishCallback) {
		this.homePage=page;
		this.callback=finishCallback;
	}

	
    	        public boolean onError(MediaPlayer player, int playState,
    	                int playFlag) {

    	            Log.w("HomeMainPageTAG", "onError arg1 = " + playState + ", arg2 = " + playFlag);
    	            
    	            if (callback!=null) {
						callback.onDone();
					}
    	            return false;
    	        }
    	    }
