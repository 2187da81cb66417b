/*
 * Receives phone broadcasts. An outgoing-call broadcast marks the call as outgoing and records the
 * dialed number; any other action registers the shared CallStateListener. Its static fields are
 * the state CallStateListener reads and writes, and ctx is the context that listener uses for its
 * broadcasts and relaunch.
 */
package com.example.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStateReceiver extends BroadcastReceiver implements
PhoneCallBack {

	private final static String TAG = "PhoneStateReceiverTAG";

	static boolean isListen = false;
	static String currentNumber = null;//记录当前通话的号码

	static boolean isOuting = false;//来电(false)or呼出(true)

	static Context ctx = null;
	
	static PhoneStateListener listener = new CallStateListener();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			ctx = context;
		}
		if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
			// Outgoing call 呼出跳出状态栏
			isOuting = true;
			// For NEW_OUTGOING_CALL the result data holds the dialed number, as left by any
			// earlier receivers of the ordered broadcast.
			String phone = getResultData();

			if (phone != null && !"".equals(phone)) {
				currentNumber = phone;
			}

			Log.i(TAG, "onReceive Outgoing " + "p=" + phone + ";c="
					+ currentNumber);

		} else {
			// incoming call 呼入跳出状态栏
			if (!isListen) {
				// 设置监听电话状态
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// The listener is static, so one registration serves every later broadcast;
				// isListen only turns true on its first callback.
				tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
			}

			Log.i(TAG, "onReceive listen phone state");
		}
	}

}
