/*
 * Once the player it is attached to is prepared, lowers the shared loading music to 0.2 and
 * schedules VolumeRestoreTask on delayHandler to raise it back to 0.3 after 3 seconds.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class VolumePreparedListener implements MediaPlayer.OnPreparedListener {
    final LoadActy activity;

    VolumePreparedListener(LoadActy loadActy) {
        activity = loadActy;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        if (LoadActy.loadingMusicPlayer != null) {
            Log.d("LoadActyTAG", "setVolume to 0.2");
            LoadActy.loadingMusicPlayer.setVolume(0.2f, 0.2f);
        }
        activity.delayHandler.postDelayed(new VolumeRestoreTask(this), 3000L);
    }
}
