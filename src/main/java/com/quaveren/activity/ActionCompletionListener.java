package com.quaveren.activity;

import android.media.MediaPlayer;

class ActionCompletionListener implements MediaPlayer.OnCompletionListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    ActionCompletionListener(HomeMainPage activity, SimpleCallback cb){
        this.page = activity;
        this.callback = cb;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With a null callback, completion does nothing; otherwise onDone continues the
        // sequence.
        if(callback != null) {
            callback.onDone();
        }
    }
}
