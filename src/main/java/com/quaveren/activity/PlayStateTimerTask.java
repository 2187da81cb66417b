/*
 * Polls musicService from the Timer thread and, when getPlayState() returns 2, sends empty message
 * 0 to uiHandler; exceptions are caught, since an uncaught one would end the Timer.
 */
package com.quaveren.activity;

import java.util.TimerTask;

class PlayStateTimerTask extends TimerTask {
    final HomeMainPage activity;

    PlayStateTimerTask(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (this.activity.musicService != null && this.activity.musicService.getPlayState() == 2) {
                this.activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
