/*
 * When a voice sample ends, clears its playingFlags entry and records its index as lastGirlIndex.
 * Only indices 0 to 3 change state; any other value, such as -1, only logs.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final FirstChooseVoiceActy activity;

    VoiceCompletionListener(FirstChooseVoiceActy activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("FirstChooseVoiceActyTAG", "onCompletion : " + this.activity.currentGirlIndex);
        if (this.activity.currentGirlIndex >= 0 && this.activity.currentGirlIndex < 4) {
            this.activity.playingFlags[this.activity.currentGirlIndex] = false;
            this.activity.lastGirlIndex = this.activity.currentGirlIndex;
        }
    }
}
