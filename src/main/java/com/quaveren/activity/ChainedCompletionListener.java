/*
 * Bridges MediaPlayer completion to a SimpleCallback: when playback finishes, onCompletion calls
 * the callback's onDone, and a null callback means completion is simply ignored.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class ChainedCompletionListener implements MediaPlayer.OnCompletionListener {
    final FirstChooseVoiceActy activity;
    private final SimpleCallback callback;

    ChainedCompletionListener(FirstChooseVoiceActy activity, SimpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.callback != null) {
            this.callback.onDone();
        }
    }
}
