/*
 * Runs the page's loadOfflineList on a pool thread after an online like search fails.
 */
package com.quaveren.activity;

class SearchRetryTask implements Runnable {

    final LikeSearchCallback callback;

    SearchRetryTask(LikeSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.loadOfflineList();
    }

}
