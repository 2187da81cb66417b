package com.example.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.quaveren.activity.AppDriver;
import com.quaveren.activity.HomeMainPage;
import com.quaveren.activity.LoadActy;

import server.BackendServer;

/** A call while the home page plays: PhoneStateReceiver (registered by HomeMainPage) and CallStateListener tell the app, which comes back after the call. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aCallIsReportedAndTheAppComesBackAfterIt() throws Exception {
		BackendServer server = AppDriver.startBackend();
		try {
			AppDriver.pastFirstRun();
			AppDriver driver = new AppDriver();
			driver.start(LoadActy.class, new Intent());
			assertTrue(driver.runUntil(() -> driver.top() instanceof HomeMainPage, 15000));
			List<String> reports = new CopyOnWriteArrayList<String>();
			app.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					reports.add(intent.getStringExtra(PhoneCallBack.PHONE_ACTION_KEY));
				}
			}, new IntentFilter(PhoneCallBack.PHONE_ACTION));
			shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
			TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

			// the system's broadcast of a ringing phone, then the call state itself
			app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
			driver.run(200);
			shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
			driver.run(200);
			shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
			driver.run(200);
			shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "10086");
			// the call rang while the home page was in front: the launcher is started again
			assertEquals(LoadActy.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
			driver.run(1000);

			// listen reports the state at once (idle), then the call
			assertEquals(Arrays.asList(PhoneCallBack.PHONE_BREAK, PhoneCallBack.PHONE_IN_OUT, PhoneCallBack.PHONE_IN_OUT, PhoneCallBack.PHONE_BREAK), reports);
			assertTrue(driver.top() instanceof HomeMainPage);

			// an outgoing call (no ringing): the app is not started again after it
			shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10010");
			driver.run(200);
			shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "10010");
			assertNull(shadowOf(app).peekNextStartedActivity());
		} finally {
			server.stop();
		}
	}
}
