package com.quaveren.activity;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener{
    final HomeMainPage page;
    
    PlaybackErrorListener(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what,
            int extra) {
        // Clears isVoicePlaying; returning false makes MediaPlayer also call its completion
        // listener.
        page.isVoicePlaying = false;
        return false;
    }
}
