/*
 * Completion callback that starts the page's tag-type 2 playback once its caller reports done.
 */
package com.quaveren.activity;

class ReloadCallback implements SimpleCallback {
    final HomeMainPage page;

    ReloadCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        page.playByTagType(2);
    }
}
