/*
 * Completion listener attached by LoadingPlayTask. When the tip ends, it clears isReportedTip,
 * runs the caller's callback if one was given, and only then releases the page's tip player.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    private final SimpleCallback callback;
    final LoadingPlayTask task;

    PlayCompletionListener(LoadingPlayTask task, SimpleCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        task.page.isReportedTip = false;
        Log.d("HomeMainPageTAG", "Playing loading tips done");
        if (callback != null) callback.onDone();
        task.page.mediaPlayerTips.release();
    }
}
