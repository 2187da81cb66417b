/*
 * A SimpleCallback whose onDone calls playSmartRecommend on HomeMainPage.
 */
package com.quaveren.activity;

class RefreshCallback implements SimpleCallback {
    final HomeMainPage activity;

    RefreshCallback(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        this.activity.playSmartRecommend();
    }
}
