package com.quaveren.activity;

import android.util.Log;

class TipsDoneListener implements SimpleCallback {
    final HomeMainPage page;

    TipsDoneListener(HomeMainPage homeMainPage) {
        page = homeMainPage;
    }

    @Override
    public void onDone() {
        page.currentTitle = page.dataNews.get(HomeMainPage.currentIndex).title;
        page.playTitleView.setVisibility(0);
        page.playTitleView.setText(page.dataNews.get(HomeMainPage.currentIndex).title);
        page.currentUrl = page.dataNews.get(HomeMainPage.currentIndex).url;
        HomeMainPage.playing = true;
        Log.d("HomeMainPageTAG", "Tips play done");
        page.showCoverPlaying();
        page.cmdPlay(5, page.currentUrl);
    }
}
