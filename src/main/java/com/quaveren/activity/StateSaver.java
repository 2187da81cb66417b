package com.quaveren.activity;

/**
 * Saves the given state under the "state" preference key.
 */
class StateSaver implements Runnable {
    private final int state;
    
    final HomeMainPage page;

    StateSaver(HomeMainPage page1, int state) {
        page = page1;
        this.state = state;
    }

    @Override
    public void run() {
        // Nothing is written while prefs is null.
        if (page.prefs != null) {
        	page.prefs.edit().putInt("state", state).commit();
        }
    }
}
