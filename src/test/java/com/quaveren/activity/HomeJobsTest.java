package com.quaveren.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beans.BeanNews;
import com.example.utils.FileUtils;
import com.example.utils.logupload.HooMessageService;
import com.example.utils.offlinedata.DownSqlUtil;
import com.galdetec.download.utils.ConfigUtils;
import com.galdetec.download.utils.DownloadStorageUtils;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.jaltadex.RecordOperation;
import com.jaltadex.TB_operation;
import com.ldw.music.service.MusicControl;
import com.quaveren.view.AutoScrollTextViewHInput;

import server.BackendServer;

/**
 * The home screen's jobs besides play, next and voice: likes, the offline pack, weather and briefs,
 * tags and network, push and calls, the guide and what it reports; against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private final AppDriver driver = new AppDriver();
	private BackendServer server;

	@After
	public void stopBackend() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * A device past its first run, the backend up, on Wi-Fi at the given hour; the download service
	 * that the first run left running records what is downloaded. LoadActy opens the home page.
	 */
	private HomeMainPage launch(int hour) throws Exception {
		AppDriver.emptyCard();
		AppDriver.pastFirstRun();
		AppDriver.onWifi();
		AppDriver.setHour(hour);
		server = AppDriver.startBackend();
		driver.app.startService(new Intent(driver.app, HooMessageService.class));
		driver.start(LoadActy.class, new Intent(Intent.ACTION_MAIN));
		assertTrue(driver.runUntil(() -> driver.top() instanceof HomeMainPage && ((HomeMainPage) driver.top()).downloadDialog.isShowing(), 20000));
		// The user reads the offer while the page's start-up ends: its daily download alarm, due
		// since midnight, fires and pauses downloads outside the night.
		driver.run(1000);
		return (HomeMainPage) driver.top();
	}

	/** The offline pack accepted: once it is in, the home page plays what the backend lists, a brief first. */
	private HomeMainPage playing(int hour) throws Exception {
		HomeMainPage home = launch(hour);
		driver.find("ok_ok5_button").performClick();
		assertTrue(driver.runUntil(() -> !home.downloadDialog.isShowing(), 10000));
		driver.run(1500);
		assertTrue(driver.runUntil(() -> playingTitle(home).startsWith("今日简报"), 10000));
		return home;
	}

	private static String playingTitle(HomeMainPage home) {
		return home.musicService.getPlayState() == MusicControl.STATE_PLAYING ? home.titleNews.getText().toString() : "";
	}

	private static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private JsonObject last(String method) {
		return server.received(method).get(server.received(method).size() - 1);
	}

	@Test
	public void likeTheItemPlayTheLikedListAndUnlike() throws Exception {
		HomeMainPage home = playing(20);
		BeanNews brief = HomeMainPage.playList.get(HomeMainPage.currentIndex);
		// Nothing liked yet: the like page offers the discover page; Back returns to the playing home.
		driver.find("goto_like").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof HomeLikeActy && driver.find("discover_layout").isShown(), 5000));
		driver.top().onBackPressed();
		assertTrue(driver.runUntil(() -> driver.top() == home && playingTitle(home).equals(brief.title), 5000));
		// So does its title bar's back button.
		driver.find("goto_like").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof HomeLikeActy, 5000));
		driver.find("home_like_back_btn").performClick();
		assertTrue(driver.runUntil(() -> driver.top() == home, 5000));

		driver.find("btn_like").performClick();
		assertEquals(R.drawable.icon_liked, image((ImageView) driver.find("btn_like")));
		assertTrue(driver.runUntil(() -> !server.received("like").isEmpty(), 5000));
		assertEquals(brief.id, last("like").get("articleId").getAsInt());
		assertEquals(1, last("like").get("flag").getAsInt());
		// The liked item is kept for offline play; once downloaded it is in the liked list.
		assertTrue(driver.runUntil(() -> DownSqlUtil.getInstance().getLikedSuccessItemsGroupByAlbum().size() == 1, 5000));
		driver.find("goto_like").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof HomeLikeActy && ((GridView) driver.find("home_like_grid_view")).getCount() == 1, 5000));
		driver.clickItem(driver.find("home_like_grid_view"), 0);
		assertTrue(driver.runUntil(() -> driver.top() == home && playingTitle(home).equals(brief.title)
				&& HomeMainPage.playList.size() == 1 && HomeMainPage.playList.get(0).like == 1, 10000));

		driver.find("btn_like").performClick();
		assertEquals(R.drawable.icon_unliked, image((ImageView) driver.find("btn_like")));
		assertTrue(driver.runUntil(() -> last("like").get("flag").getAsInt() == 0, 5000));
	}

	@Test
	public void offlinePackDownloadsThenPlaysWithoutNetwork() throws Exception {
		HomeMainPage home = launch(20);
		// Not now: the pack stays on offer behind the download button.
		driver.find("cancel_button").performClick();
		driver.find("home_download_offline").performClick();
		assertTrue(home.downloadDialog.isShowing());
		TextView size = (TextView) driver.find("file_size");
		assertEquals("1MB", size.getText().toString());
		driver.find("ok_ok5_button").performClick();
		assertEquals("为了你更好地听音乐，你有1M的离线音频节目包，正在下载", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.runUntil(() -> !home.downloadDialog.isShowing(), 10000));
		// The running total is the eight files' 9216 bytes.
		assertEquals("0.01MB", size.getText().toString());
		for (String file : new String[] { "news/news1.mp3", "musics/music3.mp3", "jokes/joke2.mp3" }) {
			assertTrue(file, new File(DownloadStorageUtils.FILE_OFF_ROOT + file).exists());
		}
		assertTrue(driver.runUntil(() -> playingTitle(home).startsWith("今日简报"), 10000));

		// The network goes: when the brief ends, the list can't be had, and the pack plays.
		server.stop();
		driver.app.sendBroadcast(new Intent("com.quaveren.action.network_not_avail").putExtra("network_status", false));
		driver.run(100);
		assertEquals(R.drawable.icon_offline, image((ImageView) driver.find("home_network_status")));
		assertTrue(driver.runUntil(() -> home.musicService.getPlayState() == MusicControl.STATE_PLAYING
				&& !DownloadStorageUtils.hasDownloadFile(HomeMainPage.playList.get(HomeMainPage.currentIndex).url).isEmpty(), 60000));
	}

	@Test
	public void weatherInItsHoursThenBriefsThenRecommendations() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		HomeMainPage home = launch(10);
		driver.find("ok_ok5_button").performClick();
		for (String title : new String[] { "今日天气：晴，十八到二十六度", "今日简报", "早间新闻：城市地铁新线路今日开通" }) {
			assertTrue(title, driver.runUntil(() -> playingTitle(home).startsWith(title), 10000));
		}
		// Once a day: the weather is not due again today.
		assertFalse(home.isWeatherTime());
		// The list after it is asked for with the weather as the item finished.
		assertTrue(server.received("articleList").stream().anyMatch(p -> p.has("finishId") && p.get("finishId").getAsInt() == 501));

		// A search the backend finds nothing for: its recommendation, after the recommend tip.
		say("天文学");
		assertTrue(driver.runUntil(() -> home.mediaPlayerTips != null && shadowOf(home.mediaPlayerTips).getSourceResId() == FileUtils.getVoiceResId(driver.app, 5), 5000));
		assertTrue(driver.runUntil(() -> playingTitle(home).equals("科技新闻：新款电动汽车续航突破五百公里"), 10000));

		// Off Wi-Fi the recommendation is local: the pack, after the same tip.
		AppDriver.onMobile(TelephonyManager.NETWORK_TYPE_LTE);
		say("天文学");
		assertTrue(driver.runUntil(() -> home.effectPlayer != null && shadowOf(home.effectPlayer).getSourceResId() == FileUtils.getVoiceResId(driver.app, 5), 5000));
		assertTrue(driver.runUntil(() -> home.musicService.getPlayState() == MusicControl.STATE_PLAYING
				&& !DownloadStorageUtils.hasDownloadFile(HomeMainPage.playList.get(HomeMainPage.currentIndex).url).isEmpty(), 15000));
	}

	/** Taps the voice button and says the text to the recognizer. */
	private void say(String text) throws Exception {
		driver.find("voice_begin").performClick();
		boolean[] heard = { false };
		assertTrue(driver.runUntil(() -> heard[0] || (heard[0] = SpeechRecognizer.hear(text)), 5000));
	}

	@Test
	public void tagsInTheVoicePanelNetworkIconAndDataWarning() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// 400 MB received on mobile data so far, nothing sent: the warning level counts both.
		ConfigUtils.setLong(driver.app, "rx_mobile", 400L << 20);
		HomeMainPage home = launch(20);
		driver.find("cancel_button").performClick();
		// The tags of the list the backend sent for a search scroll in the voice panel.
		say("新闻");
		assertTrue(driver.runUntil(() -> playingTitle(home).equals("早间新闻：城市地铁新线路今日开通"), 10000));
		assertEquals(100, home.warnLevel);
		AutoScrollTextViewHInput tags = (AutoScrollTextViewHInput) driver.find("tanmuViewInput");
		// They take the first places of the panel's five.
		assertArrayEquals(new String[] { "新闻", "科技", "体育" }, Arrays.copyOf(tags.getTanmuStrings(), 3));
		driver.find("voice_begin").performClick();
		assertTrue(tags.isShown() && tags.scrolling);
		driver.find("footer_view").performClick();

		ImageView icon = (ImageView) driver.find("home_network_status");
		AppDriver.onMobile(TelephonyManager.NETWORK_TYPE_LTE);
		driver.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		driver.run(100);
		assertEquals(R.drawable.icon_4g, image(icon));
		assertEquals("4G网络", ShadowToast.getTextOfLatestToast());
		AppDriver.offNetwork();
		driver.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		driver.run(100);
		assertEquals(R.drawable.icon_offline, image(icon));
		AppDriver.onMobile(TelephonyManager.NETWORK_TYPE_UMTS);
		driver.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		driver.run(100);
		assertEquals(R.drawable.icon_3g, image(icon));

		// On mobile data, what is not on the card is played only after the user agrees.
		driver.run(3000);
		say("笑话");
		assertTrue(driver.runUntil(() -> driver.root().findViewById(R.id.tip_message) != null, 10000));
		assertEquals("当前处于非WIFI网络，收听会消耗流量，是否继续？", ((TextView) driver.find("tip_message")).getText().toString());
		driver.find("tip_confirm").performClick();
		assertTrue(driver.runUntil(() -> playingTitle(home).startsWith("笑话"), 5000));
	}

	@Test
	public void resumeOn4GAndVoiceOn2G() throws Exception {
		HomeMainPage home = launch(20);
		driver.find("cancel_button").performClick();
		// Back on the page on 4G, the network counts as good mobile data (2), not as 2G (1).
		AppDriver.onMobile(TelephonyManager.NETWORK_TYPE_LTE);
		driver.find("goto_like").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof HomeLikeActy, 5000));
		driver.top().onBackPressed();
		assertTrue(driver.runUntil(() -> driver.top() == home, 5000));
		assertEquals(2, home.networkType);
		// On 2G the voice search goes on as on 3G: the data question, then the result.
		AppDriver.onMobile(TelephonyManager.NETWORK_TYPE_EDGE);
		say("笑话");
		assertTrue(driver.runUntil(() -> driver.root().findViewById(R.id.tip_message) != null, 10000));
		driver.find("tip_confirm").performClick();
		assertTrue(driver.runUntil(() -> playingTitle(home).startsWith("笑话"), 5000));
	}

	@Test
	public void pushNewsCallsLowBatteryAndBackgroundPlay() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		HomeMainPage home = playing(20);
		// A push while the page plays: its news is downloaded, announced, then played.
		String audio = server.getBaseUrl().replace("car_api/index?", "audio/");
		push("{\"title\":\"推送：今日要闻\",\"titleUrl\":\"" + audio + "news2.mp3\",\"contentUrl\":\"" + audio + "brief2.mp3\"}");
		assertTrue(driver.runUntil(() -> home.mediaPlayerTips != null && shadowOf(home.mediaPlayerTips).getSourceResId() == FileUtils.getVoiceResId(driver.app, 8), 10000));
		assertTrue(driver.runUntil(() -> playingTitle(home).equals("推送：今日要闻"), 10000));
		assertTrue(new File(DownloadStorageUtils.FILE_OFF_SUB_NEWS + "brief2.mp3").exists());

		// A call pauses and sends the page back; a push meanwhile plays by itself, with a notice.
		driver.app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		driver.run(100);
		TelephonyManager phone = (TelephonyManager) driver.app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		assertTrue(driver.runUntil(() -> home.isTelPause && HomeMainPage.getBackgroundState() == 1, 5000));
		assertEquals(MusicControl.STATE_PAUSE, home.musicService.getPlayState());
		push("{\"title\":\"推送：午间快讯\",\"titleUrl\":\"" + audio + "news3.mp3\",\"contentUrl\":\"" + audio + "news3.mp3\"}");
		NotificationManager notices = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(driver.runUntil(() -> !shadowOf(notices).getAllNotifications().isEmpty(), 5000));
		assertEquals("推送：午间快讯", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
		// The call ends: the app comes back and plays on.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "10086");
		assertTrue(driver.runUntil(() -> driver.top() == home && home.musicService.getPlayState() == MusicControl.STATE_PLAYING, 20000));

		// Low battery: a tip, then play goes on.
		driver.app.sendBroadcast(new Intent("LOWER_POWER_ACTION"));
		assertTrue(driver.runUntil(() -> home.mediaPlayerTips != null && shadowOf(home.mediaPlayerTips).getSourceResId() == R.raw.run_out_of_power, 5000));
		assertTrue(driver.runUntil(() -> home.musicService.getPlayState() == MusicControl.STATE_PLAYING, 10000));
		// At night there is no tip, and play is not stopped for it.
		AppDriver.setHour(23);
		driver.app.sendBroadcast(new Intent("LOWER_POWER_ACTION"));
		driver.run(100);
		assertTrue(driver.runUntil(() -> home.musicService.getPlayState() == MusicControl.STATE_PLAYING, 5000));
		AppDriver.setHour(20);

		// Back and Home move the app behind; it keeps playing.
		home.onBackPressed();
		assertEquals(1, HomeMainPage.getBackgroundState());
		driver.app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		driver.run(3500);
		assertTrue(driver.runUntil(() -> home.musicService.getPlayState() == MusicControl.STATE_PLAYING, 5000));
		assertEquals(1, HomeMainPage.getBackgroundState());
	}

	/** The push service hands the app a message. */
	private void push(String json) {
		driver.app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(driver.app.getPackageName()).putExtra("content", json));
	}

	@Test
	public void guideFloatingButtonProgressReportsAndTipVoices() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		AppDriver.emptyCard();
		AppDriver.pastFirstRun();
		driver.app.getSharedPreferences("car_app", Context.MODE_PRIVATE).edit().putBoolean(HomeMainPage.lastFirstEnterKey, true).commit();
		AppDriver.onWifi();
		AppDriver.setHour(20);
		server = AppDriver.startBackend();
		HomeMainPage home = driver.start(HomeMainPage.class, new Intent());
		// The first launch's guide: two pictures, then the light and the first tip; the light then asks for the pack.
		ImageView guide = (ImageView) driver.find("guide_view");
		guide.performClick();
		assertEquals(R.drawable.guide_2, image(guide));
		guide.performClick();
		assertEquals(R.drawable.guide_3, image(guide));
		guide.performClick();
		assertFalse(guide.isShown());
		assertEquals(FileUtils.getVoiceResId(driver.app, 1), shadowOf(home.mediaPlayerTips).getSourceResId());
		ImageView light = (ImageView) driver.find("firsr_hand");
		assertTrue(driver.runUntil(() -> light.isClickable(), 20000));
		light.performClick();
		assertTrue(driver.runUntil(() -> home.downloadDialog.isShowing(), 5000));
		assertFalse(driver.app.getSharedPreferences("car_app", Context.MODE_PRIVATE).getBoolean(HomeMainPage.lastFirstEnterKey, true));
		// With the pack in, the first launch listens at once (on Wi-Fi); loading music plays while the search runs.
		driver.find("ok_ok5_button").performClick();
		boolean[] heard = { false };
		assertTrue(driver.runUntil(() -> heard[0] || (heard[0] = SpeechRecognizer.hear("体育")), 10000));
		assertTrue(driver.runUntil(() -> home.backgroundMusic != null && home.backgroundMusic.isPlaying(), 5000));
		assertEquals(R.raw.background_loading_music001, shadowOf(home.backgroundMusic).getSourceResId());
		assertTrue(driver.runUntil(() -> playingTitle(home).equals("体育新闻：本地球队晋级决赛") && !((TextView) driver.find("home_current_time")).getText().toString().equals("00:00"), 5000));
		assertEquals("00:03", ((TextView) driver.find("home_total_time")).getText().toString());
		assertTrue(((SeekBar) driver.find("full_play_seek")).getProgress() > 0);
		assertTrue(((View) driver.find("home_pic_view")).getAnimation() instanceof RotateAnimation);
		// Reported: the start (saveProgress, flag 3), the end (userPoint, flag 1), the play in the operation log.
		assertEquals(103, last("saveProgress").get("articleId").getAsInt());
		assertEquals(3, last("saveProgress").get("flag").getAsInt());
		assertTrue(driver.runUntil(() -> !server.received("userPoint").isEmpty(), 10000));
		assertEquals(103, last("userPoint").get("articleId").getAsInt());
		assertEquals(1, last("userPoint").get("flag").getAsInt());
		boolean logged = false;
		for (TB_operation operation : RecordOperation.getInstance(driver.app).queryAll(0, 100)) {
			logged |= operation.getActionId() == 8 && operation.getMusicId() == 103;
		}
		assertTrue(logged);

		// A tap on the floating button opens the discover page.
		driver.touch(driver.find("skip_discovre"));
		assertTrue(driver.runUntil(() -> driver.top() instanceof UserDiscoverActy, 5000));
	}
}
