/*
 * Uploads locally recorded events in the background every 15 minutes, then deletes the uploaded
 * rows. onCreate starts a Timer whose task only hands sendOperation to a shared thread pool.
 * sendOperation reads every row through RecordOperation and posts them together with the installed
 * app's version. On success, its callback deletes each sent row by _id. onDestroy cancels the
 * timer and starts OperationService2, which does the same work and starts this service again when
 * it is destroyed.
 */
package com.jaltadex;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.smart.model.request.RootParams;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.network.SmartHttpUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class OperationService extends Service {
	private static final String TAG = "OperationServiceTAG";

	/**
	 * Cleared when a post starts and set again only in onSuccess or onFail. A new upload therefore
	 * starts only after the previous one has called back.
	 */
	boolean isSend = true;
	SharedPreferences sharedPreferences = null;
	private Timer t;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		t = new Timer();
		sharedPreferences=getSharedPreferences("car_app", MODE_PRIVATE);
		// The first run comes 15 minutes after creation, then one every 15 minutes (900000 ms = 15
		// × 60 × 1000).
		t.schedule(task,900000,900000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This stops future timer runs, but a send already queued on the pool still goes ahead.
		t.cancel();
		// Because each service starts the other here, destroying one brings up its twin.
		startService(new Intent(this,OperationService2.class));
	}

	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// The timer thread only queues the work, so a slow query or network post never holds
			// up the Timer's schedule.
			DownloadStorageUtils.sFixedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					sendOperation();
				}
			});
		}
	};

	final void sendOperation(){
		final RecordOperation recordOperation = RecordOperation.getInstance(getApplicationContext());
		// Offset 0 with getCount as the limit reads every row present at this moment. Rows added
		// later wait for the next run.
		List<TB_operation> operations = recordOperation.queryAll(0,recordOperation.getCount());
		List<TB_operation> array = new ArrayList<TB_operation>();
		Map<String,Object> mp = new HashMap<String, Object>();
		for(TB_operation operation : operations){
			array.add(operation);
			Log.d(TAG,"sendOperation id = "+operation.getMusicId());
		}

		int code = -1;
		try {
			// Both lookups read the installed package named here. If it is missing, build stays -1
			// and version stays empty, and the upload is still sent.
			code = getPackageManager().getPackageInfo("com.car.app.voicenews",0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("msg", e.getMessage());
		}
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo("com.car.app.voicenews",0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("msg", e.getMessage());
		}
		// Nothing is sent when the table is empty or when the previous post has not yet called
		// back.
		if(!array.isEmpty() && isSend){
			isSend = false;
			RootParams rootParams = new RootParams("article","operation");
			rootParams.addParams("device", "android");
			rootParams.addParams("build", code);
			rootParams.addParams("version",versionName);
			rootParams.addParams("eventList", array);

			SmartHttpUtils.getInst().sendPost(getApplicationContext(), rootParams, new SmartCallBack(){
				@Override
				public void onEnd() {
					super.onEnd();
				}
				@Override
				public void onFail(Exception e, ResponseHeader header) {
					super.onFail(e, header);
					// allow the next timer run to retry the upload
					isSend = true;
				}
				@Override
				public void onSuccess(SmartResultInfo<?> result) {
					Log.d(TAG,"upload success, delete local record");
					// Deletes by each row's stored _id, so only this batch is removed. Rows
					// recorded during the post remain for the next run.
					for(TB_operation operation : array){
						recordOperation.delete(operation.getId());
					}
					isSend = true;
				}
			}, null);
		}
	}
}
