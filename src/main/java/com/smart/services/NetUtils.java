/*
 * Decides whether the device is online from two things: the system's active network and the result
 * of a background HTTP GET. Each ping runs on a one-thread executor or on an executor the caller
 * passes in. It stores its result in a synchronized static flag and broadcasts that result with
 * ACTION_NETWORK_NOT_AVAILABLE. checkNet reads the flag, so its answer reflects the last ping that
 * finished, not the one it has just queued. The flag starts as true, so until a ping completes
 * only the system state decides.
 */
package com.smart.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 网络检查
 */
public class NetUtils {

	/** 联网失败通知 */
	public static final String ACTION_NETWORK_NOT_AVAILABLE = "com.quaveren.action.network_not_avail";
	/** 联网失败通知 是否联网 */
	public static final String KEY_NETWORK_STATUS = "network_status";
	/**
	 * 单线程
	 * SINGLE THREAD EXECUTOR
	 */
	private static ExecutorService sFixedThreadPool = Executors.newFixedThreadPool(1);
	/** 是否有网络，ping百度 */
	private static boolean sNetworkConnected = true;
 
	

	public interface NetBroadCast {
		/** 没网 */
		public static final String NET_FAIL = "fail";
		/** 使用wifi */
		public static final String NET_WIFI = "wifi";
		/** 使用流量 */
		public static final String NET_3G = "3g";
		/** 没想到的 */
		public static final String NET_UNKNOWN = "unknown";
		/** Action */
		public static final String NET_BROAD_ACTION = "ObserverNetService_NetBroadCast";
		/** Key */
		public static final String NET_TYPE_KEY = "ObserverNetService_NetBroadCast_type";
	}
	/** Is the wifi is enable */
	public static boolean isWifi(Context context) {
		// Only the active network counts: type 1 is ConnectivityManager.TYPE_WIFI. With no active
		// network, the result is false.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connMgr.getActiveNetworkInfo();
		if (mWifi != null && mWifi.getType() == 1) {
			return true;
		}
		return false;
	}

	/** Is the 3G is enable */
	public static boolean is3G(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connMgr.getActiveNetworkInfo();
		// Type 0 is ConnectivityManager.TYPE_MOBILE, so any cellular connection counts.
		if (mWifi != null && mWifi.getType() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 是否连接网络
	 */
	public static boolean checkNet(final Context ctx ) {

		try {
			// The ping is queued and never awaited, so it only updates the flag for later calls.
			sFixedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					pingBaidu(ctx);
				}
			});
			ConnectivityManager cwjManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cwjManager == null) {
				return false;
			}
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			// isConnected and the CONNECTED state must both hold, and the cached ping result must
			// also be true. Any exception, such as a null Context reaching getSystemService, ends
			// in false.
			if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
				Log.d("freedebug", "sNetworkConnected" +  getNetworkConnectStatus());
				if ( getNetworkConnectStatus()) {
					return true;
				}

			}
		} catch (Exception e) {
		}
		return false;
	}


	private static synchronized boolean getNetworkConnectStatus(){
		return sNetworkConnected;
	}

	/**
	 * This method blocks; the callers shown here run it on an executor. A 200 response marks the
	 * device online. Any other code marks it offline, and so does an IOException, such as a 3000
	 * ms connect or read timeout.
	 */
	static void pingBaidu(Context ctx) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL("http://www.baidu.com");
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			//设置连接超时
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			int code = connection.getResponseCode();
			Log.d("freedebug", "pingBaidu code = " + code);
			Log.d("freedebug", "pingBaidu response message = " + connection.getResponseMessage());
			Log.d("freedebug", "pingBaidu response cotent = " + connection.getContent());
			if (code == HttpURLConnection.HTTP_OK) {
				setNetworkConnectStatus(true);
			} else {
				setNetworkConnectStatus(false);
			}


		} catch (IOException e) {
			e.printStackTrace();
			Log.d("freedebug", "e:" + e.getMessage());
			setNetworkConnectStatus(false);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		// Broadcasts after every ping, whether the device is online or not, carrying the flag's
		// new value.
		notifyNetworkNotAvailable(ctx, sNetworkConnected);

	}

	/**
	 *  尝试是否右网络情况
	 */
	public static void pingBaidu(final Context ctx, ExecutorService executor) {
		// A null executor falls back to the shared single-thread pool, so pings queued here and by
		// checkNet then run one after another.
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					pingBaidu(ctx);
				}
			});
		} else {
			sFixedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					pingBaidu(ctx);
				}
			});
 		}
	}
 
	/**
	 * Synchronized with getNetworkConnectStatus, so a value written on the ping thread is visible
	 * to threads that call checkNet.
	 */
	private static synchronized void setNetworkConnectStatus(boolean connect) {
		sNetworkConnected = connect;
	}

 
 
	/**
	 * Goes through Context.sendBroadcast, not the local manager in BroadSingleUtils. The extra is
	 * true when the last ping succeeded.
	 */
	private static void notifyNetworkNotAvailable(Context ctx, boolean status) {
		Intent intent = new Intent(ACTION_NETWORK_NOT_AVAILABLE);
		intent.putExtra(KEY_NETWORK_STATUS, status);
		ctx.sendBroadcast(intent);
	}
}
