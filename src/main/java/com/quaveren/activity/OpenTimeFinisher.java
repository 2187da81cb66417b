/*
 * Marks the startup check as done, starts the weather fetch, and stores the current time under
 * LOG_OPEN_TIME through appHelper.
 */
package com.quaveren.activity;

import com.example.utils.DateUtils;

class OpenTimeFinisher implements Runnable {
    final LoadActy activity;

    OpenTimeFinisher(LoadActy loadActy) {
        activity = loadActy;
    }

    public void run() {
        activity.hasStartedCheck = true;
        activity.fetchWeather();
        activity.appHelper.save("LOG_OPEN_TIME", DateUtils.getNowTime());
    }
}
