/*
 * Click listener that closes the LiveActivity it was built with, whatever view was clicked.
 */
package com.example.more;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LiveActivity activity;

    FinishClickListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
