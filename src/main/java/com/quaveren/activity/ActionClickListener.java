/*
 * Click listener that sends any click on its view to the activity's toggleFloatMenu, no matter
 * which view fired it.
 */
package com.quaveren.activity;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {
    final SonSpecialActy activity;

    ActionClickListener(SonSpecialActy sonSpecialActy) {
        this.activity = sonSpecialActy;
    }

    @Override
    public void onClick(View arg0) {
        activity.toggleFloatMenu();
    }
}
