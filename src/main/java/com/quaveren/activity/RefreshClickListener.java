package com.quaveren.activity;

import android.view.View;

/**
 * 刷新当前的流量统计信息．
 * 
 *
 */
class RefreshClickListener implements View.OnClickListener {
    final TrafficStatActivity activity;

    RefreshClickListener(TrafficStatActivity tr) {
        activity = tr;
    }

    /**
     * Each tap resets the stored traffic counters and redraws the figures.
     */
    @Override
	public void onClick(View view) {
        activity.resetTraffic();
    }
}
