/*
 * Runnable that creates the daily log file through the file utilities each time it runs.
 */
package com.quaveren.activity;

import com.example.utils.FileUtils;

class CacheClearRunnable implements Runnable{

	final LoadActy activity;
	
	CacheClearRunnable(LoadActy activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		FileUtils.createDailyLogFile();
	}

}
