/*
 * Runnable that, when run, downloads the page's current URL into its download directory, using the
 * page's extra and the mode fixed at construction.
 */
package com.quaveren.activity;

class DownloadRunnable implements Runnable {
    final HomeMainPage page;
    private final int mode;

    DownloadRunnable(HomeMainPage anchor, int mode) {
        page = anchor;
        this.mode = mode;
    }

    @Override
    public void run() {
        page.offlineDataManager.download(page.currentUrl, page.downloadDir, mode, page.downloadExtra);
    }
}
