package com.quaveren.activity;

import android.view.View;

import com.smart.view.SmartViewHelper;

/**
 * 
 * 
 * 闭包
 * 
 *
 */

class CareerNextClickListener implements View.OnClickListener {
    final UserCareerActy activity;

    CareerNextClickListener(UserCareerActy tr) {
        activity = tr;
    }

    @Override
    public void onClick(View view) {
        // The button label picks the action: while it contains "下一步" it advances, otherwise it
        // opens the network settings. CareerCallBack sets the label back after a reply.
        if (SmartViewHelper.getValueView(activity.findViewById(R.id.next_step_text)).contains("下一步")) {
            activity.goNextPage();
        } else {
            activity.openAirplaneSettings();
        }
    }
}
