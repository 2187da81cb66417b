/*
 * Stores likeData.id as a string under HomeMainPage.lastIdKey with commit, which writes
 * synchronously; a null likeData throws.
 */
package com.quaveren.activity;

import com.beans.BeanNews;

class SaveLastIdRunnable implements Runnable {
    final HomeMainPage activity;
    private final BeanNews likeData;

    SaveLastIdRunnable(HomeMainPage activity, BeanNews likeData) {
        this.activity = activity;
        this.likeData = likeData;
    }

    @Override
    public void run() {
        this.activity.mySharedPreferences.edit().putString(HomeMainPage.lastIdKey, this.likeData.id + "").commit();
    }
}
