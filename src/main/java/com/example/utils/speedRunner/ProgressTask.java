/*
 * Polls the shared stats while the download runs, recomputing percent and sending message 1 to
 * refresh the screen once a second. It stops when interrupted or when downloaded reaches total. If
 * the two are equal, it sends one final delayed refresh.
 */
package com.example.utils.speedRunner;

import android.util.Log;

class ProgressTask implements Runnable{
	final SpeedActivity activity;
	ProgressTask(SpeedActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// 虽然也是个新线程，但是只做简单的逻辑 
		while (activity.stats.downloaded < activity.stats.total) {
			
			// The cast to double keeps the fraction; for example, 512 of 2048 bytes gives 25.
			activity.stats.percent = (int) ((double)activity.stats.downloaded / activity.stats.total * 100);

			Log.e("update,send the message to update", "");

			// 延迟发送信息 to update: one update a second; shutdownNow's interrupt ends the loop
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.handler.sendEmptyMessage(1);
		}
		
		if (activity.stats.downloaded == activity.stats.total) {
			activity.stats.percent = (int) ((double)activity.stats.downloaded / activity.stats.total * 100);
			activity.handler.sendEmptyMessageDelayed(1, 1000);
			Log.e("update",",send the message to update and stop");
		}
		
	}
	
}
