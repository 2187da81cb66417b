/*
 * Copies the entries of a DataListTraffic into the activity's trafficList in reverse order, so the
 * source's last entry is added first. It only appends to the list; redrawing the rows is left to
 * the caller.
 */
package com.quaveren.activity;

import com.beans.DataListTraffic;

class AddTrafficRunnable implements Runnable {
    final TrafficStatActivity activity;
    private final DataListTraffic traffic;

    AddTrafficRunnable(TrafficStatActivity tr, DataListTraffic dataListTraffic) {
        activity = tr;
        traffic = dataListTraffic;
    }

    @Override
    public void run() {
        // newest entries first
        for (int i = traffic.dataTraffic.size() - 1; i >= 0; i--) {
            if (i > -1 && i < traffic.dataTraffic.size()) {
                activity.trafficList.add(traffic.dataTraffic.get(i));
            }
        }
    }
}
