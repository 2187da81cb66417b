/*
 * Timer task that posts empty message 29 to the detail page's progress handler on every run.
 */
package com.quaveren.activity;

import java.util.TimerTask;

class PlayHistoryProgressTask extends TimerTask {

	final PlayHistoryDetail activity;
	
	PlayHistoryProgressTask(PlayHistoryDetail activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.progressHandler.sendEmptyMessage(29);
	}
}
