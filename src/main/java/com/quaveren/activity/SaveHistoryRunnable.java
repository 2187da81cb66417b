package com.quaveren.activity;

import android.text.TextUtils;

import com.beans.DataList;

/**
 * Runnable that records the last history URL in the page preferences, skipping null or empty URLs.
 * It then always passes the response to cacheDataList with true.
 */
class SaveHistoryRunnable implements Runnable {
    final HomeMainPage page;
    private final DataList list;
    private final String url;

    SaveHistoryRunnable(HomeMainPage anchor, String url, DataList response) {
        this.page = anchor;
        this.url = url;
        this.list = response;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(url)) page.mySharedPreferences.edit().putString("key_last_his", url).commit();
        page.cacheDataList(list, true);
    }
}
