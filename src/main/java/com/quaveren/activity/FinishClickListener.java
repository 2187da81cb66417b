/*
 * Closes TrafficStatActivity when tapped, by calling finish on it.
 */
package com.quaveren.activity;

import android.view.View;

/**
 * 退出流量统计界面．
 * 
 * 
 *
 */
class FinishClickListener implements View.OnClickListener {
    final TrafficStatActivity activity;

    FinishClickListener(TrafficStatActivity tr) {
        activity = tr;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
