/*
 * Runnable that saves the page's left and top home positions, read when it runs, as two separately
 * committed preference edits.
 */
package com.quaveren.activity;

class SaveHomePositionRunnable implements Runnable {
    final HomeMainPage page;

    SaveHomePositionRunnable(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void run() {
        page.mySharedPreferences.edit().putInt("LEFT_HOME", page.leftPos).commit();
        page.mySharedPreferences.edit().putInt("TOP_HOME", page.topPos).commit();
    }
}
