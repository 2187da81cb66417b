/*
 * Releases the page's wake lock and sets the field to null, so a second run finds null and does
 * nothing.
 */
package com.quaveren.activity;

class WakeLockReleaser implements Runnable {
    final HomeMainPage page;

    WakeLockReleaser(HomeMainPage page1) {
        page = page1;
    }

    @Override
    public void run() {
        if (page.wakeLock != null) {
            page.wakeLock.release();
            page.wakeLock = null;
        }
    }
}
