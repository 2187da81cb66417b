/*
 * Treats a MediaPlayer error like completion by calling the SimpleCallback, so the chain does not
 * stall; returning false also lets MediaPlayer invoke its completion listener.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class ChainErrorListener implements MediaPlayer.OnErrorListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    ChainErrorListener(HomeMainPage activity, SimpleCallback cb){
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
