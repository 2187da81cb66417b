/*
 * Turns a MediaPlayer error into the same onDone signal a completion gives, so a sequence waiting
 * on the callback goes on; returning false also lets MediaPlayer run its completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class ActionErrorListener implements MediaPlayer.OnErrorListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    ActionErrorListener(HomeMainPage activity, SimpleCallback cb){
        this.page = activity;
        this.callback = cb;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what,
            int extra) {
        if(callback != null) {
            callback.onDone();
        }
        return false;
    }
}
