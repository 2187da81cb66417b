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
        // submits. CareerCallBack sets the label back after a reply.
        if (SmartViewHelper.getValueView(activity.findViewById(R.id.career_next)).contains("下一步")) {
            activity.nextStep();
        } else {
            activity.submitCareer();
        }
    }
}
