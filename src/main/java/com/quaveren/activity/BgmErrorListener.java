package com.quaveren.activity;

import android.media.MediaPlayer;

class BgmErrorListener implements MediaPlayer.OnErrorListener {

	private final SimpleCallback callback;
	final HomeMainPage homePage;

	BgmErrorListener(HomeMainPage page, SimpleCallback finishCallback) {
		this.homePage=page;
		callback=finishCallback;
	}
	    	/**
	    	 * Only isReportedTip is cleared here. Returning false makes MediaPlayer go on to call its
	    	 * completion listener.
	    	 */
	    	public boolean onError(MediaPlayer player, int playState, int playFlag) {
	    		homePage.isReportedTip = false;
	    		if (callback!=null) {
					callback.onDone();
				}
	    		return false;
	    	}
	    }
