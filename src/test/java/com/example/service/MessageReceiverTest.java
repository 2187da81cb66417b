/*
 * Robolectric tests for the push path. One starts PushNewPlayService directly with a BeanPush, as
 * MessageReceiver would. The other sends the push as a text broadcast while MusicPlayer plays.
 * setUp starts the backend, marks the network as wifi and builds the push from the backend's audio
 * urls. It also deletes any local copy of the content, so the download test starts without it.
 * tearDown stops the player singleton and the backend, so neither carries into the next test.
 */
package com.example.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.beans.BeanPush;
import com.example.utils.MusicPlayer;
import com.galdetec.download.utils.DownloadStorageUtils;
import com.google.gson.Gson;
import com.quaveren.activity.AppDriver;
import com.quaveren.activity.HomeMainPage;
import com.quaveren.service.PushNewPlayService;
import com.tencent.android.tpush.XGPushBaseReceiver;

import server.BackendServer;

/** A pushed news (the push stand-in's text message) reaching MessageReceiver: downloaded while something plays, else played by PushNewPlayService. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private BackendServer server;
	private AppDriver driver;
	/**
	 * Shared push bean, filled in setUp with urls built from the backend's base url.
	 */
	private BeanPush push = new BeanPush();

	@Before
	public void setUp() throws Exception {
		server = AppDriver.startBackend();
		AppDriver.onWifi();
		driver = new AppDriver();
		String audio = server.getBaseUrl().replace("car_api/index?", "audio/");
		push.title = "推送新闻";
		push.titleUrl = audio + "brief1.mp3";
		push.contentUrl = audio + "news3.mp3";
		// Type 1 and false give the same local path at which the download test later expects the
		// file.
		new File(DownloadStorageUtils.getLocalFilePath(push.contentUrl, 1, false)).delete();
	}

	@After
	public void tearDown() {
		MusicPlayer.getInstance().stop();
		server.stop();
	}

	/**
	 * Sends the push as JSON in a text-message broadcast restricted to this app's package, so only
	 * the app's own receivers get it.
	 */
	private void send() {
		app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_TEXT).setPackage(app.getPackageName())
				.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, new Gson().toJson(push)));
	}

	@Test
	public void whenNothingPlaysTheBriefIsPlayedWithANotification() throws Exception {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// what MessageReceiver starts when neither the home page nor MusicPlayer plays
		app.startService(new Intent(app, PushNewPlayService.class).putExtra("info", push));
		assertTrue(driver.runUntil(() -> shadowOf(notifications).size() == 1, 5000));
		// The service's private MediaPlayer field player is read by reflection, because the test
		// has no other handle on the brief's playback.
		MediaPlayer brief = ReflectionHelpers.getField(driver.service(PushNewPlayService.class), "player");
		assertTrue(driver.runUntil(() -> brief.isPlaying(), 3000));
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("车音乐有新消息", shadowOf(shown).getContentTitle());
		assertEquals(push.title, shadowOf(shown).getContentText());
		// The notification's pending intent must open HomeMainPage with the push flag and the same
		// content url.
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(HomeMainPage.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("push", false));
		assertEquals(push.contentUrl, ((BeanPush) open.getParcelableExtra("info")).contentUrl);

		// a sticky restart hands the service no intent
		driver.service(PushNewPlayService.class).onStartCommand(null, 0, 2);
		// the next push's notification opens the next news
		BeanPush next = new BeanPush();
		next.title = "下一条";
		next.titleUrl = push.titleUrl;
		// Only the content url differs from the first push (news3 becomes news2), so the intent
		// check can tell the two pushes apart.
		next.contentUrl = push.contentUrl.replace("news3", "news2");
		// A second start of the running service must update the text and intent of the first
		// listed notification.
		app.startService(new Intent(app, PushNewPlayService.class).putExtra("info", next));
		assertTrue(driver.runUntil(() -> next.title.equals(shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText()), 5000));
		open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(next.contentUrl, ((BeanPush) open.getParcelableExtra("info")).contentUrl);
	}

	@Test
	public void whilePlayingTheNewsIsDownloadedThenTheHomePageOpens() throws Exception {
		// a device past its first run, playing
		AppDriver.pastFirstRun();
		MusicPlayer.getInstance().playUrl(server.getBaseUrl().replace("car_api/index?", "audio/music1.mp3"));
		assertTrue(driver.runUntil(() -> MusicPlayer.getInstance().isPlaying(), 3000));
		send();
		// The emptiness check comes first, so top() is only called once some screen is open.
		assertTrue(driver.runUntil(() -> !driver.screens.isEmpty() && driver.top() instanceof HomeMainPage, 10000));
		Intent opened = driver.top().getIntent();
		assertTrue(opened.getBooleanExtra("push", false));
		String local = ((BeanPush) opened.getParcelableExtra("info")).localContentUrl;
		// The opened intent must carry the local path of the downloaded content, and a file must
		// exist at that path.
		assertEquals(DownloadStorageUtils.getLocalFilePath(push.contentUrl, 1, false), local);
		assertTrue(new File(local).isFile());
	}
}
