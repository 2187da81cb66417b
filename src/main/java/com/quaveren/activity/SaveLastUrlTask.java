/*
 * Saves only the page's current urlPlay under lastUrlPlayKey, read at run time, with a synchronous
 * commit.
 */
package com.quaveren.activity;

class SaveLastUrlTask implements Runnable{
    final HomeMainPage page;

    SaveLastUrlTask(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public void run() {
        page.mySharedPreferences.edit()
              .putString(HomeMainPage.lastUrlPlayKey,
                    page.urlPlay).commit();
    }
}
