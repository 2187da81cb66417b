package com.quaveren.activity;

import android.media.MediaPlayer;

class FinishErrorListener implements MediaPlayer.OnErrorListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    FinishErrorListener(HomeMainPage activity, SimpleCallback cb){
        this.page = activity;
        this.callback = cb;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what,
            int extra) {
        // On error, onDone still runs so the sequence continues; false also triggers the
        // completion listener.
        if(callback != null) {
            callback.onDone();
        }
        return false;
    }
}
