/*
 * Runnable that stores the given item's id, URL and title in the page preferences, each in its own
 * committed edit. The id is turned into text by string concatenation, e.g. 42 becomes "42".
 */
package com.quaveren.activity;

import com.beans.BeanNews;

class SaveNewsRunnable implements Runnable {
    final HomeMainPage page;
    private final BeanNews news;

    SaveNewsRunnable(HomeMainPage anchor, BeanNews news) {
        this.page = anchor;
        this.news = news;
    }

    @Override
    public void run() {
        page.mySharedPreferences.edit().putString(HomeMainPage.lastIdKey, news.id + "").commit();
        page.mySharedPreferences.edit().putString(HomeMainPage.lastUrlPlayKey, news.url).commit();
        page.mySharedPreferences.edit().putString(HomeMainPage.lastTitleKey, news.title).commit();
    }
}
