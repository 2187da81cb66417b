/*
 * Writes the int 5 under the "state" key of mySharedPreferences with a synchronous commit.
 */
package com.quaveren.activity;

class SaveStateRunnable implements Runnable {
    final HomeMainPage activity;

    SaveStateRunnable(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mySharedPreferences.edit().putInt("state", 5).commit();
    }
}
