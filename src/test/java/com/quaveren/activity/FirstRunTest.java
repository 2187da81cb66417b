/*
 * Robolectric tests that drive the first run and the settings' hobby page through AppDriver,
 * against a BackendServer that each test starts itself. A test clicks views by name, advances the
 * app with run or runUntil, and then checks three things: which activity is on top, which raw
 * sound a MediaPlayer was set to, and what requests the server recorded. Every test assigns server
 * before driving the app, because stopBackend stops it unconditionally after each test.
 */
package com.quaveren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.services.NetUtils;

import server.BackendServer;

/**
 * The first run (LoadActy, FirstChooseVoiceActy, UserCareerActy, UserSonCareerActy, HomeMainPage)
 * and the hobbies page of the settings, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final AppDriver driver = new AppDriver();
	private BackendServer server;

	@After
	public void stopBackend() {
		server.stop();
	}

	/**
	 * Checks both the resource the player was set from and that it was started, so a player that
	 * is prepared but never started fails.
	 */
	private static void assertPlaying(int resId, MediaPlayer player) {
		assertEquals(resId, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
	}

	/** A view of a list row, once the list has laid it out (its layout waits for a frame, which comes in real time). */
	private View row(String list, int position, int id) throws InterruptedException {
		// A short run lets the adapter's data arrive before polling for up to 5 s. getChildAt
		// counts only laid-out children, so position is among the rows on screen.
		driver.run(100);
		ListView view = (ListView) driver.find(list);
		assertTrue(driver.runUntil(() -> view.getChildAt(position) != null, 5000));
		return view.getChildAt(position).findViewById(id);
	}

	@Test
	public void firstRunGoesFromVoiceToCareerToTopicsToHome() throws Exception {
		server = AppDriver.startBackend();
		driver.start(LoadActy.class, new Intent(Intent.ACTION_MAIN));
		assertTrue(driver.runUntil(() -> driver.top() instanceof FirstChooseVoiceActy, 20000));
		FirstChooseVoiceActy voices = (FirstChooseVoiceActy) driver.top();
		int[] samples = { R.raw.foot_choose_wisdom, R.raw.foot_choose_luoli, R.raw.foot_choose_shajiao, R.raw.foot_choose_linmeimei };
		for (int i : new int[] { 0, 2, 3, 1 }) {
			driver.find("level" + (i + 1) + "_heigment").performClick();
			assertPlaying(samples[i], voices.mediaPlayer);
		}
		driver.find("bn_follow_love_chat").performClick();

		// Waiting for the activity alone is not enough: the two careers come from the backend
		// later, and the rows need them.
		assertTrue(driver.runUntil(() -> driver.top() instanceof UserCareerActy && ((UserCareerActy) driver.top()).careers.size() == 2, 10000));
		UserCareerActy careers = (UserCareerActy) driver.top();
		row("user_career_list", 1, R.id.career_item_check).performClick();
		driver.run(100);
		assertPlaying(R.raw.career_student, careers.careerAdapter.player);
		// Row 1 is picked and then row 0; each pick plays that career's sound in turn.
		row("user_career_list", 0, R.id.career_item_check).performClick();
		driver.run(100);
		assertPlaying(R.raw.career_office, careers.careerAdapter.player);
		driver.find("next_step_text").performClick();

		assertTrue(driver.runUntil(() -> driver.top() instanceof UserSonCareerActy, 5000));
		assertEquals("限行", ((TextView) row("tag_list", 1, R.id.son_career_tag)).getText().toString());
		row("tag_list", 1, R.id.son_career_check2_area).performClick();
		driver.find("header_right_btn").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof HomeMainPage && !server.received("addTag").isEmpty(), 5000));
		JsonObject sent = server.received("addTag").get(0);
		// The expected value keeps its leading comma exactly as the request carries it.
		assertEquals(",402", sent.get("addTagsStr").getAsString());
		assertEquals("1", sent.get("oId").getAsString());
		// isFirst is false once the first run is done; the default true would make the assertion
		// fail if the flag was never written.
		assertFalse(driver.app.getSharedPreferences("car_app", Context.MODE_PRIVATE).getBoolean("isFirst", true));
		assertTrue(voices.isFinishing());

		// The home screen's guide, then its first tip, in the chosen voice (萝莉).
		HomeMainPage home = (HomeMainPage) driver.top();
		// Three taps step past the guide, after which the first tip plays in the chosen voice.
		for (int i = 0; i < 3; i++) {
			driver.find("guide_view").performClick();
		}
		assertPlaying(R.raw.v_mininghai, home.mediaPlayerTips);
	}

	@Test
	public void careersWithNoneToPickOrNoNetwork() throws Exception {
		// The shared data file is copied with an empty careers array into a temporary file, so the
		// file on disk stays as it is.
		JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
		data.add("careers", new JsonArray());
		File file = folder.newFile("data.json");
		Files.writeString(file.toPath(), data.toString());
		server = AppDriver.startBackend(file);
		driver.start(UserCareerActy.class, new Intent());
		assertTrue(driver.runUntil(() -> !server.received("occList").isEmpty(), 5000));
		// Gives the empty occList reply time to be handled before Next is tapped.
		driver.run(500);
		driver.find("next_step_text").performClick();
		assertEquals("请先选择职业", ShadowToast.getTextOfLatestToast());
		assertEquals(UserCareerActy.class, driver.top().getClass());

		// Second case: with the backend down, a fresh UserCareerActy turns its button into a
		// network-settings button that opens airplane-mode settings.
		server.stop();
		UserCareerActy careers = driver.start(UserCareerActy.class, new Intent());
		assertTrue(driver.runUntil(() -> ((TextView) driver.find("next_step_text")).getText().toString().equals("设置网络"), 10000));
		assertEquals("网络设置", careers.titleView.getText().toString());
		driver.find("next_step_text").performClick();
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(driver.app).getNextStartedActivity().getAction());
	}

	@Test
	public void hobbiesFromSettingsLoadChangeAndSave() throws Exception {
		server = AppDriver.startBackend();
		driver.start(UserSetingSys.class, new Intent());
		// The settings page opens the hobby page only while NetUtils sees a network; the second
		// half of this test checks the offline case.
		assertTrue(driver.runUntil(() -> NetUtils.checkNet(driver.app), 5000));
		driver.find("areiaseting").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof UserHobbyActy && ((UserHobbyActy) driver.top()).tags.size() == 5, 10000));
		// 新闻 and 音乐 come chosen: choose 笑话 and drop 新闻.
		row("user_tag_list", 2, R.id.item_container).performClick();
		// Row 2 is chosen and then row 0 is dropped. The request's add list holds both chosen tags
		// (2 and 3), and its remove list holds the dropped one (1).
		row("user_tag_list", 0, R.id.item_container).performClick();
		driver.find("next_step_text").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof UserSetingSys, 5000));
		JsonObject sent = server.received("addTag").get(0);
		assertEquals("2,3", sent.get("addTagsStr").getAsString());
		assertEquals("1", sent.get("removeTagStr").getAsString());

		// Without the network the settings don't open the page, and the page itself reports it.
		server.stop();
		// Once the server stops, checkNet reports no network; the test waits for that before
		// tapping.
		assertTrue(driver.runUntil(() -> !NetUtils.checkNet(driver.app), 5000));
		driver.find("areiaseting").performClick();
		assertEquals("网络不给力，无法进入当前页面！", ((TextView) driver.find("tip_message")).getText().toString());
		driver.start(UserHobbyActy.class, new Intent());
		// String.valueOf turns a missing toast (null) into "null", so the comparison fails without
		// throwing while polling.
		assertTrue(driver.runUntil(() -> "网络繁忙！请稍后重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
	}
}
