/*
 * Serializes the page's current dataNews with Gson into trafficCache under key, then commits
 * urlPlay and lastTitle to preferences. Each value is read when the task runs.
 */
package com.quaveren.activity;

import com.google.gson.Gson;

class SaveCacheTask implements Runnable{
    final HomeMainPage page;
    private final String key;

    SaveCacheTask(HomeMainPage activity, String key) {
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
