package com.quaveren.activity;

import com.beans.DataList;

/**
 * Runnable that copies two values from a fetched list's config into the traffic cache: number
 * under REC_TIME_MAX_HIGHTEST and time under REC_TIME_OUT.
 */
class SaveConfigRunnable implements Runnable {
    final HomeMainPage page;
    private final DataList list;

    SaveConfigRunnable(HomeMainPage anchor, DataList list) {
        this.page = anchor;
        this.list = list;
    }

    @Override
    public void run() {
        // Save config
        page.trafficCache.putCacheInt("REC_TIME_MAX_HIGHTEST", list.config.number);
        page.trafficCache.putCacheInt("REC_TIME_OUT", list.config.time);
    }
}
