package com.quaveren.activity;

class SaveHomePositionRunnable implements Runnable {
    final HomeMainPage page;

    SaveHomePositionRunnable(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void run() {
        // Saves the home position, each key committed synchronously on its own.
        page.prefs.edit().putInt("LEFT_HOME", page.homeLeft).commit();
        page.prefs.edit().putInt("TOP_HOME", page.homeTop).commit();
    }
}
