/*
 * Logs a voice playback error and returns false, so MediaPlayer goes on to call the player's
 * completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class VoiceErrorListener implements MediaPlayer.OnErrorListener{
    final HomeMainPage page;

    VoiceErrorListener(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("HomeMainPageTAG","Begin voice onError");
        return false;
    }
}
