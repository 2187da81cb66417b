/*
 * Robolectric tests that drive LiveListActivity and LiveActivity through AppDriver against a local
 * BackendServer. The first test waits until two streams load, opens the first, starts playback
 * with a simulated voice command, pauses it with the play button and goes back. The second stops
 * the backend before the list starts and expects the loading view hidden and no rows.
 */
package com.example.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.quaveren.activity.AppDriver;

import server.BackendServer;

/** The live list (nothing in the app opens it) and the live player. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

	private final AppDriver driver = new AppDriver();
	private BackendServer server;

	/**
	 * This stop runs after every test, so each test must assign server before anything in it can
	 * fail.
	 */
	@After
	public void stopBackend() {
		server.stop();
	}

	@Test
	public void listOpensAStreamThatPlaysWhenSpokenTo() throws Exception {
		server = AppDriver.startBackend();
		LiveListActivity list = driver.start(LiveListActivity.class, new Intent());
		assertTrue(driver.runUntil(() -> list.liveList.size() == 2, 5000));
		assertEquals(View.GONE, list.loadingView.getVisibility());
		// Row 1 is the first stream (row 0 is the list's header).
		driver.clickItem(driver.find("pullToRefreshListView"), 1);
		assertTrue(driver.runUntil(() -> driver.top() instanceof LiveActivity, 5000));
		LiveActivity live = (LiveActivity) driver.top();
		assertEquals("早高峰路况直播", ((TextView) driver.find("title")).getText().toString());
		driver.run(200);
		assertTrue(SpeechRecognizer.hear("开始"));
		driver.run(500);
		assertEquals("开始", live.statusText.getText().toString());
		// The expected stream path comes from the backend base url, with the api path swapped for
		// the audio file.
		assertEquals(server.getBaseUrl().replace("car_api/index?", "audio/news1.mp3"), shadowOf(live.videoView).getVideoPath());
		assertTrue(live.videoView.isPlaying());
		driver.find("media_play").performClick();
		assertFalse(live.videoView.isPlaying());
		driver.find("back").performClick();
		assertTrue(driver.runUntil(() -> driver.top() == list, 5000));
	}

	@Test
	public void backendDownLeavesTheListEmpty() throws Exception {
		server = AppDriver.startBackend();
		server.stop();
		LiveListActivity list = driver.start(LiveListActivity.class, new Intent());
		assertTrue(driver.runUntil(() -> list.loadingView.getVisibility() == View.GONE, 10000));
		assertTrue(list.liveList.isEmpty());
	}
}
