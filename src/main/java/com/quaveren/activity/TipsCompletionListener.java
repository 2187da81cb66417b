/*
 * When the tips clip ends, starts the activity timer, fires the optional callback, releases the
 * tips player, and raises the shared loading music to volume 0.3.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class TipsCompletionListener implements MediaPlayer.OnCompletionListener {
    final LoadActy activity;
    private final ActionCallback waitCallback;

    TipsCompletionListener(LoadActy loadActy, ActionCallback callback) {
        activity = loadActy;
        waitCallback = callback;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.startTimer();
        if (waitCallback != null)
            waitCallback.onAction();
        // tipsPlayer is released here, so it cannot be used again until a new player is assigned.
        activity.tipsPlayer.release();
        Log.d("LoadActyTAG", "tips done");
        if (LoadActy.loadingMusicPlayer != null) {
            Log.d("LoadActyTAG", "setVolume to 0.3");
            LoadActy.loadingMusicPlayer.setVolume(0.3f, 0.3f);
        }
    }
}
