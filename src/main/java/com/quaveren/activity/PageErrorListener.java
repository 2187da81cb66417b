/*
 * Error listener that clears the page's isReportedTip flag and returns false, so MediaPlayer then
 * also calls its completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class PageErrorListener implements MediaPlayer.OnErrorListener {
    final HomeMainPage page;

    PageErrorListener(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        page.isReportedTip = false;
        return false;
    }
}
