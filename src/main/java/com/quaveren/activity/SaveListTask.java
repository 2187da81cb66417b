package com.quaveren.activity;

import com.beans.DataList;

class SaveListTask implements Runnable{
    final WeatherCallBack owner;
    private final boolean refresh;
    private final DataList list;

    SaveListTask(WeatherCallBack owner, boolean refresh, DataList list) {
        this.owner = owner;
        this.refresh = refresh;
        this.list = list;
    }

    @Override
    public void run() {
        // Only a refresh passes the merged snapshot to cacheDataList; url and title are
        // saved either way.
        if (refresh) {
            owner.page.cacheDataList(list, true);
        }
        owner.page.mySharedPreferences.edit().putString(HomeMainPage.lastUrlPlayKey,
                owner.page.urlPlay).commit();
        owner.page.mySharedPreferences.edit().putString(HomeMainPage.lastTitleKey,
                owner.page.lastTitle).commit();
    }
}
