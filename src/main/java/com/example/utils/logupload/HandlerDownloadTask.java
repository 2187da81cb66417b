/*
 * Does the periodic download step on the pool. It first removes stale files when the storage
 * helper reports a need to, then, like the alarm and connectivity tasks, starts downloading inside
 * the night window and pauses downloads outside it.
 */
package com.example.utils.logupload;

import android.util.Log;

import com.galdetec.download.utils.DownHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

class HandlerDownloadTask implements Runnable{
		final ServiceHandler handlerOwner;
		
		HandlerDownloadTask(ServiceHandler handler)
		{
			this.handlerOwner = handler;
		}
	@Override
	public void run() {
			if (DownloadStorageUtils.isNeedDelOldFiles()) {
				DownloadStorageUtils.delRubbishFiles();
			}
			if (handlerOwner.serviceOwner.isNightWindow()) {
				Log.d("HooMessageServiceTAG","begin download in 00:00-07:00");
				handlerOwner.serviceOwner.beginDownload();
			} else {
				Log.d("HooMessageServiceTAG","pause all download out of 00:00-07:00");
				DownHelper.pauseDownloadService(handlerOwner.serviceOwner
						.getApplicationContext());
			}
		}
}
