/*
 * Play-detail counterpart of CallStateListener. It keeps call state in
 * PlayDetailPhoneStateReceiver's static fields and broadcasts HIS_PHONE_ACTION with HIS_ statuses,
 * so its receivers can tell these broadcasts from the PHONE_ ones. It writes no log file.
 */
package com.example.service;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quaveren.activity.HomeMainPage;

class PlayDetailCallStateListener extends PhoneStateListener {
	/**
	 * Broadcasts the HIS_ status to the play detail page (PhoneStateReceiver2).
	 */
	public void notifyPhoneCall(String str){
		if (PlayDetailPhoneStateReceiver.ctx != null) {
			Intent intent = new Intent(PhoneCallBack.HIS_PHONE_ACTION);
			intent.putExtra(PhoneCallBack.HIS_PHONE_ACTION_KEY, str);
			PlayDetailPhoneStateReceiver.ctx.sendBroadcast(intent);
		}
	}
	//isCanBack判断是否是在主页面呼叫还是呼出时在后台运行做了切换的，防止在后台运行做了切换时电话挂断回到前台时不是主页面的情况
	boolean isCanBack = false; 
	@Override
	public void onCallStateChanged(int s, String p) {
		String tag = "PhoneStateReceiver";
		// Once set, PlayDetailPhoneStateReceiver stops calling listen again.
		PlayDetailPhoneStateReceiver.isListen = true;
		if (p != null && !"".equals(p)) {
			PlayDetailPhoneStateReceiver.currentNumber = p;
		}

		switch (s) {
		case TelephonyManager.CALL_STATE_IDLE: // 挂断
			Log.i(tag, "挂断：p=" + p + ";c="
					+ PlayDetailPhoneStateReceiver.currentNumber + ";s=" + s);
			try {
				// The flag is cleared before the launch intent is fetched, so even when a null
				// intent throws and is caught, the next hang-up does not retry the relaunch.
				if(isCanBack){
					isCanBack = false;
					Intent mIntent = PlayDetailPhoneStateReceiver.ctx.getPackageManager().getLaunchIntentForPackage(PlayDetailPhoneStateReceiver.ctx.getPackageName());
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);  
					PlayDetailPhoneStateReceiver.ctx.startActivity(mIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			notifyPhoneCall("HIS_PHONE_BREAK");
			break;
		case TelephonyManager.CALL_STATE_RINGING: // 来电
			// Only a getBackgroundState() of 0 at ring time arms the relaunch for the next IDLE.
			if(HomeMainPage.getBackgroundState()==0)
				isCanBack = true;
			else
				isCanBack = false;
			Log.i(tag, "呼入：p=" + p + ";c="
					+ PlayDetailPhoneStateReceiver.currentNumber + ";s=" + s);
			// Ringing resets isOuting so the following OFFHOOK logs as incoming.
			PlayDetailPhoneStateReceiver.isOuting = false;
			notifyPhoneCall("HIS_PHONE_IN_OUT");
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK: // 接听
			Log.i(tag, "接听：p=" + p + ";c="
					+ PlayDetailPhoneStateReceiver.currentNumber + ";s=" + s);
			if (PlayDetailPhoneStateReceiver.isOuting) {
				Log.i(tag, ">>>正在处理呼出...");
			} else {
				Log.i(tag, "<<<正在处理呼入...");
			}
			// Answering and dialing both send HIS_PHONE_IN_OUT; these literal strings equal
			// PhoneCallBack.HIS_PHONE_IN_OUT and HIS_PHONE_BREAK.
			notifyPhoneCall("HIS_PHONE_IN_OUT");
		}
	}
	}
