/*
 * On a player error, runs the optional callback and returns false, so MediaPlayer goes on to call
 * its completion listener as well.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class PlayErrorListener3 implements MediaPlayer.OnErrorListener {
	
	private final SimpleCallback callback;
	final HomeMainPage homePage;

	PlayErrorListener3(HomeMainPage page,SimpleCallback finishCallback) {
		this.homePage=page;
		callback=finishCallback;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		if (callback!=null) {
			callback.onDone();
		}

		return false;
	}
	

}
