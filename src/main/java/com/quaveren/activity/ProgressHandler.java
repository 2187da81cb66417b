/*
 * Handler that, for every message, reads position and duration from the page's music service and
 * updates the progress bar. Any exception is printed and dropped.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final HomeMainPage page;

    ProgressHandler(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            page.updateProgressBar(page.musicService.position(), page.musicService.duration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
