/*
 * Completion callback with an empty onDone, so finishing triggers no page action.
 */
package com.quaveren.activity;

class QuietCallback implements SimpleCallback {
    final HomeMainPage page;

    QuietCallback(HomeMainPage hmp) {
        this.page = hmp;
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
