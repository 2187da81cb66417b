/*
 * Timer task that, on each 30-minute tick, posts message 0 so the periodic work runs on the
 * handler's thread rather than on the Timer thread.
 */
package com.example.utils.logupload;

import android.util.Log;

import java.util.TimerTask;

class PeriodicSyncTask extends TimerTask {
	final HooMessageService service;

	PeriodicSyncTask(HooMessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Log.e("HooMessageServiceTAG", "loop TimerTask for every +"
				+ service.loopIntervalSeconds + " seconds");
		service.handler.sendEmptyMessage(0);
	}
}
