package com.quaveren.activity;

import java.util.TimerTask;

/**
 * Fires on the Timer thread and posts message 18, so progress updates run on mHandler's
 * thread.
 */
class ProgressTimerTask extends TimerTask {

	final HomeMainPage page;

	ProgressTimerTask(HomeMainPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.mHandler
				.obtainMessage(
						18).sendToTarget();
	}
}
