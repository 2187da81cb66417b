/*
 * Completion callback that starts playback of the play-list item at the index fixed at
 * construction and updates the title view and cover. If the index is out of range, or any step
 * throws, it resumes the existing playback instead.
 */
package com.quaveren.activity;

import android.view.View;

class PlayIndexCallback implements SimpleCallback {
    final HomeMainPage page;
    private final int index;

    PlayIndexCallback(HomeMainPage anchor, int index) {
        page = anchor;
        this.index = index;
    }

    @Override
    public void onDone() {
        try {
            page.musicName = page.dataNews.get(index).title;
            page.titleNews.setVisibility(View.VISIBLE);
            page.titleNews.setText(page.dataNews.get(index).title);
            page.urlPlay = page.dataNews.get(index).url;
            page.cmdPlay(5, page.urlPlay);
            page.showCoverPlaying();
        } catch (Exception e) {
            page.resumePlayback();
        }
    }
}
