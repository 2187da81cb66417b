/*
 * Robolectric tests of the night download started by a CarAlarmReceiver broadcast, checked through
 * the DownSqlUtil database and the requests that BackendServer records. setUp recreates an empty
 * download database, marks the network as wifi and sets the hour to 3. tearDown restores the saved
 * time zone. The tests cover three runs. A full run downloads eight items and uploads the queued
 * events. In another, every article is already recorded, so a later request lists them all as
 * finished. With the backend down, nothing is saved until a later alarm reaches the restarted
 * backend.
 */
package com.example.utils.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;

import com.example.utils.offlinedata.DownSqlUtil;
import com.example.utils.offlinedata.DownloadItem;
import com.quaveren.activity.AppDriver;
import com.quaveren.activity.CarApp;
import com.quaveren.receiver.CarAlarmReceiver;

import server.BackendServer;

/** The night download the alarm starts (CarAlarmReceiver → HooMessageService → DownloadService) and the log upload. */
@RunWith(RobolectricTestRunner.class)
public class HooMessageServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final TimeZone zone = TimeZone.getDefault();
	private final DownSqlUtil db = DownSqlUtil.getInstance();

	@Before
	public void setUp() {
		new File(DownSqlUtil.DB_DIR).mkdirs();
		// The file is deleted before createTables, so each test starts from empty tables even
		// though the DownSqlUtil instance is shared.
		new File(DownSqlUtil.DB_DIR + "download_record.db").delete();
		db.createTables();
		AppDriver.onWifi();
		AppDriver.setHour(3);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** The alarm HomeMainPage sets for 00:mm, as AlarmManager delivers it. */
	private void nightAlarm() {
		// An explicit intent naming the receiver class and carrying the alarm action, so the
		// broadcast goes straight to CarAlarmReceiver.
		app.sendBroadcast(new Intent(app, CarAlarmReceiver.class).setAction("com.quaveren.ALARM_START_DOWNLOAD"));
	}

	@Test
	public void nightAlarmDownloadsTheOfflinePackAndUploadsTheLog() throws Exception {
		BackendServer server = AppDriver.startBackend();
		try {
			AppDriver driver = new AppDriver();
			uploadParamsEvent event = new uploadParamsEvent();
			event.pName = "UserCareerActy";
			CarApp.getShareInfo().addUploadEvent(event);
			nightAlarm();

			assertTrue(driver.runUntil(() -> db.getDownloadSuccessItems().size() == 8, 20000));
			// The first down request must carry first=1, and the operation upload must include the
			// event queued above.
			assertEquals("1", server.received("down").get(0).get("first").getAsString());
			assertTrue(server.received("operation").get(0).get("eventList").getAsString().contains("UserCareerActy"));
			for (DownloadItem item : db.getDownloadSuccessItems()) {
				assertTrue(item.localUrl, new File(item.localUrl).exists());
			}
			assertTrue(driver.runUntil(() -> db.getToBeDownloadItems().isEmpty(), 5000));
			// The fd preference must be false after the run. The default of true makes a missing
			// value fail the check.
			assertFalse(app.getSharedPreferences("car_app", 0).getBoolean("fd", true));
			assertTrue(CarApp.getShareInfo().getUploadParams().eventList.isEmpty());
		} finally {
			server.stop();
		}
	}

	@Test
	public void everyArticleDownloadedGivesAnEmptyPackAndTheNextAlarmAsksAgain() throws Exception {
		BackendServer server = AppDriver.startBackend();
		try {
			AppDriver driver = new AppDriver();
			for (int id = 101; id <= 108; id++) {
				// Records ids 101 to 108 as downloaded. The second down request must list them
				// all, each followed by a comma.
				db.saveDownloadRecord("/audio/" + id + ".mp3", id, 1, "t" + id);
			}
			nightAlarm();
			assertTrue(driver.runUntil(() -> server.received("down").size() == 1, 10000));
			// the alarm again until the service, answered an empty list, asks again
			assertTrue(driver.runUntil(() -> {
				nightAlarm();
				return server.received("down").size() >= 2;
			}, 10000));
			assertEquals("101,102,103,104,105,106,107,108,", server.received("down").get(1).get("finished").getAsString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void noNetworkDownloadsNothing() throws Exception {
		// The backend is started and at once stopped, so the alarm's request finds nothing
		// listening at that address.
		AppDriver.startBackend().stop();
		AppDriver driver = new AppDriver();
		nightAlarm();
		driver.run(3000);
		assertTrue(db.getDownloadSuccessItems().isEmpty());
		assertTrue(db.getToBeDownloadItems().isEmpty());
		// the backend back, a later alarm asks for the pack again
		BackendServer server = AppDriver.startBackend();
		try {
			assertTrue(driver.runUntil(() -> {
				nightAlarm();
				return !server.received("down").isEmpty();
			}, 10000));
		} finally {
			server.stop();
		}
	}
}
