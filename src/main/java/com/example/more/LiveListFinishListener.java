/*
 * Click listener that closes the LiveListActivity it holds, regardless of which view was clicked.
 */
package com.example.more;

import android.view.View;

class LiveListFinishListener implements View.OnClickListener {
    final LiveListActivity activity;

    LiveListFinishListener(LiveListActivity liveListActivity) {
        this.activity = liveListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
