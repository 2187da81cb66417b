/*
 * Reacts to the connectivity broadcasts the service registers for. When the current network is
 * Wi-Fi, it hands the night-window check to a ReceiverDownloadTask on the download pool, so the
 * broadcast callback itself stays short.
 */
package com.example.utils.logupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.utils.NetworkClassHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

class ConnectivityReceiver extends BroadcastReceiver {
	final HooMessageService service;

	ConnectivityReceiver(HooMessageService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, such as one from the network lookup, is printed and swallowed so it does
		// not escape onReceive.
		try {
			// -101 is the wifi network class
			if (NetworkClassHelper.getNetworkClass(context) == -101) {
				DownloadStorageUtils.sFixedThreadPool.execute(new ReceiverDownloadTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
