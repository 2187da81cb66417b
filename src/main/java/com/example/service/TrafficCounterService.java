/*
 * A started service that every 10 s reads the device-wide TrafficStats counters and adds their
 * growth since the previous reading to four stored totals, taking Wi-Fi bytes as total minus
 * mobile. The first reading after creation only sets the baseline, and onDestroy stops the loop
 * and counts once more so the last interval is not lost.
 */
package com.example.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.galdetec.download.utils.ConfigUtils;

/**
 * 统计流量：移动网络和其余（Wi-Fi）的收发字节，累加到 ConfigUtils 的
 * "tx_mobile"/"rx_mobile"/"tx_wifi"/"rx_wifi"，并记下运营商 "operator_name"
 */
public class TrafficCounterService extends Service {

	private static final long COUNT_INTERVAL = 10 * 1000;

	private final Handler handler = new Handler();
	/**
	 * -1 means no baseline yet; count() adds nothing until its first supported reading fills these
	 * in.
	 */
	private long lastMobileTx = -1;
	private long lastMobileRx = -1;
	private long lastTotalTx = -1;
	private long lastTotalRx = -1;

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
		long mobileTx = TrafficStats.getMobileTxBytes();
		long mobileRx = TrafficStats.getMobileRxBytes();
		long totalTx = TrafficStats.getTotalTxBytes();
		long totalRx = TrafficStats.getTotalRxBytes();
		if (mobileTx < 0 || mobileRx < 0 || totalTx < 0 || totalRx < 0) {
			return; // 设备不支持
		}
		if (lastMobileTx >= 0) {
			add("tx_mobile", mobileTx - lastMobileTx);
			add("rx_mobile", mobileRx - lastMobileRx);
			// Wi-Fi growth is the change in non-mobile bytes: last total 5000 with mobile 2000,
			// now 8000 with 3000, gives 5000 minus 3000 = 2000.
			add("tx_wifi", totalTx - mobileTx - (lastTotalTx - lastMobileTx));
			add("rx_wifi", totalRx - mobileRx - (lastTotalRx - lastMobileRx));
		}
		lastMobileTx = mobileTx;
		lastMobileRx = mobileRx;
		lastTotalTx = totalTx;
		lastTotalRx = totalRx;
	}

	private void add(String key, long bytes) {
		ConfigUtils.setLong(this, key, ConfigUtils.getLong(this, key) + bytes);
	}
}
