/*
 * Sets the page's weatherKey preference to false on a pool thread, using a synchronous commit.
 */
package com.quaveren.activity;

class ClearFlagTask implements Runnable{
    final WeatherCallBack owner;

    ClearFlagTask(WeatherCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.page.mySharedPreferences.edit().putBoolean(owner.page.weatherKey,false).commit();
    }
}
