/*
 * Completion callback that resumes the page's smart-recommend playback when its caller reports
 * done.
 */
package com.quaveren.activity;

class CloseCallback implements SimpleCallback {
    final HomeMainPage page;

    CloseCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        page.playSmartRecommend();
    }
}
