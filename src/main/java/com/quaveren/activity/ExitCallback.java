/*
 * Completion callback that starts the page's smart-recommend playback once its caller reports
 * done.
 */
package com.quaveren.activity;

class ExitCallback implements SimpleCallback {
    final HomeMainPage page;

    ExitCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        page.playSmartRecommend();
    }
}
