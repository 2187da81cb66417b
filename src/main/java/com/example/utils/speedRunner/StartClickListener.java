/*
 * Starts one measurement: it marks the activity running so refreshStats will make its decision,
 * then submits the download and progress tasks to the pool, where they run concurrently.
 */
package com.example.utils.speedRunner;

import android.view.View;

class StartClickListener implements View.OnClickListener{

	final SpeedActivity activity;
	private final Runnable downloadTask;
	private final Runnable progressTask;
	
	StartClickListener(SpeedActivity activity,Runnable downloadTask,Runnable progressTask){
		this.activity = activity;
		this.downloadTask = downloadTask;
		this.progressTask = progressTask;
	}
	
	@Override
	public void onClick(View v) {
		activity.running = true;
		activity.executor.submit(downloadTask);
		activity.executor.submit(progressTask);
	}

}
