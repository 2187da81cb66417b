package com.quaveren.activity;

import android.util.Log;

class TipsDoneListener implements SimpleCallback {
    final HomeMainPage page;

    TipsDoneListener(HomeMainPage homeMainPage) {
        page = homeMainPage;
    }

    @Override
    public void onDone() {
        page.musicName = page.dataNews.get(HomeMainPage.currentIndex).title;
        page.titleNews.setVisibility(0);
        page.titleNews.setText(page.dataNews.get(HomeMainPage.currentIndex).title);
        page.urlPlay = page.dataNews.get(HomeMainPage.currentIndex).url;
        HomeMainPage.playing = true;
        Log.d("HomeMainPageTAG", "Tips play done");
        page.showCoverPlaying();
        page.cmdPlay(5, page.urlPlay);
    }
}
