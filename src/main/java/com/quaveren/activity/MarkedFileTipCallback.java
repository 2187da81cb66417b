/*
 * Runs after the no-marked-file tip: logs, starts the smart recommendation, then calls
 * enableAllLikeButton on the page.
 */
package com.quaveren.activity;

import android.util.Log;

class MarkedFileTipCallback implements SimpleCallback {
    final HomeMainPage page;
    
    MarkedFileTipCallback(HomeMainPage activity) {
        this.page = activity;
    }
    @Override
    public void onDone() {
        Log.d("HomeMainPageTAG", "no marked file tips done");
        page.playSmartRecommend();
        page.enableAllLikeButton();
    }
}
