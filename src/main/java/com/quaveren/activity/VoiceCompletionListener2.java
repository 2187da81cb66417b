/*
 * Only logs when the voice playback completes; it changes no state and starts nothing next.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class VoiceCompletionListener2 implements MediaPlayer.OnCompletionListener{
    final HomeMainPage page;

    VoiceCompletionListener2(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("HomeMainPageTAG","Begin voice onCompletion");
    }
}
