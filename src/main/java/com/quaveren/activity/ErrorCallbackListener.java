/*
 * MediaPlayer error listener that logs the what and extra codes and fires the optional
 * ActionCallback. Returning false tells MediaPlayer the error was not handled, so it goes on to
 * call its completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class ErrorCallbackListener implements MediaPlayer.OnErrorListener {
    final LoadActy activity;
    private final ActionCallback waitCallback;

    ErrorCallbackListener(LoadActy loadActy, ActionCallback callback) {
        activity = loadActy;
        waitCallback = callback;
    }

    public boolean onError(MediaPlayer mediaPlayer, int i, int j) {
        Log.w("LoadActyTAG", "onError arg1 = " + i + ", arg2 = " + j);
        if (waitCallback != null)
            waitCallback.onAction();
        return false;
    }
}
