/*
 * When the timer fires, it sends message 19 to the activity's uiHandler, so the handler's thread
 * does the work instead of the Timer thread.
 */
package com.quaveren.activity;

import java.util.TimerTask;

class UserDiscoverBannerTimerTask extends TimerTask {

    final UserDiscoverActy activity;

    UserDiscoverBannerTimerTask(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void run() {
        this.activity.uiHandler.sendEmptyMessage(19);
    }
}
