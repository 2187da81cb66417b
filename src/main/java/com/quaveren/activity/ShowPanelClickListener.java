/*
 * Does the reverse of HidePanelClickListener: it shows the traffic detail panel and sets the
 * summary panel to GONE, so only one of the two is on screen.
 */
package com.quaveren.activity;

import android.view.View;

/**
 * 显示流量详情信息面板
 * 
 * 
 *
 */
class ShowPanelClickListener implements View.OnClickListener {
    final TrafficStatActivity activity;

    ShowPanelClickListener(TrafficStatActivity tr) {
        activity = tr;
    }

    @Override
    public void onClick(View view) {
        activity.detailPanel.setVisibility(View.VISIBLE);
        activity.summaryPanel.setVisibility(View.GONE);
    }
}
