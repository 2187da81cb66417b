/*
 * Background write of the page's play state: dataNews as Gson JSON into trafficCache under key,
 * then urlPlay and lastTitle into preferences. Fields are read when run executes, not when the
 * task is built.
 */
package com.quaveren.activity;

import com.google.gson.Gson;

class SaveCacheAndPrefsTask implements Runnable{
    final HomeMainPage page;
    private final String key;

    SaveCacheAndPrefsTask(HomeMainPage activity, String key) {
        this.page = activity;
        this.key = key;
    }

    @Override
    public void run() {
        page.trafficCache.saveCacheData(key, new Gson().toJson(page.dataNews));
        page.mySharedPreferences.edit()
              .putString(HomeMainPage.lastUrlPlayKey,
                    page.urlPlay).commit();
              page.mySharedPreferences.edit()
              .putString(HomeMainPage.lastTitleKey,
                    page.lastTitle).commit();
    }
}
