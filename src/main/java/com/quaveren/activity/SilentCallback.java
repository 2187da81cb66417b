/*
 * Completion callback with an empty onDone; finishing changes nothing on the page.
 */
package com.quaveren.activity;

class SilentCallback implements SimpleCallback {
    final HomeMainPage page;

    SilentCallback(HomeMainPage hmp) {
        this.page = hmp;
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
