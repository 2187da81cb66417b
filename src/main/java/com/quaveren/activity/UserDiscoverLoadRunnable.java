package com.quaveren.activity;

/**
 * Sends the activity's uploadEvent through playerService when run.
 */
class UserDiscoverLoadRunnable implements Runnable {

    final UserDiscoverActy activity;

    UserDiscoverLoadRunnable(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void run() {
        this.activity.playerService.sendEvent(this.activity.uploadEvent);
    }
}
