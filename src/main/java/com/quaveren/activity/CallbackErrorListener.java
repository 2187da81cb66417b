package com.quaveren.activity;

import android.media.MediaPlayer;

class CallbackErrorListener implements MediaPlayer.OnErrorListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    CallbackErrorListener(HomeMainPage activity, SimpleCallback cb){
        this.page = activity;
        this.callback = cb;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what,
            int extra) {
        // Errors also end the chain via onDone; returning false lets MediaPlayer call its
        // completion listener too.
        if(callback != null) {
            callback.onDone();
        }
        return false;
    }
}
