/*
 * Runnable that stores the given item's URL and title under the page's last-play keys, each in its
 * own committed edit, and leaves the saved id untouched.
 */
package com.quaveren.activity;

import com.beans.BeanNews;

class SaveUrlTitleRunnable implements Runnable {
    final HomeMainPage page;
    private final BeanNews news;

    SaveUrlTitleRunnable(HomeMainPage anchor, BeanNews news) {
        this.page = anchor;
        this.news = news;
    }

    @Override
    public void run() {
        page.mySharedPreferences.edit().putString(HomeMainPage.lastUrlPlayKey, news.url).commit();
        page.mySharedPreferences.edit().putString(HomeMainPage.lastTitleKey, news.title).commit();
    }
}
