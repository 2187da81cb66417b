/*
 * State listener that starts the activity's toast timer, passing the flag through, only while
 * NetUtils.checkNet reports a connection. The int argument is not used.
 */
package com.quaveren.activity;

import com.example.utils.StateChangeListener;
import com.smart.services.NetUtils;

class NetChangeListener implements StateChangeListener {

	final UserDiscoverActy activity;

	NetChangeListener(UserDiscoverActy useroldplaymainactivity) {
		activity = useroldplaymainactivity;
	}

	@Override
	public void onStateChanged(boolean flag, int i) {
		if (!NetUtils.checkNet(activity.context))
			return;
		if (flag)
			activity.startToastTimer(true);
		else
			activity.startToastTimer(false);
	}
}
