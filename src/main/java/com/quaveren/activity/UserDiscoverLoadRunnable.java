package com.quaveren.activity;

/**
 * Stores the activity's uploadEvent in logUploadCache when run.
 */
class UserDiscoverLoadRunnable implements Runnable {

    final UserDiscoverActy activity;

    UserDiscoverLoadRunnable(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void run() {
        this.activity.logUploadCache.addUploadEvent(this.activity.uploadEvent);
    }
}
