package com.quaveren.activity;

import android.view.View;

/**
 * Plays the dataNews entry at index once the preceding step has finished.
 */
class PlayIndexCallback implements SimpleCallback {
    final HomeMainPage page;
    private final int index;

    PlayIndexCallback(HomeMainPage anchor, int index) {
        page = anchor;
        this.index = index;
    }

    @Override
    public void onFinished() {
        try {
            page.currentTitle = page.dataNews.get(index).title;
            page.titleView.setVisibility(View.VISIBLE);
            page.titleView.setText(page.dataNews.get(index).title);
            page.currentUrl = page.dataNews.get(index).url;
            page.cmdPlay(5, page.currentUrl);
            page.showCoverPlaying();
        } catch (Exception e) {
            page.resumePlayback();
        }
    }
}
