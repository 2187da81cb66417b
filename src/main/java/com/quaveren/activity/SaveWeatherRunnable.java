/*
 * Caches likeData as Gson JSON in trafficCache under "WEATHER_KEY_CACHE"; a null likeData is
 * skipped, and any exception from serializing or saving is printed rather than thrown.
 */
package com.quaveren.activity;

import com.beans.BeanNews;
import com.google.gson.Gson;

class SaveWeatherRunnable implements Runnable {
    final HomeMainPage activity;
    private final BeanNews likeData;

    SaveWeatherRunnable(HomeMainPage activity, BeanNews likeData) {
        this.activity = activity;
        this.likeData = likeData;
    }

    @Override
    public void run() {
        try {
            if (likeData != null) {
                activity.trafficCache.saveCacheData("WEATHER_KEY_CACHE", new Gson().toJson(likeData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
