/*
 * Robolectric tests for the two counters that DownHelper starts. BatteryInfoService is fed by
 * sticky battery broadcasts, and TrafficCounterService by the shadow traffic counters. The battery
 * test listens for the low-power broadcast and checks the first and latest levels in the service's
 * preferences. It then shortens the warning period to get repeated warnings and checks that they
 * end once the service stops. The traffic test sets the counters before the start and again after
 * more traffic, then reads the per-network differences through ConfigUtils. The default time zone
 * is saved per instance and restored after each test.
 */
package com.example.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.galdetec.download.utils.ConfigUtils;
import com.galdetec.download.utils.DownHelper;
import com.quaveren.activity.AppDriver;

/** The figures BatteryInfoService and TrafficCounterService keep for the statistics page, started as DownHelper starts them. */
@RunWith(RobolectricTestRunner.class)
public class BatteryTrafficServicesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Builds a battery-changed intent with only level and status extras. Sent sticky, it is still
	 * delivered to a receiver registered after the send.
	 */
	private Intent battery(int level, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("status", status);
	}

	@Test
	public void batteryLevelsAreKeptAndALowOneIsWarnedOf() throws Exception {
		AppDriver.setHour(12);
		List<Intent> warnings = new CopyOnWriteArrayList<Intent>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				warnings.add(intent);
			}
		}, new IntentFilter(BatteryInfoService.LOWER_POWER_ACTION));
		AppDriver driver = new AppDriver();
		// Sent before the service starts, so the service finds this level as soon as it registers
		// for battery updates.
		app.sendStickyBroadcast(battery(30, BatteryManager.BATTERY_STATUS_CHARGING));
		// LoadActy at start-up
		DownHelper.openBatteryService(app);

		assertTrue(driver.runUntil(() -> !warnings.isEmpty(), 3000));
		assertTrue(warnings.get(0).getBooleanExtra("isCharge", false));
		SharedPreferences prefs = app.getSharedPreferences(BatteryInfoService.BATTERY_NAME_SERVICE, 0);
		// 30 is the level from the first broadcast. The later broadcast at 80 must leave it
		// unchanged and update only the end value.
		assertEquals(30, prefs.getInt(BatteryInfoService.BATTERY_CONST_BEGIN, 0));
		app.sendStickyBroadcast(battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING));
		driver.run(200);
		assertEquals(30, prefs.getInt(BatteryInfoService.BATTERY_CONST_BEGIN, 0));
		assertEquals(80, prefs.getInt(BatteryInfoService.BATTERY_CONST_END, 0));

		// low again, warned every 100 ms here; once the service stops, no more warnings
		driver.service(BatteryInfoService.class).Warn_Time_Recycle = 100;
		app.sendStickyBroadcast(battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING));
		assertTrue(driver.runUntil(() -> warnings.size() >= 3, 3000));
		app.stopService(new Intent(app, BatteryInfoService.class));
		driver.run(200);
		// The count is taken after the stop and a short run, so a warning already under way is
		// counted before the 10 percent broadcast.
		int warned = warnings.size();
		app.sendStickyBroadcast(battery(10, BatteryManager.BATTERY_STATUS_DISCHARGING));
		driver.run(500);
		assertEquals(warned, warnings.size());
	}

	@Test
	public void trafficIsCountedByNetworkUntilTheServiceStops() throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The operator name set here is expected back under operator_name once the service has
		// run.
		shadowOf(tm).setNetworkOperatorName("中国联通");
		ShadowTrafficStats.setMobileTxBytes(1000);
		ShadowTrafficStats.setMobileRxBytes(2000);
		ShadowTrafficStats.setTotalTxBytes(5000);
		ShadowTrafficStats.setTotalRxBytes(10000);
		AppDriver driver = new AppDriver();
		// LoadActy and HomeMainPage start it, CrashHandler stops it
		DownHelper.openTrafficCount(app);
		driver.run(200);
		// Mobile rises from 1000/2000 to 1500/3000 tx/rx, and total from 5000/10000 to 7500/20000.
		// Wifi is total minus mobile, so it grows by 2500-500=2000 tx and 10000-1000=9000 rx, the
		// values asserted below.
		ShadowTrafficStats.setMobileTxBytes(1500);
		ShadowTrafficStats.setMobileRxBytes(3000);
		ShadowTrafficStats.setTotalTxBytes(7500);
		ShadowTrafficStats.setTotalRxBytes(20000);
		DownHelper.closeTrafficCount(app);
		driver.run(200);

		assertEquals("中国联通", ConfigUtils.getString(app, "operator_name"));
		assertEquals(500, ConfigUtils.getLong(app, "tx_mobile"));
		assertEquals(1000, ConfigUtils.getLong(app, "rx_mobile"));
		assertEquals(2000, ConfigUtils.getLong(app, "tx_wifi"));
		assertEquals(9000, ConfigUtils.getLong(app, "rx_wifi"));
	}
}
