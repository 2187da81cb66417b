package com.quaveren.activity;

/**
 * Starts the loading screen: plays the background track at currentBgIndex, runs the version check,
 * then plays the tips with a callback that does nothing.
 */
class StartupSequence implements Runnable {
    final LoadActy activity;

    StartupSequence(LoadActy loadActy) {
        activity = loadActy;
    }

    public void run() {
        int i = activity.loadingBgResIds[activity.currentBgIndex];
        activity.playBgMusic(i, null);
        activity.checkUpdateVersion();
        activity.playTipsMusic(new NoopCallback(this));
    }
}
