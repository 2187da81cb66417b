/*
 * Runs on the handler's thread: message 100, which StartupCallback queues, calls cmdPlay(5, "")
 * and then showCoverPlaying, and any other what value is ignored.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

class MainPageHandler extends Handler {
    final HomeMainPage activity;

    MainPageHandler(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                this.activity.cmdPlay(5, "");
                this.activity.showCoverPlaying();//更新封面信息
                return;
            default:
                return;
        }
    }
}
