package com.quaveren.activity;

import android.view.animation.Animation;

/**
 * Listener of LoadActy's top_to_bottom animation. LoadActy never starts that animation, so there is
 * nothing for it to do.
 */
class TopToBottomAnimationListener implements Animation.AnimationListener {
    final LoadActy activity;

    TopToBottomAnimationListener(LoadActy loadActy) {
        activity = loadActy;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
