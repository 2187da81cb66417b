/*
 * Downloads the activity's imageUrl into imageBytes, updating the shared stats as bytes arrive.
 */
package com.example.utils.speedRunner;

class DownloadTask implements Runnable{
	final SpeedActivity activity;
	DownloadTask(SpeedActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		activity.imageBytes = SpeedDownloader.download(activity.imageUrl,activity.stats);
	}
	
}
