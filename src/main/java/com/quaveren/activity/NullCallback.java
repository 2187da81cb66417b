/*
 * Completion callback that ignores the done signal and leaves the page's state as it is.
 */
package com.quaveren.activity;

class NullCallback implements SimpleCallback {
    final HomeMainPage page;

    NullCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
