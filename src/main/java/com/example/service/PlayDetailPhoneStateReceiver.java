/*
 * Same receiver logic as PhoneStateReceiver, but with its own static state and its own
 * PlayDetailCallStateListener. Outgoing-call broadcasts set isOuting and the dialed number; other
 * actions register the listener until its first callback sets isListen.
 */
package com.example.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PlayDetailPhoneStateReceiver extends BroadcastReceiver implements
		PhoneCallBack {
	private final static String TAG = "PhoneStateReceiver";

	static boolean isListen = false;
	static String currentNumber = null;//记录当前通话的号码

	static boolean isOuting = false;//来电(false)or呼出(true)

	/**
	 * The last non-null context received; PlayDetailCallStateListener uses it to broadcast and
	 * relaunch, so nothing is sent before the first broadcast arrives.
	 */
	static Context ctx = null;
	
	static PhoneStateListener listener = new PlayDetailCallStateListener();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			ctx = context;
		}
		if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
			// Outgoing call 呼出跳出状态栏
			isOuting = true;
			String phone = getResultData();
			// A null or empty result keeps the previously recorded number.
			if (phone != null && !"".equals(phone)) {
				currentNumber = phone;
			}
			Log.i(TAG, "呼出：p=" + phone + ";c=" + currentNumber);
		} else {
			// incoming call 呼入跳出状态栏
			if (!isListen) {
				// 设置监听电话状态
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}
	}

}
