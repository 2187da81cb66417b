/*
 * Handler for PlayHistoryDetail in which message 29 hides the toast and stops the progress timer;
 * every other message is ignored.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final PlayHistoryDetail activity;

    RefreshHandler(PlayHistoryDetail activity) {
        // The no-argument super constructor ties this handler to the looper of the thread that
        // creates it.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 29:
                activity.hideToast();
                activity.stopProgressTimer();
                break;
            default:
                break;
        }
    }
}
