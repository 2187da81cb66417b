/*
 * Sends message 1 to the activity's timerHandler about once a second while isTiming holds, then
 * sends message 2 once the flag clears.
 */
package com.example.more;

class ProgressTicker implements Runnable {
    final LiveActivity activity;

    ProgressTicker(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void run() {
        while (activity.isTiming) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt only prints its trace; the loop still sends 1 and rechecks
                // isTiming.
                e.printStackTrace();
            }
            activity.timerHandler.sendEmptyMessage(1);
        }
        activity.timerHandler.sendEmptyMessage(2);
    }
}
