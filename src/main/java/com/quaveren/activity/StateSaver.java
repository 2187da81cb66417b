/*
 * Writes one integer, passed in at construction, under the preference key state with a synchronous
 * commit.
 */
package com.quaveren.activity;

class StateSaver implements Runnable {
    private final int state;
    
    final HomeMainPage page;

    StateSaver(HomeMainPage page1, int state) {
        page = page1;
        this.state = state;
    }

    @Override
    public void run() {
        // Nothing is written while mySharedPreferences is null.
        if (page.mySharedPreferences != null) {
        	page.mySharedPreferences.edit().putInt("state", state).commit();
        }
    }
}
