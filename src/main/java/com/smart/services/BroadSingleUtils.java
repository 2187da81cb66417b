/*
 * Keeps one LocalBroadcastManager in a static field, so broadcasts are registered and sent inside
 * the app through one shared manager. getInstance must receive a non-null Context before regLocal
 * or sendLocal can do anything. Until then, both methods skip the manager and call
 * SmartViewHelper.warnNilView instead.
 */
package com.smart.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.smart.utils.SLog;
import com.smart.view.SmartViewHelper;

public class BroadSingleUtils {
	private BroadSingleUtils() {

	}

	private static final BroadSingleUtils inst = new BroadSingleUtils();

	private static	LocalBroadcastManager localBroadcastManager;
	public static BroadSingleUtils getInstance(Context ctx) {
		// Only the first non-null Context sets the manager, and later contexts are ignored.
		if (ctx != null && localBroadcastManager==null) {
			localBroadcastManager=LocalBroadcastManager.getInstance(ctx);
			SLog.printRed("初始化本地广播。。。。。");
		}else{
			SLog.printRed("已经初始化本地广播。。。直接利用。。");
		}
		return inst;
	}
 
	//注册本地广播
	public void regLocal(BroadcastReceiver receiver, IntentFilter filter){
		if( localBroadcastManager!=null){
			localBroadcastManager.registerReceiver(receiver,filter);
		}else{
			SmartViewHelper.warnNilView();
		}
	}

 

 
	//发送本地广播
	public void sendLocal(Intent intent){
		if( localBroadcastManager!=null){
			localBroadcastManager.sendBroadcast(intent); 
		}else{
			SmartViewHelper.warnNilView();
		}
	}
	
	
 
	 
	 
}
