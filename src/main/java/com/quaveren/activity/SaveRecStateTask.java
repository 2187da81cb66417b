/*
 * Records the position that RecMusicCompletionListener just moved to: urlPlay, lastTitle and a
 * state value, each in its own commit.
 */
package com.quaveren.activity;

class SaveRecStateTask implements Runnable{
    final RecMusicCompletionListener owner;

    SaveRecStateTask(RecMusicCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.page.mySharedPreferences
              .edit()
              .putString(
                    HomeMainPage.lastUrlPlayKey,
                    owner.page.urlPlay)
              .commit();
              owner.page.mySharedPreferences
              .edit()
              .putString(
                    HomeMainPage.lastTitleKey,
                    owner.page.lastTitle)
              .commit();
              // Stores 5, the same value RecMusicCompletionListener passes to cmdPlay before
              // scheduling this task.
              owner.page.mySharedPreferences
              .edit()
              .putInt("state",
                    5)
              .commit();
    }
}
