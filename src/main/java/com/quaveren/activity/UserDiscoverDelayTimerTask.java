/*
 * When the timer fires, it sends message 59 to the activity's timerHandler, so the delayed work
 * runs on that handler's thread rather than the Timer thread.
 */
package com.quaveren.activity;

import java.util.TimerTask;

class UserDiscoverDelayTimerTask extends TimerTask {

    final UserDiscoverActy activity;

    UserDiscoverDelayTimerTask(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void run() {
        this.activity.timerHandler.sendEmptyMessage(59);
    }
}
