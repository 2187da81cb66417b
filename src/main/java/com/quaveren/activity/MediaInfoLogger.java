package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Logs each MediaPlayer info event's what and extra codes; returning false reports the event as
 * not handled by this listener.
 */
class MediaInfoLogger implements MediaPlayer.OnInfoListener {
    final LoadActy activity;
    MediaInfoLogger(LoadActy loadActy) {
        this.activity = loadActy;
    }
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int j) {
        Log.d("LoadActyTAG", "onInfo what = "+i+",extra = "+j);
        return false;
    }
}
