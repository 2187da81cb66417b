/*
 * Drives the settings screen through AppDriver in Robolectric. Each test starts a backend, opens
 * the discover page, waits for the network check to pass, then taps head_iv_more to reach
 * UserSetingSys. One test walks the menu into the shop web page and the voice picker, switches the
 * bottom tabs, and checks the shop tip once the backend stops. The other seeds traffic counters,
 * records, a downloaded file and a battery level, then opens the traffic page and resets it.
 * stopBackend needs server to be set, so each test has to begin with openSettings.
 */
package com.quaveren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.beans.BeanTraffic;
import com.dralafen.TrafficCache;
import com.example.utils.offlinedata.DownSqlUtil;
import com.example.utils.offlinedata.DownloadItem;
import com.galdetec.download.utils.ConfigUtils;
import com.galdetec.download.utils.DownHelper;
import com.smart.services.NetUtils;

import server.BackendServer;

/** The settings (opened from the discover page) and the pages of its menu and tabs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * A fresh driver for each test, because JUnit makes a new instance of the class for every test
	 * method.
	 */
	private final AppDriver driver = new AppDriver();
	private BackendServer server;

	@After
	public void stopBackend() {
		server.stop();
	}

	private String text(String id) {
		// Throws ClassCastException if the view with that id is not a TextView.
		return ((TextView) driver.find(id)).getText().toString();
	}

	private UserSetingSys openSettings() throws Exception {
		// The backend starts first because NetUtils.checkNet only passes while it runs, as the
		// stop later in the first test shows. Each wait polls for at most 5 s.
		server = AppDriver.startBackend();
		driver.start(UserDiscoverActy.class, new Intent());
		assertTrue(driver.runUntil(() -> NetUtils.checkNet(driver.app), 5000));
		driver.find("head_iv_more").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof UserSetingSys, 5000));
		return (UserSetingSys) driver.top();
	}

	@Test
	public void menuOpensShopAndVoicesAndTabsSwitch() throws Exception {
		UserSetingSys settings = openSettings();
		driver.find("shop").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof WebPage, 5000));
		assertEquals("商城", text("header_text_title"));
		assertEquals("http://shop.example/shopWares/list.do?userId=0", shadowOf((WebView) driver.find("web_page_webview")).getLastLoadedUrl());
		driver.find("header_btn_back").performClick();

		// The identity check shows that returning from the shop reuses the same settings activity
		// rather than making a new one.
		assertTrue(driver.runUntil(() -> driver.top() == settings, 5000));
		driver.find("seting_sys_tv").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof MySetVoiceActy, 5000));
		driver.find("level3_heigment").performClick();
		// Picking level3_heigment plays its sample at once. The follow button then saves the
		// choice, read back as voice index 2, and closes the picker.
		assertEquals(R.raw.foot_choose_shajiao, shadowOf(((MySetVoiceActy) driver.top()).mediaPlayer).getSourceResId());
		driver.find("bn_follow_love_chat").performClick();
		assertTrue(driver.runUntil(() -> driver.top() == settings, 5000));
		assertEquals(2, new TrafficCache(driver.app).getVoiceIndex());

		// About shows its panel; the third tab is not open yet; the first brings the menu back.
		driver.find("ct_2").performClick();
		assertTrue(driver.find("toplayer_about_us").isShown());
		assertFalse(driver.find("toplayer_set").isShown());
		driver.find("ct_3").performClick();
		assertEquals("此功能暂未开放！", text("tip_message"));
		driver.find("tip_confirm").performClick();
		driver.find("ct_1").performClick();
		assertTrue(driver.find("shop").isShown());

		// Without the network the shop stays closed and a tip says why.
		server.stop();
		assertTrue(driver.runUntil(() -> !NetUtils.checkNet(driver.app), 5000));
		driver.find("shop").performClick();
		assertEquals("网络不给力，无法进入当前页面！", text("tip_message"));
		// Running 200 ms gives any activity the tap might have started time to come up, so the top
		// check below proves none did.
		driver.run(200);
		assertEquals(settings, driver.top());
		driver.find("tip_cancel").performClick();
		driver.find("header_btn_back").performClick();
		// Back from the settings menu finishes UserSetingSys rather than showing another page.
		assertTrue(settings.isFinishing());
	}

	@Test
	public void trafficShowsCountersRecordsAndDownloadsAndResets() throws Exception {
		// Counters as TrafficCounterService keeps them, two traffic records (which no code of the
		// app writes yet), and a finished download in the tables the first run's log service makes.
		ConfigUtils.setLong(driver.app, "tx_mobile", 3 << 20);
		// With tx_mobile at 3 << 20 (3,145,728 bytes) above, these lines put 5 MB received on
		// mobile and 7 MB on Wi-Fi. The traffic page shows " 2MB" for mobile from these counters.
		ConfigUtils.setLong(driver.app, "rx_mobile", 5 << 20);
		ConfigUtils.setLong(driver.app, "rx_wifi", 7 << 20);
		// Two records on different days. The list later puts 2015-06-02 in its first row, so the
		// newer record comes first.
		for (String day : new String[] { "2015-06-01", "2015-06-02" }) {
			BeanTraffic record = new BeanTraffic();
			record.setTr_Time(day);
			record.setTr_NetKind("wifi");
			record.setTr_Total("12MB");
			new TrafficCache(driver.app).saveTraffic(record);
		}
		DownHelper.iniSdCard(driver.app);
		// The download tables are created here so that saveDownloadSuccessItem has somewhere to
		// write one finished item.
		DownSqlUtil.getInstance().createTables();
		File file = new File(driver.app.getExternalFilesDir(null), "news1.mp3");
		file.createNewFile();
		DownloadItem item = new DownloadItem();
		item.title = "早间新闻";
		item.remoteUrl = "/audio/news1.mp3";
		item.localUrl = file.getPath();
		DownSqlUtil.getInstance().saveDownloadSuccessItem(item);

		// A sticky broadcast stays after it is sent, so the traffic page reads level 80 when it
		// registers later.
		driver.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));

		openSettings().findViewById(R.id.flow_stat_tv).performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof TrafficStatActivity, 5000));
		assertEquals(" 2MB", text("mobiletraffic"));
		assertEquals("80％", text("battery_text_left"));
		// Going from 80 to 75 gives the "5%" used so far, shown in battery_text_eat.
		driver.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 75));
		driver.run(200);
		assertEquals("5%", text("battery_text_eat"));
		driver.find("show_float_panel").performClick();
		// The 500 ms lets the lists lay out their rows, so getChildAt(0) has a row to read.
		driver.run(500);
		ListView records = (ListView) driver.find("trafficList");
		assertEquals(2, records.getCount());
		assertEquals("2015-06-02", ((TextView) records.getChildAt(0).findViewById(R.id.traffic_date)).getText().toString());
		assertEquals(1, ((ListView) driver.find("offlineList")).getCount());

		driver.find("refreshbutton").performClick();
		// The reset zeroes the stored counters as well as the label, which the rx_wifi read
		// proves.
		assertEquals(" 0kb", text("mobiletraffic"));
		assertEquals(0, ConfigUtils.getLong(driver.app, "rx_wifi"));
		driver.find("back_btn").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof UserSetingSys, 5000));
	}
}
