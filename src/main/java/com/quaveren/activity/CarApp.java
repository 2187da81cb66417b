/*
 * Application startup. It creates the log-upload cache, installs the crash handler, sets up the
 * image loader, then creates and binds the music ServiceManager and prepares the card folders.
 * After that it starts background cleanup, offline loading, location updates and push
 * registration. Static fields hold state shared by the pages: the ServiceManager, a copy-on-write
 * contact list, and a list of page class names used as a stack whose last entry is the top page.
 */
package com.quaveren.activity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.LocationClient;
import com.beans.ContactInfoBean;
import com.dralafen.LogUploadCache;
import com.galdetec.download.utils.DownHelper;
import com.ldw.music.service.ServiceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.android.tpush.XGPushManager;

/**
 * The application: sets up the image loader, the crash handler, the folders on the card, the
 * shared caches and the music service client, and keeps the class names of the pages alive now
 * (the top is the last one).
 */
public class CarApp extends Application {

	public static ServiceManager serviceManager = null;

	/**
	 * Copy-on-write, so the list can be iterated while another thread changes it, without locking.
	 */
	public static List<ContactInfoBean> contactList = new CopyOnWriteArrayList<ContactInfoBean>();

	private static LogUploadCache shareInfo = null;

	/**
	 * The last element is the top page; the list is not synchronized.
	 */
	private static final List<String> runningClasses = new ArrayList<String>();

	SharedPreferences preferences = null;

	SharedPreferences deviceSharedPrefs = null;

	Context appContext = null;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		preferences = getSharedPreferences("DeviceSh_village", MODE_PRIVATE);
		// Both fields refer to the same preferences file.
		deviceSharedPrefs = preferences;
		shareInfo = new LogUploadCache(this);
		CrashHandler.getInstance().init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		reInitData();
		DownHelper.iniSdCard(this);
		new Thread(new CleanRubbishTask(this)).start();
		new OfflineLoadTask(this).execute();
		LocationClient locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationReceiver(this));
		locationClient.start();
		XGPushManager.registerPush(this, new PushRegisterCallback(this));
	}

	/**
	 * Each call creates a new ServiceManager in the static field and starts its bind.
	 */
	public void reInitData() {
		serviceManager = new ServiceManager(this);
		serviceManager.connectService();
	}

	public static LogUploadCache getShareInfo() {
		return shareInfo;
	}

	/**
	 * Returns the same object as getShareInfo.
	 */
	public static LogUploadCache getLogUploadCache() {
		return shareInfo;
	}

	public static List<String> getRunningClasses() {
		return runningClasses;
	}

	public static void pushTopRunningClass(String className) {
		runningClasses.add(className);
	}

	/**
	 * Does nothing on an empty stack.
	 */
	public static void popTopRunningClass() {
		if (!runningClasses.isEmpty()) {
			runningClasses.remove(runningClasses.size() - 1);
		}
	}

	/**
	 * Returns false on an empty stack; otherwise compares the full class name of the top entry.
	 */
	public static boolean isMainPageOnTop() {
		return !runningClasses.isEmpty()
				&& "com.quaveren.activity.HomeMainPage".equals(runningClasses.get(runningClasses.size() - 1));
	}

	float toFloatScale(double value) {
		// Rounds to six decimals, half up, then narrows to float. BigDecimal(double) takes the
		// double's exact binary value, so a decimal tie may round either way.
		return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
	}
}
