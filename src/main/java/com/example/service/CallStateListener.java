/*
 * Reacts to call-state changes from the telephony service. It records the caller's number in
 * PhoneStateReceiver's static fields and turns each state into a PhoneCallBack status broadcast,
 * sent through the context PhoneStateReceiver last stored. On hang-up it may also relaunch the
 * app's launcher activity. PhoneStateReceiver owns the single instance and registers it, and every
 * change is appended to a log through DownloadStorageUtils.
 */
package com.example.service;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quaveren.activity.HomeMainPage;
import com.galdetec.download.utils.DownloadStorageUtils;

class CallStateListener extends PhoneStateListener {
	/**
	 * Sends PHONE_ACTION with the status under PHONE_ACTION_KEY; while PhoneStateReceiver has not
	 * yet stored a context the status is dropped without notice.
	 */
	public void notifyPhoneCall(String status){
		if (PhoneStateReceiver.ctx != null) {
			Intent intent = new Intent(PhoneCallBack.PHONE_ACTION);
			intent.putExtra(PhoneCallBack.PHONE_ACTION_KEY, status);
			PhoneStateReceiver.ctx.sendBroadcast(intent);
		}
	}
	
	//isCanBack判断是否是在主页面呼叫还是呼出时在后台运行做了切换的，防止在后台运行做了切换时电话挂断回到前台时不是主页面的情况
	boolean isCanBack = false; 
	@Override
	public void onCallStateChanged(int s, String p) {
		String tag = "PhoneStateReceiverTAG";
		Log.i(tag, "<<<onCallStateChanged Phone value. s=" + s+";p="+p);
		String mesg = "onCallStateChanged Phone value. s=" + s + ";p=" + p;
		// Once this flag is true, PhoneStateReceiver stops calling listen again on later
		// broadcasts.
		PhoneStateReceiver.isListen = true;
		// A null or empty number keeps the previously recorded one, so a state change reported
		// without a number still logs the last known number.
		if (p != null && !"".equals(p)) {
			PhoneStateReceiver.currentNumber = p;
		}

		switch (s) {
		case TelephonyManager.CALL_STATE_IDLE: // 挂断
			Log.i(tag, "CALL_STATE_IDLE：p=" + p + ";c="
					+ PhoneStateReceiver.currentNumber + ";s=" + s+", isCanBack = "+isCanBack);
			mesg += "CALL_STATE_IDLE：p=" + p + ";c="
					+ PhoneStateReceiver.currentNumber + ";s=" + s;
			try {
				mesg += "isCanBack";
				// isCanBack is set only when a call rings and is cleared on hang-up, so outgoing
				// calls do not relaunch. A null launch intent throws here and is caught, skipping
				// the relaunch.
				if(isCanBack){
					Intent mIntent = PhoneStateReceiver.ctx.getPackageManager().getLaunchIntentForPackage(PhoneStateReceiver.ctx.getPackageName());
					// NEW_TASK is needed because ctx is a receiver's context, not an activity;
					// SINGLE_TOP with CLEAR_TOP brings back an existing launcher activity instead
					// of stacking a new copy on top.
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);  
					PhoneStateReceiver.ctx.startActivity(mIntent);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			isCanBack = false;
			notifyPhoneCall(PhoneCallBack.PHONE_BREAK);
			break;
		case TelephonyManager.CALL_STATE_RINGING: // 来电
			// The relaunch is armed at ring time: only a getBackgroundState() of 0 makes the next
			// IDLE reopen the app.
			if(HomeMainPage.getBackgroundState()==0)
				isCanBack = true;
			else
				isCanBack = false;
			Log.i(tag, "CALL_STATE_RINGING Incoming call p=" + p + ";c="
					+ PhoneStateReceiver.currentNumber + ";s=" + s+", isCanBack = "+isCanBack);
			// Every ringing call resets isOuting, so the following OFFHOOK is logged as incoming
			// until the next NEW_OUTGOING_CALL broadcast sets it again.
			PhoneStateReceiver.isOuting = false;
			mesg += "CALL_STATE_RINGING Incoming call p=" + p + ";c="
					+ PhoneStateReceiver.currentNumber + ";s=" + s+", isCanBack = "+isCanBack;
			notifyPhoneCall(PhoneCallBack.PHONE_IN_OUT);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK: // 接听
			Log.i(tag, "CALL_STATE_OFFHOOK:p=" + p + ";c="
					+ PhoneStateReceiver.currentNumber + ";s=" + s);
			mesg += "CALL_STATE_OFFHOOK:p=" + p + ";c="
					+ PhoneStateReceiver.currentNumber + ";s=" + s+",isOuting = "+PhoneStateReceiver.isOuting;
			if (PhoneStateReceiver.isOuting) {
				Log.i(tag, ">>>Outgoig call...");
			} else {
				Log.i(tag, "<<<Incoming call...");
			}
			// Answering and dialing both send PHONE_IN_OUT; isOuting only changes the log line,
			// and no break is needed because this is the last case.
			notifyPhoneCall(PhoneCallBack.PHONE_IN_OUT);
		}
		mesg += ">>>";
		//只做测试用（测试电话回调）
		DownloadStorageUtils.saveLog(mesg);
	}
	}
