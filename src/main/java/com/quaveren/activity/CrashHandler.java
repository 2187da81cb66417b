/*
 * Process-wide crash handler. After init installs it as the default uncaught exception handler, an
 * uncaught exception prints its stack trace and shuts down the service manager and download
 * services. It then kills background processes of the app's package and schedules a relaunch of
 * the loading activity at most once per day. Finally it kills the process. The restart counter
 * lives in private preferences keyed by the current date, and the scheduled pending intent is kept
 * so cancelRestart can withdraw it.
 */
package com.quaveren.activity;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.utils.DateUtils;
import com.galdetec.download.utils.DownHelper;

import java.util.Properties;

// 建立監聽UncaughtException的類別
public class CrashHandler  implements Thread.UncaughtExceptionHandler {
	static final String TAG = CrashHandler.class.getSimpleName();

	/**
	 * Eager singleton; init must still be called with a context before the shutdown and restart
	 * steps can reach services, alarms or preferences.
	 */
	private static final CrashHandler INSTANCE = new CrashHandler();
	/**
	 * Handler that was the default before init replaced it.
	 */
	Thread.UncaughtExceptionHandler defaultHandler;
	Context context;
	/**
	 * Only decides whether the stack trace is printed; the shutdown and restart steps run either
	 * way.
	 */
	public boolean enabled = true;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	// 一律視為已處理
	private boolean handleException(Throwable ex) {
		if (ex != null && enabled)
			ex.printStackTrace();

		return true;
	}

	private Properties properties = new Properties();

	 SharedPreferences prefs = null;
	/**
	 * Call once, early, with a context that lives as long as the process; every later step uses it
	 * for services, alarms and preferences.
	 */
	public void init(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);
		// 取得系統預設的exception handler
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 讓Crash Handler成為系統預設的exception handler
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Suffix of the per-day preference key; the full key is the yyyy-MM-dd date followed by this
	 * suffix.
	 */
	final String restartKey = "time_restart";

	public void restartApp() {
		try {
			if (context != null) {
				Intent intent = new Intent();
				intent.setClassName("com.car.app.voicenews",
						 "com.quaveren.activity.LoadActy");
				// FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same request,
				// and the result is kept in restartIntent for cancelRestart.
				restartIntent = PendingIntent
						.getActivity(context, 0, intent,
						PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				
				AlarmManager mgr = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				// Wall-clock alarm one second ahead, held by the system so it still fires after
				// the process is killed in uncaughtException.
				mgr.set(AlarmManager.RTC,
						System.currentTimeMillis() + 1000,
						restartIntent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	PendingIntent restartIntent ;

	/**
	 * Does nothing unless restartApp has already created a pending intent.
	 */
	public void cancelRestart() {
		try {
			if (restartIntent != null && context != null) {
				AlarmManager mgr = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				mgr.cancel(restartIntent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exitApp() {
		if (CarApp.serviceManager != null) {
			CarApp.serviceManager.exit();
			CarApp.serviceManager = null;
		}

	}

	@SuppressWarnings("deprecation")
	void killBackgroundProcesses2() {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(context.getPackageName());
	}

	void closeDownloadServices() {
		if (context != null) {
			DownHelper.closeDownloadService(context);
			DownHelper.closeTrafficCount(context);
		}
	}

	/**
	 * Example: the first crash on a day reads 0, returns true and stores 1; a later crash that day
	 * reads 1, returns false and rewrites 1. Any exception returns false, so no restart is
	 * scheduled.
	 */
	boolean shouldRestart() {
		boolean flag = false;
		try {
			String dateStr = DateUtils.formatCurrentDate("yyyy-MM-dd");
			if (prefs != null) {
				int timeCount = prefs.getInt(dateStr + restartKey, 0);
				if (timeCount < 1) {
					flag = true;
					timeCount+=1;
				}
				// commit writes synchronously, so the count is stored before the process is
				// killed.
				prefs.edit().putInt(dateStr + restartKey, timeCount).commit();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			// 未處理時交給系統預設的handler
				defaultHandler.uncaughtException(thread, ex);
				return;
		}

		// 關閉服務管理
		exitApp();
		// 關閉下載服務
		closeDownloadServices();
		killBackgroundProcesses2();
		
		// The alarm has to be set before the kill below, since nothing runs after it.
		if (shouldRestart()) {
			
			restartApp();

		}
		// 結束process
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}
};
