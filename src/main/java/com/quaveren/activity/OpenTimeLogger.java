/*
 * When run, stores the current time under the LOG_OPEN_TIME key through the activity's appHelper.
 */
package com.quaveren.activity;

import com.example.utils.DateUtils;

class OpenTimeLogger implements Runnable {
    final LoadActy activity;

    OpenTimeLogger(LoadActy loadActy) {
        activity = loadActy;
    }

    public void run() {
        activity.appHelper.save("LOG_OPEN_TIME", DateUtils.getNowTime());
    }
}
