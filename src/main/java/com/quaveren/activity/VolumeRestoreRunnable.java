package com.quaveren.activity;

/**
 * Posted 500 ms after lowerBackgroundMusicVolume ducks the background music to 0.2; puts it back
 * to the 0.3 that playBackgroundMusic starts it at.
 */
class VolumeRestoreRunnable implements Runnable {
    final HomeMainPage page;

    VolumeRestoreRunnable(HomeMainPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.backgroundMusic != null) {
            page.backgroundMusic.setVolume(0.3f, 0.3f);
        }
    }
}
