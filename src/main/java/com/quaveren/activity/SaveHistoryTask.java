/*
 * Persists a history string and a DataList from a background task.
 */
package com.quaveren.activity;

import android.text.TextUtils;

import com.beans.DataList;

class SaveHistoryTask implements Runnable{
    final HomeMainPage page;
    private final String history;
    private final DataList list;

    SaveHistoryTask(HomeMainPage activity, String his, DataList list) {
        this.page = activity;
        this.history = his;
        this.list = list;
    }

    @Override
    public void run() {
        // A null or empty history leaves the stored key_last_his unchanged; the list is cached
        // either way.
        if (!TextUtils.isEmpty(history)) {
            page.mySharedPreferences.edit().putString("key_last_his", history).commit();
        }
        page.cacheDataList(list, true);
    }
}
