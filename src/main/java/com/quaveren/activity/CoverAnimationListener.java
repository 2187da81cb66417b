/*
 * An animation listener for the cover rotation that logs its start and end under the
 * HomeMainPageTAG tag and ignores repeats.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.animation.Animation;

/**
 * Listener of the endless cover rotation started by startCoverRotation; it only logs.
 */
class CoverAnimationListener implements Animation.AnimationListener {
    final HomeMainPage page;

    CoverAnimationListener(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d("HomeMainPageTAG", "cover rotation onAnimationStart");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d("HomeMainPageTAG", "cover rotation onAnimationEnd");
    }
}
