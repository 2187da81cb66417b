/*
 * When a background track finishes, fires the optional callback first and then asks the activity
 * to play the next background track, so playback moves from track to track.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class PlaybackEndListener implements MediaPlayer.OnCompletionListener {
    final LoadActy activity;
    private final ActionCallback waitCallback;

    PlaybackEndListener(LoadActy loadActy, ActionCallback callback) {
        activity = loadActy;
        waitCallback= callback;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        if (waitCallback != null)
            waitCallback.onAction();
        activity.playNextBgMusic();
    }
}
