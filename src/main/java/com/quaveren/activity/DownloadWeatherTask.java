/*
 * Runnable for the download thread pool that passes the weather item's URL and title to the
 * pageHelper of the activity that owns the callback.
 */
package com.quaveren.activity;

import com.beans.WeatherList;

class DownloadWeatherTask implements Runnable {
    final WeatherCallback owner;
    private final WeatherList weather;

    DownloadWeatherTask(WeatherCallback weatherCallback, WeatherList weatherList) {
        owner = weatherCallback;
        weather = weatherList;
    }

    public void run() {
        owner.activity.pageHelper.save(weather.weather.url, weather.weather.title);
    }
}
