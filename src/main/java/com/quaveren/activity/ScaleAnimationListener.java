/*
 * Logs when the scale animation starts and ends; at its end it shows voiceChangeImg and hides
 * voiceAnimView.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class ScaleAnimationListener implements Animation.AnimationListener{
    final HomeMainPage page;

    ScaleAnimationListener(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d("HomeMainPageTAG", "mScaleAnimation onAnimationStart");
    }
    
    /**
     * Nothing happens on repeat; views change only when the animation ends.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {}
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // Ends in the same state as ProcessAnimationListener: voiceChangeImg shown, voiceAnimView gone,
        // whichever finishes last.
        page.voiceChangeImg.setVisibility(View.VISIBLE);
        page.voiceAnimView.setVisibility(View.GONE);
        Log.d("HomeMainPageTAG", "mScaleAnimation onAnimationEnd");
    }
    
}
