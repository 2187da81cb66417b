/*
 * Switches the traffic screen back to its summary. The detail panel becomes GONE and takes no
 * layout space, and the summary panel becomes visible.
 */
package com.quaveren.activity;

import android.view.View;

/**
 * 隐藏详情信息面板
 * 
 * 
 *
 */
class HidePanelClickListener implements View.OnClickListener {
    final TrafficStatActivity activity;

    HidePanelClickListener(TrafficStatActivity tr) {
        activity = tr;
    }

    @Override
    public void onClick(View view) {
        activity.detailPanel.setVisibility(View.GONE);
        activity.summaryPanel.setVisibility(View.VISIBLE);
    }
}
