package com.jaltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quaveren.activity.AppDriver;

import server.BackendServer;

/** OperationService (started by LoadActy) sends the operation log to article/operation on its 15-minute timer. */
@RunWith(RobolectricTestRunner.class)
public class OperationServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final RecordOperation log = RecordOperation.getInstance(app);
	private AppDriver driver;

	@Before
	public void setUp() {
		log.deleteAll();
		driver = new AppDriver();
	}

	/** LoadActy starts the service; a screen records an action; the timer fires. */
	private OperationService recordAndUpload() throws InterruptedException {
		app.startService(new Intent(app, OperationService.class));
		new RecordOperationMain(app).record(app, OperationId.PLAY, "101", "2024-05-01 08:00:00", "2024-05-01 08:00:05");
		assertTrue(driver.runUntil(() -> log.getCount() == 1 && driver.service(OperationService.class) != null, 5000));
		OperationService service = driver.service(OperationService.class);
		service.task.run();
		return service;
	}

	@Test
	public void uploadsTheLogWithThePushToken() throws Exception {
		BackendServer server = AppDriver.startBackend();
		try {
			recordAndUpload();
			assertTrue(driver.runUntil(() -> log.getCount() == 0, 5000));
			JsonObject p = server.received("operation").get(0);
			assertEquals("1.0", p.get("version").getAsString());
			assertTrue(p.get("eventList").toString().contains("101"));
			// the token the push stand-in gave at registration (CarApp, PushRegisterCallback) goes with every request
			String token = app.getSharedPreferences("DeviceSh_village", 0).getString("token", "");
			assertFalse(token.isEmpty());
			assertEquals(token, p.get("token").getAsString());

			// stopped, it hands over to OperationService2
			app.stopService(new Intent(app, OperationService.class));
			driver.run(100);
			assertNotNull(driver.service(OperationService2.class));
		} finally {
			server.stop();
		}
	}

	/** A screen records an action after the upload has read the log and before the server answers. */
	private void recordDuringUpload(BackendServer server, int uploads, String contentId) throws Exception {
		for (int i = 0; i < 250 && server.received("operation").size() < uploads; i++) {
			Thread.sleep(20);
		}
		new RecordOperationMain(app).record(app, OperationId.PLAY, contentId, "2024-05-01 09:00:00", "2024-05-01 09:00:05");
		for (int i = 0; i < 250 && log.getCount() < 2; i++) {
			Thread.sleep(20);
		}
		assertTrue(driver.runUntil(() -> log.getCount() == 1, 5000));
		assertEquals(contentId, log.queryAll(0, 1).get(0).getContentId());
	}

	@Test
	public void anActionRecordedDuringAnUploadIsKeptForTheNext() throws Exception {
		BackendServer server = AppDriver.startBackend();
		try {
			recordAndUpload();
			recordDuringUpload(server, 1, "102");
			// OperationService2, which takes over when OperationService stops, the same way
			app.stopService(new Intent(app, OperationService.class));
			assertTrue(driver.runUntil(() -> driver.service(OperationService2.class) != null, 5000));
			driver.service(OperationService2.class).task.run();
			recordDuringUpload(server, 2, "103");
		} finally {
			server.stop();
		}
	}

	@Test
	public void keepsTheLogWhenTheServerIsDown() throws Exception {
		AppDriver.startBackend().stop();
		OperationService service = recordAndUpload();
		driver.run(2000);
		assertEquals(1, log.getCount());
		assertTrue(service.isSend);
	}
}
