/*
 * After the tips sound ends, reads the entry at the static currentIndex in dataNews. It shows and
 * records that entry's title and URL, marks playback as on, and sends play command 5 with the URL.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

class TipsDoneListener implements SimpleCallback {
    final HomeMainPage page;

    TipsDoneListener(HomeMainPage homeMainPage) {
        page = homeMainPage;
    }

    @Override
    public void onDone() {
        // currentIndex must be a valid index into dataNews, or get throws
        // IndexOutOfBoundsException.
        page.musicName = page.dataNews.get(HomeMainPage.currentIndex).title;
        page.titleNews.setVisibility(View.VISIBLE);
        page.titleNews.setText(page.dataNews.get(HomeMainPage.currentIndex).title);
        page.urlPlay = page.dataNews.get(HomeMainPage.currentIndex).url;
        HomeMainPage.playing = true;
        Log.d("HomeMainPageTAG", "Tips play done");
        page.showCoverPlaying();
        page.cmdPlay(5, page.urlPlay);
    }
}
