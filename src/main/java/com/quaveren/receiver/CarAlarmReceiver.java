/*
 * Turns download alarm broadcasts into a start request for HooMessageService, passing alarm set to
 * true and a numeric flag derived from the action.
 */
package com.quaveren.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.utils.logupload.HooMessageService;
import com.galdetec.download.utils.DownloadStorageUtils;

public class CarAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("CarAlarmReceiverTAG", "receive alarm");	
		// Flag 1 means the start-download action, 2 the stop-download action, and 0 any other
		// action, which still reaches the service.
		int flag = 0;
		String action = intent.getAction();
		if ("com.quaveren.ALARM_START_DOWNLOAD".equals(action)) {
			flag = 1;
		} else if ("com.quaveren.ALARM_STOP_DOWNLOAD".equals(action)) {
			flag = 2;
		} 
		Log.d("CarAlarmReceiverTAG", "flag = " + flag);
		DownloadStorageUtils.saveLog("CarAlarmReceiver onReceive flag = " + flag);
		Intent serviceIntent = new Intent(context, HooMessageService.class);
		serviceIntent.putExtra("alarm", true);
		serviceIntent.putExtra("flag", flag);
		
		Context appContext = context.getApplicationContext();		
		appContext.startService(serviceIntent);
	}

}
