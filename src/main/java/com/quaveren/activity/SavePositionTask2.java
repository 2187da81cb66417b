/*
 * Writes the activity's current leftPos and topPos under LEFT_SON and TOP_SON, the keys
 * RestorePositionTask reads, each with its own synchronous commit.
 */
package com.quaveren.activity;

class SavePositionTask2 implements Runnable {
    final SonSpecialActy activity;

    SavePositionTask2(SonSpecialActy sonSpecialActy) {
        this.activity = sonSpecialActy;
    }

    @Override
    public void run() {
        activity.prefs.edit().putInt("LEFT_SON", activity.leftPos).commit();
        activity.prefs.edit().putInt("TOP_SON", activity.topPos).commit();
    }
}
