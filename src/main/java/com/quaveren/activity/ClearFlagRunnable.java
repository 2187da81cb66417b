/*
 * Runnable that writes false under the page's first-enter preference key and commits synchronously
 * on whichever thread runs it.
 */
package com.quaveren.activity;

class ClearFlagRunnable implements Runnable {
    final HomeMainPage page;

    ClearFlagRunnable(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void run() {
        page.mySharedPreferences.edit().putBoolean(HomeMainPage.lastFirstEnterKey, false).commit();
    }
}
