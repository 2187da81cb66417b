package com.quaveren.activity;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

/**
 * Fires when buffering takes too long and posts message 16 to mHandler's thread.
 */
class BufferingTimeoutTask extends TimerTask {

    final HomeMainPage page;

    BufferingTimeoutTask(HomeMainPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        Log.d("HomeMainPageTAG", "buffering timeout");
        Message actionMessage = page.mHandler.obtainMessage(16);
        actionMessage.sendToTarget();
    }

}
