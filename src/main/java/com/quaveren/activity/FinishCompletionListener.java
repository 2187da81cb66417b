package com.quaveren.activity;

import android.media.MediaPlayer;

class FinishCompletionListener implements MediaPlayer.OnCompletionListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    FinishCompletionListener(HomeMainPage activity, SimpleCallback cb){
        this.page = activity;
        this.callback = cb;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion hands over to the callback when one was given; null is ignored.
        if(callback != null) {
            callback.onDone();
        }
    }
}
