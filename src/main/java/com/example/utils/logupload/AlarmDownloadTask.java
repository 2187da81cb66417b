/*
 * Runs on the shared download pool when the service gets an alarm intent: inside the night window
 * it starts the download cycle, and outside it pauses the download service.
 */
package com.example.utils.logupload;

import android.util.Log;

import com.galdetec.download.utils.DownHelper;

class AlarmDownloadTask implements Runnable{
		final HooMessageService service;
		
		AlarmDownloadTask(HooMessageService service)
		{
			this.service = service;
		}
		
		@Override
		public void run(){
			if (service.isNightWindow()) {
				Log.d("HooMessageServiceTAG", "begin download in 00:00-07:00");
				service.beginDownload();
			} else {
				Log.d("HooMessageServiceTAG", "pause all download out of 00:00-07:00");
				DownHelper.pauseDownloadService(service
						.getApplicationContext());
			}
		}
}
