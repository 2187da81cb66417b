/*
 * Prepared listener for the home page that does nothing when preparation finishes.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class EmptyPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final HomeMainPage homePage;

	EmptyPreparedListener(HomeMainPage page) {
		this.homePage=page;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		
	}
}
