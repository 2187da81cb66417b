package com.quaveren.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The page's touchListener field; no view is given it, and it leaves every event to the view.
 */
class VoiceTouchListener implements View.OnTouchListener {
    final HomeMainPage page;

    VoiceTouchListener(HomeMainPage activity) {
        this.page = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
