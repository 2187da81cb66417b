package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class SmallAnimationListener implements Animation.AnimationListener{
    final HomeMainPage page;

    SmallAnimationListener(HomeMainPage activity) {
        this.page = activity;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        // voiceChangeImg is hidden for the whole run, at start and again at end.
        page.voiceChangeImg.setVisibility(View.GONE);
        Log.d("HomeMainPageTAG", "anima_Small onAnimationStart");
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {}
    
    @Override
    public void onAnimationEnd(Animation animation) {
        page.voiceChangeImg.setVisibility(View.GONE);
        page.voiceAnimView.setVisibility(View.GONE);
        Log.d("HomeMainPageTAG", "anima_Small onAnimationEnd");
        // Starts the scale animation (fadeAnimation) on voiceAnimView right after hiding it.
        page.voiceAnimView.startAnimation(page.fadeAnimation);
    }
    
}
