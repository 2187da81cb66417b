package com.quaveren.activity;

import android.app.Activity;
import android.util.Log;
import android.view.animation.Animation;

/**
 * Listener of the endless cover rotation of the footer and full-screen players; it only logs.
 */
class SpinAnimationListener implements Animation.AnimationListener {
    final Activity activity;

    SpinAnimationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d(activity.getClass().getSimpleName() + "TAG", "cover rotation onAnimationStart");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d(activity.getClass().getSimpleName() + "TAG", "cover rotation onAnimationEnd");
    }
}
