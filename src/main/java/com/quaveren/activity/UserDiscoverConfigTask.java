package com.quaveren.activity;

import com.beans.ConfigMsg;

/**
 * Saves one ConfigMsg through logUploadCache. It is run on the download thread pool.
 */
class UserDiscoverConfigTask implements Runnable {
    final UserDiscoverListCallBack parent;
    private final ConfigMsg config;

    UserDiscoverConfigTask(UserDiscoverListCallBack parent, ConfigMsg config) {
        this.parent = parent;
        this.config = config;
    }

    @Override
    public void run() {
        this.parent.activity.logUploadCache.saveConfig(this.config);
    }
}
