/*
 * Completion listener for a page player. When playback ends, it clears isReportedTip and moves on
 * to smart-recommend playback.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class PageCompletionListener implements MediaPlayer.OnCompletionListener {
    final HomeMainPage page;

    PageCompletionListener(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        page.isReportedTip = false;
        page.playSmartRecommend();
    }
}
