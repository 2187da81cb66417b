/*
 * Listens for the download module's status broadcasts. A type-1 result records a finished download
 * through the service, and a type-9 failure with error code 21 to 24 asks the service to resume
 * that same URL.
 */
package com.example.utils.logupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadActionReceiver extends BroadcastReceiver {

	final HooMessageService service;

	DownloadActionReceiver(final HooMessageService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			String url;
			if (action
					.equals("com.galdetec.download.activities.DownloadListActivity")) {
				// The default -1 is used when the extra is absent; it matches no case, so the
				// broadcast is ignored.
				int type = intent.getIntExtra("type", -1);
				url = intent.getStringExtra("url");
				switch (type) {
				case 1: {
					service.handleDownloadSuccess(intent);
				}
					break;
				case 9:// 下载失败则更新Url，继续下载;
				{
					// Codes outside 21 to 24, including the -1 default, leave the failed download
					// as it is.
					int errorMsg = intent.getIntExtra("ERROR_CODE_ACTION", -1);
					switch (errorMsg) {
					case 21:
						service.startUrlDownload(url);
						break;
					case 22:
						service.startUrlDownload(url);
						break;
					case 23:
						service.startUrlDownload(url);
						break;
					case 24:
						service.startUrlDownload(url);
						break;
					}
				}
				default:
					break;
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
