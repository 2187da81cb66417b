/*
 * Logs when the process animation starts and ends; at the end it shows voiceChangeImg and hides
 * voiceAnimView.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class ProcessAnimationListener implements Animation.AnimationListener{
    final HomeMainPage page;

    ProcessAnimationListener(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d("HomeMainPageTAG", "mProcessAnimation onAnimationStart");
    }
    
    /**
     * Left empty: a repeating animation changes no views until it ends.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {}
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // When the animation ends, voiceChangeImg is shown and voiceAnimView hidden;
        // ScaleAnimationListener ends in the same state.
        page.voiceChangeImg.setVisibility(View.VISIBLE);
        page.voiceAnimView.setVisibility(View.GONE);
        Log.d("HomeMainPageTAG", "mProcessAnimation onAnimationEnd");
    }
    
}
