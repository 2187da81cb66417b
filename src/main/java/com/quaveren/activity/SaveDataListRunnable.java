/*
 * Saves the server DataList as Gson JSON in mySharedPreferences under lastServerDataKey, skipping
 * a list with no articles so stored data is not replaced by an empty reply. commit writes
 * synchronously, and exceptions are printed.
 */
package com.quaveren.activity;

import com.beans.DataList;
import com.google.gson.Gson;

class SaveDataListRunnable implements Runnable {
    final HomeMainPage activity;
    private final DataList dataList;

    SaveDataListRunnable(HomeMainPage activity, DataList dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public void run() {
        try {
            if (dataList != null && dataList.articleList != null
                    && !dataList.articleList.isEmpty()) {
                String response = new Gson().toJson(dataList);
                activity.mySharedPreferences.edit().putString(HomeMainPage.lastServerDataKey, response).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
