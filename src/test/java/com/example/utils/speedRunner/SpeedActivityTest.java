/*
 * Drives SpeedActivity against the local backend: each test points car.speed.url at a picture the
 * backend serves, starts the activity, presses its start button and then reads the toast and the
 * text views. One test lets the download finish and expects the online toast, 100% and a total of
 * 94. The other stops the backend first and expects the forced offline toast with nothing
 * downloaded.
 */
package com.example.utils.speedRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.TextView;

import com.quaveren.activity.AppDriver;

import server.BackendServer;

/** The speed test (nothing in the app opens it) downloading the backend's picture. */
@RunWith(RobolectricTestRunner.class)
public class SpeedActivityTest {

	private final AppDriver driver = new AppDriver();
	private BackendServer server;

	@After
	public void stopBackend() {
		server.stop();
		// The property is global to the JVM, so it is cleared here so that a later test cannot
		// pick up this test's url.
		System.clearProperty("car.speed.url");
	}

	private void startTest() throws Exception {
		// The API path in the backend's base url is replaced by the picture path, which keeps the
		// host and port.
		System.setProperty("car.speed.url", server.getBaseUrl().replace("car_api/index?", "pic/8f8e9a1b61044bdda0a188a1ad9d79bc.jpg"));
		driver.start(SpeedActivity.class, new Intent());
		driver.find("startButton").performClick();
	}

	@Test
	public void fastDownloadIsOnline() throws Exception {
		server = AppDriver.startBackend();
		startTest();
		assertTrue(driver.runUntil(() -> "online".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		driver.run(1500);
		assertEquals("100%", ((TextView) driver.find("percent")).getText().toString());
		assertEquals("94", ((TextView) driver.find("total")).getText().toString());
	}

	@Test
	public void noDownloadIsOfflineAfterFourTicks() throws Exception {
		server = AppDriver.startBackend();
		// Stopping the server right after starting it leaves the url on a port where nothing
		// listens, so the download receives no bytes.
		server.stop();
		startTest();
		assertTrue(driver.runUntil(() -> "强制offline".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000));
		assertEquals("0kb", ((TextView) driver.find("downloaded")).getText().toString());
	}
}
