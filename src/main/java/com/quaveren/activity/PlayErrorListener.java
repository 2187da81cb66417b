/*
 * On a playback error, clears isPlayingLoadingMusic and isReportedTip; returning false tells
 * MediaPlayer the error was not handled, so it then calls the completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final HomeMainPage activity;

    PlayErrorListener(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        this.activity.isPlayingLoadingMusic = false;
        this.activity.isReportedTip = false;
        this.activity.isReportedTip = false;
        return false;
    }
}
