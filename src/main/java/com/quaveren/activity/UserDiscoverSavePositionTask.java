/*
 * Writes dragX and dragY to prefs under LEFT and TOP, the keys UserDiscoverRestorePositionTask
 * reads back. Each key gets its own edit and commit, and each commit blocks until it is written.
 */
package com.quaveren.activity;

import android.util.Log;

class UserDiscoverSavePositionTask implements Runnable {

    final UserDiscoverActy activity;

    UserDiscoverSavePositionTask(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void run() {
        Log.d("UserDiscoverActyTAG", "savePosition");
        int left = this.activity.dragX;
        int top = this.activity.dragY;
        this.activity.prefs.edit().putInt("LEFT", left).commit();
        this.activity.prefs.edit().putInt("TOP", top).commit();
    }
}
