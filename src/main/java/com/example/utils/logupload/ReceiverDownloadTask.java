/*
 * Runs on the download pool after a Wi-Fi connection: inside the night window it starts the
 * download cycle, and outside it pauses all downloads.
 */
package com.example.utils.logupload;

import android.util.Log;

import com.galdetec.download.utils.DownHelper;

class ReceiverDownloadTask implements Runnable {
	final ConnectivityReceiver receiverOwner;

	ReceiverDownloadTask(ConnectivityReceiver receiver) {
		this.receiverOwner = receiver;
	}

	@Override
	public void run() {
		if (receiverOwner.service.isNightWindow()) {
			Log.d("HooMessageServiceTAG", "begin download in 00:00-07:00");
			receiverOwner.service.beginDownload();
		} else {
			Log.d("HooMessageServiceTAG", "pause all download out of 00:00-07:00");
			DownHelper.pauseDownloadService(receiverOwner.service
					.getApplicationContext());
		}
	}
}
