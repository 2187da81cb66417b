/*
 * Runnable that releases the loading screen's static music player and nulls the field, so a second
 * run finds null and does nothing.
 */
package com.quaveren.activity;

class ReleasePlayerRunnable implements Runnable {
    final HomeMainPage page;

    ReleasePlayerRunnable(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void run() {
        if (LoadActy.loadingMusicPlayer != null) {
            LoadActy.loadingMusicPlayer.release();
            LoadActy.loadingMusicPlayer = null;
        }
    }
}
