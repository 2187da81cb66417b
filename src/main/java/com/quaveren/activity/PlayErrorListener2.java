/*
 * Error listener attached by LoadingPlayTask. It clears isReportedTip and returns false, so
 * MediaPlayer goes on to the completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class PlayErrorListener2 implements MediaPlayer.OnErrorListener {
    final LoadingPlayTask task;

    PlayErrorListener2(LoadingPlayTask task) {
        this.task = task;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        task.page.isReportedTip = false;
        return false;
    }
}
