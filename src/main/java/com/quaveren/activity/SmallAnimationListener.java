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
        // processView is hidden for the whole run, at start and again at end.
        page.processView.setVisibility(View.GONE);
        Log.d("HomeMainPageTAG", "anima_Small onAnimationStart");
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {}
    
    @Override
    public void onAnimationEnd(Animation animation) {
        page.processView.setVisibility(View.GONE);
        page.scaleView.setVisibility(View.GONE);
        Log.d("HomeMainPageTAG", "anima_Small onAnimationEnd");
        // Starts smallAnimation on scaleView again right after hiding it.
        page.scaleView.startAnimation(page.smallAnimation);
    }
    
}
