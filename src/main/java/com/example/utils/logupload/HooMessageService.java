/*
 * Runs a background service that uploads cached operation logs every 30 minutes and drives a
 * night-time article download cycle, started by the timer, alarm intents or a Wi-Fi connection.
 * beginDownload either starts a queued batch or reports finished and unfinished records to get a
 * new list; that reply goes through DownloadListCallBack and DownloadListSaveTask back to
 * startNightDownload. Download results return as broadcasts to DownloadActionReceiver, which
 * records successes and resumes failed URLs. The shared isDownloading flag lets only one cycle run
 * at a time. Early exits in startNightDownload and in the list callback clear it, and so does the
 * success of the batch's last item.
 */
package com.example.utils.logupload;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.beans.BeanDownSuc;
import com.beans.BeanNews;
import com.beans.BeanUserInfo;
import com.beans.DataList;
import com.example.utils.DateUtils;
import com.example.utils.NetworkClassHelper;
import com.example.utils.offlinedata.DownSqlUtil;
import com.example.utils.offlinedata.DownloadItem;
import com.example.utils.offlinedata.DownloadRecord;
import com.google.gson.Gson;
import com.quaveren.activity.CarApp;
import com.quaveren.helper.LikeHelper;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.view.ToastUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HooMessageService extends Service {

	private final String tag = "HooMessageServiceTAG";
	public static String messageTypeKey = "MSG_KEY_messageType";
	public static String messageIdKey = "MSG_KEY_messageId";
	public static String messageUrlKey = "MSG_KEY_messageUrl";
	public static String actionKey = "MSG_KEY_action";
	public static String bgFlagAction = "BG_FLAG_ACTION";
	public static String bgFlagKeyState = "BG_FLAG_KEY_STATE";
	public static String bgState1 = "BG_STATE_1";
	public static String bgState2 = "BG_STATE_2";
	public static String bgState3 = "BG_STATE_3";
	public static String bgState4 = "BG_STATE_4";
	public static String bgStateNormal = "BG_STATE_NROMAL";
	Context context = null;// 上下文
	/**
	 * Period of the sync timer: 30 * 60 = 1800 seconds, scheduled below as 1,800,000 ms.
	 */
	public int loopIntervalSeconds = 30 * 60;// 时间间隔
	// 操作缓存管理
	LogUploadCache uploadManager = null;
	// 下载状态缓存管理
	TrafficCache downloadCache = null;
	// 数据库管理
	DownSqlUtil offlineDataManager = DownSqlUtil.getInstance();

	// 定时器
	private Timer loopTimer, cycleTimer;
	private Timer retryTimer = null;
	private TimerTask retryTask = null;

	// 下载List广播接收器
	BroadcastReceiver downloadListReceiver = new DownloadActionReceiver(this);
	// 8h
	final int windowIntervalMillis = 8 * 60 * 60 * 1000;
	// 句柄
	@SuppressLint("HandlerLeak")
	Handler handler = new ServiceHandler(this);

	BeanUserInfo userInfo = null;
	String extraText = "";
	int counter = 0;
	SharedPreferences prefs = null;
	/**
	 * Scratch list, cleared and refilled from the stored download records on each state report.
	 */
	List<DownloadRecord> pendingItems = new ArrayList<>();
	int syncCount = 0;
	/**
	 * Shared client: reportDownloadState raises its timeout, and the list callback restores it.
	 */
	SmartHttpUtils httpClient = SmartHttpUtils.getInst();
	/**
	 * Replaced on each upload with the params read from the upload cache.
	 */
	uploadParamsData uploadData = new uploadParamsData();
	List<String> urlList = new ArrayList<>();
	int pageIndex = 1;

	/**
	 * When true, startUrlDownload also shows a toast with the URL being resumed.
	 */
	static public boolean isDebug = false;

	/**
	 * Called for a type-1 broadcast. If the finished item has the id of the last item queued by
	 * startNightDownload, the cycle counts as done and isDownloading is cleared so the next
	 * trigger can start a new one.
	 */
	void handleDownloadSuccess(Intent intent) {
		Log.d(tag,"Download success write record to file");
		final BeanNews item = intent
				.<BeanNews> getParcelableExtra("download_item");
		Log.d(tag,"Download success downTitle:"+item.title);
		if (lastQueuedItem != null && lastQueuedItem.id == item.id) {
			Log.d(tag,"The last item is downaded");
			isDownloading = false;
			lastQueuedItem = null;
		}
		// Pairs the local path with the online URL and a timestamp, for the download cache.
		final BeanDownSuc tmp = new BeanDownSuc();
		final String path = item.localUrl;
		tmp.time = DateUtils.getCurrentTimeString();
		tmp.url = path;
		tmp.OnLineUrl = item.url;
		tmp.title = item.title;
		Log.d(tag,"save record path="+path);
		Log.d(tag,"save record OnLineUrl="+tmp.OnLineUrl);
		// A record is saved on the pool only when both the title and the local path are non-empty;
		// otherwise the success is logged and dropped.
		if (!TextUtils.isEmpty(tmp.title) && !TextUtils.isEmpty(tmp.url)) {
			final String url = item.url;
			Log.d(tag,"save record url="+url);
			DownloadStorageUtils.sFixedThreadPool.execute(new SaveDownloadRecordTask(this, item, url, tmp));
		}
	}

	/**
	 * The service is started, not bound; returning null refuses binding.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Sets up the cache, the tables and the prefs before starting the timer, whose first run has
	 * no delay, and before registering the receivers that call into the download code.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		isDownloading = false;
		context = HooMessageService.this;
		downloadCache = new TrafficCache(context);
		offlineDataManager.createTables();
		prefs = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);
		uploadManager = CarApp.getShareInfo();
		loopTimer = new Timer();
		// Runs once at once, then every 1,800,000 ms on the Timer's own thread; the task only
		// posts message 0 to the handler.
		loopTimer.schedule(new PeriodicSyncTask(this), 0, loopIntervalSeconds * 1000);
		registerDownloadReceiver();
		IntentFilter filter = new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE");
		context.registerReceiver(connectivityReceiver, filter);
		Log.i(tag, "startService onCreate");
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(connectivityReceiver);
		try {
			if (loopTimer != null) {
				loopTimer.cancel();
			}
			if (cycleTimer != null) {
				cycleTimer.cancel();
			}
			unregisterDownloadReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleAlarm(intent);
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(tag,"onStart");
		if (intent == null) {
			Log.d(tag,"onStart intent is null");
			return Service.START_STICKY;
		}
		onStart(intent, startId);
		return Service.START_STICKY;
	}

	/**
	 * Starts an alarm-triggered download check only when the intent carries alarm=true and flag=1;
	 * any other start, including the default flag 0, does nothing here.
	 */
	private void handleAlarm(Intent intent) {
		final boolean alarm = intent.getBooleanExtra("alarm", false);
		final int state = intent.getIntExtra("flag", 0);
		Log.d(tag, "onStart alarm = " + alarm);
		if (alarm && state == 1) {
			DownloadStorageUtils.sFixedThreadPool.execute(new AlarmDownloadTask(this));
		}
	}

	/**
	 * Last item of the batch most recently sent to the download service; handleDownloadSuccess
	 * compares ids with it to detect the end of the batch.
	 */
	private BeanNews lastQueuedItem = null;

	/**
	 * Sends the whole batch to the download service in one type-6 intent, and only on Wi-Fi. An
	 * empty batch or any other network ends the cycle at once by clearing isDownloading.
	 */
	void startNightDownload(final ArrayList<BeanNews> tmpItems) {
		Log.d(tag,"doNightDownload");
		if (tmpItems.isEmpty()) {
			isDownloading = false;
			return;
		}
		final int networkOper = NetworkClassHelper
				.getNetworkClass(getApplicationContext());
		// -101 is the wifi network class
		if (networkOper != -101) {
			Log.d(tag,"Not wifi case do not download in background");
			isDownloading = false;
		} else {
			Log.d(tag,"wifi case do download in background");
			lastQueuedItem = tmpItems.get(tmpItems.size() - 1);
			Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
			// setPackage makes the intent explicit to this app, which startService needs when
			// targeting a service by action.
			intent.setPackage(context.getPackageName());
			intent.putExtra("type", 6);
			intent.putParcelableArrayListExtra("download_list", tmpItems);
			intent.putExtra("is_list", true);
			context.startService(intent);
		}
	}

	/**
	 * Reads the cached events and actions and returns when both lists are empty. Otherwise it
	 * posts them as two JSON arrays to the article/operation endpoint.
	 */
	final void uploadOperationLog() {
		uploadData = uploadManager.getUploadParams();
		if (uploadData.eventList.isEmpty() && uploadData.actionList.isEmpty()) {
			return;
		}
		final RootParams rootParams = new RootParams("article", "operation");
		rootParams.addParams("eventList", new Gson().toJson(uploadData.eventList));
		rootParams.addParams("actionList",new Gson().toJson(uploadData.actionList));
		// The cache is cleared when the request is sent, before any reply arrives, so the next run
		// starts only from entries added after this point.
		uploadManager.clearUploadParams();
		httpClient.sendPost(context, rootParams, new UploadOperationCallBack(this), null);
	}

	/**
	 * True for any hour from 0 to 7 inclusive, so 07:45 still counts: hour 7 passes h <= 7, and
	 * hour 8 is the first outside the window.
	 */
	final boolean isNightWindow() {
		Time t = new Time();
		t.setToNow();
		int h = t.hour;
		Log.d(tag, "hour = " + h + ", m = " + t.hour);
		if (h >= 0 && h <= 7) {
			return true;
		}
		return false;
	}

	boolean isDownloading = false;
	/**
	 * Guarded by isDownloading, so repeated triggers within one cycle do nothing. With fewer than
	 * 10 queued items, for example 6, it asks the server for a new list; with 10 or more it starts
	 * all of them as one batch.
	 */
	final void beginDownload() {
		if (isDownloading) {
			Log.d(tag,"already enable download");
			return;
		}
		isDownloading = true;
		List<DownloadItem> list = 	offlineDataManager.getToBeDownloadItems();
		if(list.isEmpty() || list.size() < 10)
		{
			Log.d(tag,"beginDownload need to get download list:"+list.size());
			reportDownloadState(list);
		}else 
		{
			 ArrayList<BeanNews> lists = LikeHelper.toBeanNewsList(list);
			startNightDownload(lists);
		}

	}

	/**
	 * From Android 13 (TIRAMISU), RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from
	 * this app.
	 */
	void registerDownloadReceiver() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.galdetec.download.activities.DownloadListActivity");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(downloadListReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(downloadListReceiver, filter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Resumes one URL with a type-5 intent and an empty title; a failure to start the service is
	 * printed and dropped.
	 */
	public void startUrlDownload(String url)
	{
		try {
			if (isDebug) {
				ToastUtils.showMsg(context,"继续" + url);
			}
			Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
			intent.setPackage(context.getPackageName());
			intent.putExtra("type", 5);
			intent.putExtra("url", url);
			intent.putExtra("Title", "");
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered, for example after a failed
	 * registration; that case is printed here instead.
	 */
	void unregisterDownloadReceiver() {
		try {
			unregisterReceiver(downloadListReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds comma-terminated id lists from the stored records. Ids 5 (state 1), 7 (state 2) and 9
	 * (state 1) give finished "5,9," and unFinish "7,"; records in other states are left out.
	 * first is 1 until a list has been saved.
	 */
	private void reportDownloadState(List<DownloadItem> items)
	{
		pendingItems.clear();
		pendingItems.addAll(offlineDataManager.getDownloadRecords());
		String finishedIds = "";
		String unFinishIds = "";
		if (!pendingItems.isEmpty()) {
			for (int i = 0; i < pendingItems.size(); ++i) {
				DownloadRecord item = pendingItems.get(i);
				// state 1: finished, state 2: unfinished
				if (item.state == 1) {
					finishedIds += item.newsId + ",";
				}
				if (item.state == 2) {
					unFinishIds += item.newsId + ",";
				}
			}

		}
		final RootParams rootParams = new RootParams("article", "down");
		rootParams.addParams("finished", finishedIds);
		rootParams.addParams("unFinish", unFinishIds);
		rootParams.addParams("first", prefs.getBoolean("fd", true) ? 1 : 0);
		// Uses a longer timeout for this call; DownloadListCallBack restores the default on both
		// outcomes.
		httpClient.setTimeout(60 * 1000);
		httpClient.sendPost(context, rootParams, new DownloadListCallBack(this), DataList.class);
	}

	/**
	 * Declared after its use in onCreate but initialized with the instance, so it is already set
	 * when onCreate registers it.
	 */
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

}
