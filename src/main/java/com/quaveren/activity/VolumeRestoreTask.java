/*
 * Runs 3 seconds after preparation and sets the static loading music player back to volume 0.3; a
 * null player is skipped.
 */
package com.quaveren.activity;

import android.util.Log;

class VolumeRestoreTask implements Runnable {
    final VolumePreparedListener owner;

    VolumeRestoreTask(VolumePreparedListener volumePreparedListener) {
        owner = volumePreparedListener;
    }

    public void run() {
        if (LoadActy.loadingMusicPlayer != null) {
            Log.d("LoadActyTAG", "setVolume to 0.3");
            LoadActy.loadingMusicPlayer.setVolume(0.3f, 0.3f);
        }
    }
}
