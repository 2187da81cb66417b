/*
 * Timer task that, when it fires on the timer's thread, posts an empty message with code 0x1d to
 * the activity's handler.
 */
package com.quaveren.activity;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
	DelayedMessageTask(DetailSpecialActy detailSpecialActy) {
		super();
		activity = detailSpecialActy;
	}

	public void run() {
		activity.handler.sendEmptyMessage(0x1d);
	}

	final DetailSpecialActy activity;
}
