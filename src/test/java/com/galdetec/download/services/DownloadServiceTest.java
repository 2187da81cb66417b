/*
 * Exercises DownloadService through the intents the app sends it. setUp starts the backend, puts
 * the device on Wi-Fi and collects every DOWNLOAD_ACTION broadcast; the tests run the main looper
 * through AppDriver, which creates and starts the services the app asks for. Helpers build
 * BeanNews items with any earlier saved file deleted, type 6 commands carrying one item or a list,
 * and a lookup of a broadcast by url and type. One test downloads a single file plus a list that
 * holds one missing file. The other pauses a list while its first file is held back, then resumes
 * it either by adding the list again or by continuing.
 */
package com.galdetec.download.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownHelper;
import com.quaveren.activity.AppDriver;
import com.sun.net.httpserver.HttpServer;

import server.BackendServer;

/** DownloadService as the app sends it commands: single files and lists from stubs/server, the broadcasts the screens listen to, pause. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Intent> broadcasts = new CopyOnWriteArrayList<Intent>();
	private BackendServer server;
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.startBackend();
		AppDriver.onWifi();
		driver = new AppDriver();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, new IntentFilter(DownloadManager.DOWNLOAD_ACTION));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private BeanNews news(String base, String name, int tagType, int like) {
		BeanNews news = new BeanNews();
		news.url = base + name;
		news.tagType = tagType;
		news.like = like;
		// Deleting a file left by an earlier test or round means the isFile and exists checks only
		// see this run's download.
		new File(DownloadManager.getSavePath(news)).delete();
		return news;
	}

	private Intent command(int type) {
		// This is an action intent tied to this app by setPackage; AppDriver resolves it to the
		// service class when it follows started services.
		Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
		intent.setPackage(app.getPackageName());
		return intent.putExtra("type", type);
	}

	private Intent list(BeanNews... items) {
		// A list command is type 6 with is_list set to true and the items in download_list; the
		// items are copied into an ArrayList because putParcelableArrayListExtra takes one.
		return command(6).putExtra("is_list", true).putParcelableArrayListExtra("download_list", new ArrayList<BeanNews>(Arrays.asList(items)));
	}

	private Intent broadcast(String url, int type) {
		for (Intent intent : broadcasts) {
			// Returns the first match in arrival order, or null, which the tests use to assert
			// that a broadcast never came.
			if (url.equals(intent.getStringExtra("url")) && intent.getIntExtra("type", -1) == type) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void downloadsAFileAndAListAndReportsAFailedOne() throws Exception {
		// The backend serves audio under audio/ on the same host and port as its API base url.
		String audio = server.getBaseUrl().replace("car_api/index?", "audio/");
		BeanNews single = news(audio, "news1.mp3", 1, 0);
		BeanNews music = news(audio, "music1.mp3", 2, 1);
		BeanNews joke = news(audio, "joke1.mp3", 3, 1);
		BeanNews missing = news(audio, "missing.mp3", 1, 0);
		// HomeMainPage.onCreate on Wi-Fi; then the single item as MessageReceiver and LoadActy send it, a list as the likes download does
		DownHelper.openDownloadService(app);
		app.startService(command(6).putExtra("item", single));
		app.startService(list(music, joke, missing));

		// The wait is only for the error of the last list item, at most 10 seconds; the checks
		// that follow expect the single item and both liked items to have completed by then.
		assertTrue(driver.runUntil(() -> broadcast(missing.url, DownloadManager.TYPE_ERROR) != null, 10000));
		Intent done = broadcast(single.url, DownloadManager.TYPE_COMPLETED);
		assertEquals(DownloadManager.getSavePath(single), ((BeanNews) done.getParcelableExtra("download_item")).localUrl);
		assertTrue(new File(DownloadManager.getSavePath(single)).isFile());
		assertEquals("100", broadcast(single.url, DownloadManager.TYPE_PROGRESS).getStringExtra("process_progress"));
		for (BeanNews liked : new BeanNews[] { music, joke }) {
			assertTrue(broadcast(liked.url, DownloadManager.TYPE_COMPLETED) != null);
			// Items with like set to 1 are saved under offline_likes.
			assertTrue(DownloadManager.getSavePath(liked).contains("offline_likes"));
			assertTrue(new File(DownloadManager.getSavePath(liked)).isFile());
		}
		assertEquals(DownloadManager.ERROR_NETWORK, broadcast(missing.url, DownloadManager.TYPE_ERROR).getIntExtra("ERROR_CODE_ACTION", -1));
		assertFalse(new File(DownloadManager.getSavePath(missing)).exists());
	}

	/** Three files, the first from a server that holds it back until released, paused while it is held. */
	private BeanNews[] downloadAndPause(HttpServer slow) throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		slow.createContext("/", exchange -> {
			try {
				// The handler blocks here, so the first download gets no response until countDown
				// runs after the pause.
				release.await();
			} catch (InterruptedException e) {
			}
			// 20000 bytes is the length checked on the saved file once the downloads resume.
			exchange.sendResponseHeaders(200, 20000);
			exchange.getResponseBody().write(new byte[20000]);
			exchange.close();
		});
		slow.start();
		String audio = server.getBaseUrl().replace("car_api/index?", "audio/");
		BeanNews[] items = { news("http://127.0.0.1:" + slow.getAddress().getPort() + "/", "slow.mp3", 1, 0),
				news(audio, "news2.mp3", 1, 0), news(audio, "news3.mp3", 1, 0) };
		app.startService(list(items));
		// About 500 ms lets the service take the list and block on the slow first item before the
		// pause is sent.
		driver.run(500);
		// off Wi-Fi HomeMainPage pauses the downloads
		DownHelper.pauseDownloadService(app);
		driver.run(300);
		// The held response is released only after the pause, and a further second of running must
		// still complete none of the three items or write any of their files.
		release.countDown();
		driver.run(1000);
		for (BeanNews item : items) {
			assertEquals(null, broadcast(item.url, DownloadManager.TYPE_COMPLETED));
			assertFalse(new File(DownloadManager.getSavePath(item)).exists());
		}
		return items;
	}

	@Test
	public void pausedDownloadsWaitUntilTheyAreAddedAgainOrContinued() throws Exception {
		// Each round gets cleared broadcasts and a fresh slow server. In the false round the same
		// list is sent again to resume; in the true round the continue command is used.
		for (boolean continued : new boolean[] { false, true }) {
			broadcasts.clear();
			HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			try {
				BeanNews[] items = downloadAndPause(slow);
				if (continued) {
					DownHelper.continueDownloadService(app);
				} else {
					app.startService(list(items));
				}
				assertTrue(driver.runUntil(() -> Arrays.stream(items).allMatch(item -> broadcast(item.url, DownloadManager.TYPE_COMPLETED) != null), 10000));
				// The first item, cut off by the pause, is saved whole at 20000 bytes after
				// resuming.
				assertEquals(20000, new File(DownloadManager.getSavePath(items[0])).length());
			} finally {
				slow.stop(0);
			}
		}
	}
}
