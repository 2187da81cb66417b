/*
 * Handler for the discover activity: message what 59 hides the toast and then cancels its timer,
 * and every other value is ignored.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

class DiscoverMessageHandler extends Handler {
	final UserDiscoverActy activity;

	DiscoverMessageHandler(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 59:
			activity.hideToast();
			activity.cancelToastTimer();
			break;
		default:
			break;
		}
	}
}
