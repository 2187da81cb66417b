/*
 * Completion listener that only runs the optional callback when playback ends; with a null
 * callback it does nothing.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class PlayCompletionListener2 implements MediaPlayer.OnCompletionListener {

	private final SimpleCallback callback;
	final HomeMainPage homePage;

	PlayCompletionListener2(HomeMainPage page, SimpleCallback finishCallback) {
		this.homePage=page;
		callback=finishCallback;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (callback!=null) {
			callback.onDone();
		}
	}

}
