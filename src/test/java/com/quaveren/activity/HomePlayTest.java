package com.quaveren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.SpeechRecognizer;
import com.ldw.music.service.MusicControl;

import server.BackendServer;

/**
 * The start (LoadActy to the playing home page) and the home page's play, pause, next, previous
 * and voice, against the stand-in backend, on a device past its first run on Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePlayTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final AppDriver driver = new AppDriver();
	private BackendServer server;
	private HomeMainPage home;

	@After
	public void stopBackend() {
		server.stop();
	}

	/**
	 * Starts the backend (its data changed by edit, if given; stopped again if not up) and the app at
	 * its launcher, up to the home page, with nothing on the card (an earlier test's night download may have filled it).
	 */
	private void launch(Consumer<JsonObject> edit, boolean up) throws Exception {
		AppDriver.emptyCard();
		AppDriver.pastFirstRun();
		AppDriver.onWifi();
		server = AppDriver.startBackend(data(edit));
		if (!up) {
			server.stop();
		}
		driver.start(LoadActy.class, new Intent(Intent.ACTION_MAIN));
		assertTrue(driver.runUntil(() -> driver.top() instanceof HomeMainPage, 20000));
		home = (HomeMainPage) driver.top();
	}

	/** The backend's data file, changed by edit if given. */
	private File data(Consumer<JsonObject> edit) throws Exception {
		File data = new File("stubs/server/data.json");
		if (edit != null) {
			JsonObject db = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject();
			edit.accept(db);
			data = folder.newFile();
			Files.writeString(data.toPath(), db.toString());
		}
		return data;
	}

	/** Answers the offline-pack offer the home page makes at its start: not now. */
	private void declineOfflinePack() throws Exception {
		assertTrue(driver.runUntil(() -> home.downloadDialog.isShowing(), 10000));
		driver.find("cancel_button").performClick();
	}

	/** The title shown while the music service plays, else "". */
	private String playing() {
		return home.musicService.getPlayState() == MusicControl.STATE_PLAYING ? home.titleNews.getText().toString() : "";
	}

	private void awaitPlaying(String title) throws Exception {
		assertTrue(title, driver.runUntil(() -> playing().equals(title), 15000));
	}

	private String lastSearch() {
		return server.received("articleList").get(server.received("articleList").size() - 1).get("searchKey").getAsString();
	}

	/** Taps the voice button and says the text to the recognizer. */
	private void say(String text) throws Exception {
		driver.find("voice_begin").performClick();
		boolean[] heard = { false };
		assertTrue(driver.runUntil(() -> heard[0] || (heard[0] = SpeechRecognizer.hear(text)), 5000));
	}

	@Test
	public void startPlaysTheBackendsFirstItem() throws Exception {
		launch(null, true);
		// The list opens with the backend's first brief.
		awaitPlaying("今日简报：早高峰路况");
		assertEquals("", server.received("articleList").get(0).get("searchKey").getAsString());
		assertTrue(HomeMainPage.playList.get(0).url.endsWith("/audio/brief1.mp3"));
	}

	@Test
	public void withTheBackendUnreachableTheNetworkFailTunePlays() throws Exception {
		launch(null, false);
		// The offline-pack request fails and the connection check too: the local tune for a failed network plays.
		awaitPlaying("友情提示");
		assertEquals("android.resource://com.car.app.voicenews/raw/local_music_playbyfail_net", HomeMainPage.playList.get(0).url);
		assertEquals(R.drawable.icon_offline, shadowOf(((ImageView) driver.find("home_network_status")).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void playPauseNextPreviousAndTheNextList() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		launch(null, true);
		declineOfflinePack();
		awaitPlaying("今日简报：早高峰路况");
		// A tap on the cover pauses, the play button shows; another tap plays on.
		driver.touch(driver.find("home_flipper_view"));
		assertTrue(driver.runUntil(() -> home.musicService.getPlayState() == MusicControl.STATE_PAUSE && driver.find("home_play_view").isShown(), 2000));
		driver.touch(driver.find("home_flipper_view"));
		assertTrue(driver.runUntil(() -> home.musicService.getPlayState() == MusicControl.STATE_PLAYING, 2000));

		// At its end the second brief comes, then the articles.
		awaitPlaying("今日简报：午间要闻");
		awaitPlaying("早间新闻：城市地铁新线路今日开通");
		// Swiped to the left the next item plays, to the right the one before.
		driver.swipe(driver.find("home_flipper_view"), -150);
		awaitPlaying("科技新闻：新款电动汽车续航突破五百公里");
		driver.swipe(driver.find("home_flipper_view"), 150);
		awaitPlaying("早间新闻：城市地铁新线路今日开通");

		// Third from the end, the next list is asked for; after the last item it plays from its start, its brief.
		int asked = server.received("articleList").size();
		while (HomeMainPage.currentIndex < 7) {
			driver.swipe(driver.find("home_flipper_view"), -150);
			driver.run(200);
		}
		assertEquals(asked + 1, server.received("articleList").size());
		// Swiped to the right at the last item, the one before it plays.
		driver.swipe(driver.find("home_flipper_view"), 150);
		awaitPlaying("笑话：堵车的时候");
		driver.swipe(driver.find("home_flipper_view"), -150);
		awaitPlaying("笑话：导航说前方右转");
		driver.swipe(driver.find("home_flipper_view"), -150);
		awaitPlaying("今日简报：早高峰路况");
		assertEquals(0, HomeMainPage.currentIndex);
	}

	@Test
	public void voiceSearchNextPreviousWeatherAndLikes() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// 月亮代表我的心 is liked.
		launch(db -> db.getAsJsonArray("articles").get(3).getAsJsonObject().addProperty("like", 1), true);
		declineOfflinePack();
		say("笑话");
		awaitPlaying("笑话：堵车的时候");
		assertEquals("笑话", lastSearch());
		say("下一条");
		awaitPlaying("笑话：导航说前方右转");
		say("上一条");
		awaitPlaying("笑话：堵车的时候");
		// A joke plays once: when it ends, the other one plays.
		awaitPlaying("笑话：导航说前方右转");
		int weather = server.received("weather").size();
		say("今天天气怎么样");
		awaitPlaying("今日天气：晴，十八到二十六度");
		assertEquals(weather + 1, server.received("weather").size());
		// (Two taps within 3 s are a too-quick click, which only plays a sound.)
		driver.run(3000);
		say("我喜欢的");
		awaitPlaying("月亮代表我的心");
		assertEquals("我喜欢的", lastSearch());
	}

	@Test
	public void aServerErrorOrAnEmptyListPlaysTheNetworkFailTune() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// Articles without tags break the backend's list (status 4101): the search fails.
		launch(db -> {
			for (JsonElement article : db.getAsJsonArray("articles")) {
				article.getAsJsonObject().remove("tIdList");
			}
		}, true);
		awaitPlaying("友情提示");
		assertEquals(1, home.dataNews.size());

		// A backend with no articles: a search finds nothing, and nothing is recommended.
		server.stop();
		server = AppDriver.startBackend(data(db -> {
			db.add("articles", new JsonArray());
			db.remove("history");
		}));
		say("笑话");
		assertTrue(driver.runUntil(() -> server.received("articleList").stream().anyMatch(p -> p.get("searchKey").getAsString().equals("笑话")), 10000));
		// After the recommend tip, the local recommendation: the two preinstalled tunes.
		assertTrue(driver.runUntil(() -> playing().equals("友情提示") && home.dataNews.size() == 2, 15000));
	}
}
