package com.example.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.galdetec.download.utils.ConfigUtils;

/**
 * 统计本应用的流量：按当前网络累加到 ConfigUtils 的 "tx_mobile"/"rx_mobile"/"tx_wifi"/"rx_wifi"，
 * 并记下运营商 "operator_name"
 */
public class TrafficCounterService extends Service {

	private static final long COUNT_INTERVAL = 10 * 1000;

	private final Handler handler = new Handler();
	private long lastTx = -1;
	private long lastRx = -1;

	private final Runnable countTask = new Runnable() {
		@Override
		public void run() {
			count();
			handler.postDelayed(this, COUNT_INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		ConfigUtils.setString(this, "operator_name", tm.getNetworkOperatorName());
		handler.post(countTask);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(countTask);
		count();
		super.onDestroy();
	}

	private void count() {
		int uid = getApplicationInfo().uid;
		long tx = TrafficStats.getUidTxBytes(uid);
		long rx = TrafficStats.getUidRxBytes(uid);
		if (tx < 0 || rx < 0) {
			return; // 设备不支持
		}
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (lastTx >= 0 && info != null) {
			String kind = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
			ConfigUtils.setLong(this, "tx_" + kind, ConfigUtils.getLong(this, "tx_" + kind) + tx - lastTx);
			ConfigUtils.setLong(this, "rx_" + kind, ConfigUtils.getLong(this, "rx_" + kind) + rx - lastRx);
		}
		lastTx = tx;
		lastRx = rx;
	}
}
