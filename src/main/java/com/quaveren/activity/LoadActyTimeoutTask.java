/*
 * Timer task for the loading timeout: it toasts when the home page is in the foreground, then
 * starts preload tasks unless a forced update is pending or startup already happened.
 */
package com.quaveren.activity;

import android.util.Log;

import com.smart.view.ToastUtils;

import java.util.TimerTask;

class LoadActyTimeoutTask extends TimerTask{
	final LoadActy activity;
	LoadActyTimeoutTask(LoadActy activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		if(HomeMainPage.inForeground){
			ToastUtils.showMsg(activity.activityContext, "time-out");
		}
		Log.d("LoadActyTAG", "isForceUpdate = "+activity.isForceExit+", isHave = "+activity.hasStarted);
		if(!activity.isForceExit&&!activity.hasStarted){
			activity.startPreloadTasks();
		}
	}
	
};
