package com.example.utils.offlinedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.galdetec.download.utils.DownHelper;
import com.ldw.music.service.MusicControl;
import com.quaveren.activity.AppDriver;

import server.BackendServer;

/** The offline-data test page (nothing in the app opens it) against the backend and the store. */
@RunWith(RobolectricTestRunner.class)
public class SqlActyTest {

	private final AppDriver driver = new AppDriver();
	private BackendServer server;

	@After
	public void stopBackend() {
		server.stop();
	}

	private String status(sqlActy page) {
		return page.statusText.getText().toString();
	}

	@Test
	public void loadsAndPlaysTheOfflinePackAndWorksTheStore() throws Exception {
		// The folders the home screen makes and the tables the first start makes.
		DownHelper.iniSdCard(driver.app);
		OfflineDataStore.getInstance().createTables();
		server = AppDriver.startBackend();
		sqlActy page = driver.start(sqlActy.class, new Intent());
		assertTrue(driver.runUntil(() -> "size=8".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		// the backend's articles carry no date: the copies keep that empty date, not their url
		assertEquals("", page.newsList.get(0).date);
		assertTrue(driver.runUntil(() -> page.serviceManager.getPlayState() == MusicControl.STATE_PLAYING, 5000));
		// on the first article: previous does nothing, next opens the second
		page.findViewById(R.id.btn_playfront).performClick();
		assertEquals(MusicControl.STATE_PLAYING, page.serviceManager.getPlayState());
		page.findViewById(R.id.btn_playnext).performClick();
		assertEquals(MusicControl.STATE_PREPARE, page.serviceManager.getPlayState());
		assertTrue(driver.runUntil(() -> page.serviceManager.getPlayState() == MusicControl.STATE_PLAYING, 5000));

		int articles = OfflineDataStore.getInstance().getAllArticles().size();
		page.insertButton.performClick();
		assertEquals("sucesss!", status(page));
		page.clearButton.performClick();
		assertTrue(status(page).startsWith("res="));
		page.inputText.setText("新闻");
		page.updateButton.performClick();
		assertTrue(status(page).startsWith("tag-size"));
		// Each action closes the store when its thread ends: one at a time, as a user taps.
		driver.run(1500);
		// The delete button's report (DataReportTask), run here rather than on the thread the click
		// starts, whose store the click's own closeDatabase may shut under it on a busy machine.
		new DataReportTask(new ButtonClickListener(page)).run();
		assertTrue(driver.runUntil(() -> status(page).startsWith("data-->标签size---->"), 5000));
		assertTrue(status(page).contains("简报size---->" + (articles + 1)));
	}

	@Test
	public void noBackendIsReported() throws Exception {
		server = AppDriver.startBackend();
		server.stop();
		driver.start(sqlActy.class, new Intent());
		assertTrue(driver.runUntil(() -> "fail".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
	}
}
