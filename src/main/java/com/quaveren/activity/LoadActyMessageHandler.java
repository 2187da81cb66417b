/*
 * Applies UI updates to the loading activity by message code: set the progress bar's maximum, show
 * download progress, finish the download and install, or begin preloading.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

import com.galdetec.download.utils.DownloadStorageUtils;

class LoadActyMessageHandler extends Handler{

	final LoadActy activity;
	LoadActyMessageHandler(LoadActy activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		
		// Drops the message when the handling thread has been interrupted.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}

		switch (msg.what) {
		//max
		case 0:
			activity.popupProgressBar.setMax(100);
			break; 
		//progress
		case 1:
			// The value comes from the activity's counter, not from the message, and is shown as a
			// percent of the maximum 100.
			activity.popupProgressBar.setProgress(activity.bgMusicPlayCount);
			int downCount = activity.bgMusicPlayCount;
    		activity.popupProgressText.setText("已更新 "+downCount+"%, 请稍后...");
			break;

		//complete
		case 2:
			activity.loadingPopup.dismiss();    		
    		// Install receives the result of checking the downloaded file path; a forced update
    		// then ends the process.
    		activity.installApk(DownloadStorageUtils.hasDownloadFile(activity.downloadFilePath));
			if (activity.isForceExit) {
				// 结束当前进程
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			}
			break;
			
		case 3:
			activity.startPreloadTasks();
			break;

		default:
			break;
		}
	
	}
}
