/*
 * Offers static helpers that read device state through Android system services. PhoneNetworkType
 * reduces the active connection to a short numeric code string, and isRuning tells whether this
 * app's package owns the foreground task. Each call takes a Context and queries the system afresh,
 * caching nothing, while the two public static fields are plain shared values that other code may
 * read or set.
 */
package com.jaltadex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class uitls {
	public static boolean isBackWork = false;
	public static int articleId= -1 ;
	private static final String TAG = "OperationUitlsTAG";
	private static String  wifi = "1";
	private static String g2 = "5";
	/*
	 * 第三代移动通讯系统（3G）
	 */
	private static String g3 = "4";
	private static String g4 = "2";
	private static String NoNetWork = "6";
	/**
	 * 判断手机网络类型
	 * 
	 * @param context
	 * @return 1: WIFI网络 2: 4G 4: 3G 5: 2G 6：没有网络或未知移动网络
	 */
	public static String PhoneNetworkType(Context context) {
		String netWorkType = null;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo tNetworkInfo = manager.getActiveNetworkInfo();
		// A missing or unavailable active network maps straight to the no-network code.
		if (tNetworkInfo != null && tNetworkInfo.isAvailable()) {
			
			// An active network that is neither Wi-Fi nor mobile matches no branch, so netWorkType
			// stays null and null is returned.
			if (tNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				netWorkType = wifi;
			}
			// The mobile subtype picks the generation: for example an LTE subtype yields "2", and
			// any subtype not listed below falls to the no-network code "6".
			if (tNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 获取手机的联网方式(2g,3g,4g)
				if (tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
					netWorkType = g2;
				} else if (tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPA
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPAP
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSUPA
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS
						|| tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EHRPD) {
					netWorkType = g3;
				} else if (tNetworkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
					netWorkType = g4;
				} else {
					netWorkType = NoNetWork;
				}
			}
		} else {
			netWorkType  = NoNetWork;
		}
		return netWorkType;
	}
	
	
	public static boolean isRuning(Context mContext) {
		boolean isAppRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested, so the check looks at the top task alone.
		List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
			PackageInfo info = null;
			try {
				info = mContext.getPackageManager().getPackageInfo(
						mContext.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String MY_PKG_NAME = info.packageName;
			if (list.size() > 0) {
				Log.d(TAG,"top Activity = "+list.get(0).topActivity.getPackageName()+":"+list.get(0).topActivity);
				// The app counts as running only when the top task's top activity belongs to this
				// package; an empty task list leaves the result false.
				if (list.get(0).topActivity.getPackageName().equals(MY_PKG_NAME))  {
					isAppRunning = true;
					return isAppRunning;
				}
			}
		
		return isAppRunning;
	}
	
}
