/*
 * Listens for battery-changed broadcasts and writes two values into views of TrafficStatActivity:
 * the current battery level and how much it has dropped since a starting level.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 电池信息　改变接收器．
 * 
 * 
 *
 */
class BatteryReceiver extends BroadcastReceiver {
	final TrafficStatActivity activity;

	BatteryReceiver(TrafficStatActivity tr) {
		super();
		activity = tr;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			// A broadcast without a "level" extra reads as 0.
			activity.batteryLevel = intent.getIntExtra("level", 0);
			activity.batteryLevelView.setText("" + activity.batteryLevel + "％");
			// Consumed charge is the activity's starting level minus the current one, so 80
			// followed by 65 shows "15%". A result of zero or less, as while charging, shows a
			// fixed text instead of a number.
			int consumed = activity.getBatteryConstBegin() - activity.batteryLevel;
			if (consumed <= 0) {
				activity.batteryUsedView.setText("十分微弱");
			} else {
				activity.batteryUsedView.setText("" + consumed + "%");
			}

		}
	}
}
