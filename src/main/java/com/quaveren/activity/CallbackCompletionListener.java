/*
 * Relays MediaPlayer completion to a SimpleCallback's onDone so the next step of a playback
 * sequence runs; with a null callback, completion does nothing.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class CallbackCompletionListener implements MediaPlayer.OnCompletionListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    CallbackCompletionListener(HomeMainPage activity, SimpleCallback cb){
        this.page = activity;
        this.callback = cb;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(callback != null) {
            callback.onDone();
        }
    }
}
