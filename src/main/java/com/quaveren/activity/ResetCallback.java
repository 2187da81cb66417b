/*
 * Completion callback that calls the page's resolveContactName with null when its caller reports
 * done.
 */
package com.quaveren.activity;

class ResetCallback implements SimpleCallback {
    final HomeMainPage page;

    ResetCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        page.resolveContactName(null);
    }
}
