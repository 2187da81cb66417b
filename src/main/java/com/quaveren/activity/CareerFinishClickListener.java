/*
 * Closes UserCareerActy when its view is tapped, by calling finish on the activity.
 */
package com.quaveren.activity;

import android.view.View;

/**
 * 
 * 
 * 闭包
 * 
 *
 */

class CareerFinishClickListener implements View.OnClickListener {
    final UserCareerActy activity;

    CareerFinishClickListener(UserCareerActy tr) {
        activity = tr;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
