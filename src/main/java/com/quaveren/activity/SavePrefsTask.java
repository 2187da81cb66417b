/*
 * Writes urlPlay and lastTitle to preferences in two separate synchronous commits; unlike
 * SaveCacheAndPrefsTask, it leaves trafficCache untouched.
 */
package com.quaveren.activity;

class SavePrefsTask implements Runnable{
    final HomeMainPage page;

    SavePrefsTask(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public void run() {
        page.mySharedPreferences.edit()
              .putString(HomeMainPage.lastUrlPlayKey,
                    page.urlPlay).commit();
              page.mySharedPreferences.edit()
              .putString(HomeMainPage.lastTitleKey,
                    page.lastTitle).commit();
    }
}
