/*
 * Handles two messages on the looper of the thread that created the service. Message 0, from the
 * periodic timer, uploads the operation log and starts a HandlerDownloadTask on the pool. Message
 * 13 re-posts itself every 30 minutes while outside the night window and stops once inside it.
 */
package com.example.utils.logupload;

import android.os.Handler;
import android.os.Message;

import com.smart.services.NetUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

class ServiceHandler extends Handler {
	final HooMessageService serviceOwner;
	
	ServiceHandler(HooMessageService service)
	{
		this.serviceOwner =service;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		int msgType = msg.what;
		switch (msgType) {
		case 0: {
			NetUtils.isWifi(serviceOwner.context);
			// upload operation data every 30 min
			serviceOwner.uploadOperationLog();

			DownloadStorageUtils.sFixedThreadPool.execute(new  HandlerDownloadTask(this));
		}
			break;
	
		case 13:
		if (!serviceOwner.isNightWindow()) {
			Message msgobj = Message.obtain();
			msgobj.what = 13;
			serviceOwner.handler.sendMessageDelayed(msgobj, 30 * 60 * 1000);
		}
		break;
		default:
			break;
		}
	}
}
