/*
 * After the local tips that follow a failed like search, plays the current item of the owning
 * callback's page.
 */
package com.quaveren.activity;

        class SearchFallbackCallback implements SimpleCallback {
    final LikeSearchCallback callback;

    SearchFallbackCallback(LikeSearchCallback callback) {
        this.callback = callback;
    }

    public void onDone() {
        callback.page.playCurrentItem();
    }
}
