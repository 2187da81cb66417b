/*
 * Calls the given SimpleCallback when a MediaPlayer finishes, chaining the next action after a
 * clip; a null callback makes completion a no-op.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;

class ChainCompletionListener implements MediaPlayer.OnCompletionListener{
    final HomeMainPage page;
    private final SimpleCallback callback;
    
    ChainCompletionListener(HomeMainPage activity, SimpleCallback cb){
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
