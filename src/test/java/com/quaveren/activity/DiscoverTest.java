package com.quaveren.activity;

import static org.junit.Assert.assertEquals;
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

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.utils.MusicPlayer;
import com.smart.services.NetUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import server.BackendServer;

/**
 * The discover page (opened as the home page's float button opens it), its banners and categories,
 * the albums, the liked albums, the play history and the full player.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final AppDriver driver = new AppDriver();
	private BackendServer server;

	@After
	public void stopBackend() {
		MusicPlayer.getInstance().onPageFinish();
		if (server != null) {
			server.stop();
		}
	}

	private String text(String id) {
		return ((TextView) driver.find(id)).getText().toString();
	}

	private boolean shows(String id, String text) {
		try {
			return driver.find(id).isShown() && text.equals(text(id));
		} catch (IllegalArgumentException notYet) {
			return false;
		}
	}

	private String playing() {
		MusicPlayer player = MusicPlayer.getInstance();
		return player.isPlaying() && player.getCurrentPos() < player.getNewsList().size() ? player.getNewsList().get(player.getCurrentPos()).title : null;
	}

	/** The switches to another item (operation 20) the operation log holds from that item. */
	private long switchesFrom(String title) {
		com.jaltadex.RecordOperation log = com.jaltadex.RecordOperation.getInstance(driver.app);
		return log.queryAll(0, log.getCount()).stream().filter(row -> row.getActionId() == com.jaltadex.OperationId.PASS && title.equals(row.getMusicName())).count();
	}

	private UserDiscoverActy openDiscover() throws Exception {
		server = AppDriver.startBackend();
		AppDriver.emptyCard();
		AppDriver.pastFirstRun();
		AppDriver.onWifi();
		UserDiscoverActy page = driver.start(UserDiscoverActy.class, new Intent());
		assertTrue(driver.runUntil(() -> page.findResult != null && NetUtils.checkNet(driver.app), 10000));
		return page;
	}

	private void back(UserDiscoverActy page) throws Exception {
		driver.top().onBackPressed();
		assertTrue(driver.runUntil(() -> driver.top() == page, 10000));
	}

	/** An album of the first category, played from its first item. */
	private DetailSpecialActy playAlbum() throws Exception {
		driver.clickItem(driver.find("item_con"), 0);
		assertTrue(driver.runUntil(() -> driver.top() instanceof DetailSpecialActy && ((ListView) driver.find("lv_listView")).getCount() == 5, 10000));
		driver.clickItem(driver.find("lv_listView"), 1);
		assertTrue(driver.runUntil(() -> "月亮代表我的心".equals(playing()), 10000));
		return (DetailSpecialActy) driver.top();
	}

	@Test
	public void bannersCategoriesAndRefresh() throws Exception {
		UserDiscoverActy page = openDiscover();
		assertEquals(2, ((android.view.ViewGroup) driver.find("discover_scroll_view_container")).getChildCount());
		assertEquals("精选专辑", text("discover_title"));
		driver.run(300);

		// The three banners: an article (its page plays it), a category, a web page.
		driver.clickItem(driver.find("banner_view_pager"), 0);
		assertTrue(driver.runUntil(() -> driver.top() instanceof PlayHistoryDetail && MusicPlayer.getInstance().isPlaying(), 10000));
		assertEquals("早间新闻：城市地铁新线路今日开通", text("title"));
		// Its share button toggles the popup, also after the popup closed by its close button or a share target.
		android.widget.PopupWindow popup = ((PlayHistoryDetail) driver.top()).sharePopup;
		driver.find("shareBtn").performClick();
		driver.find("share_close").performClick();
		driver.find("shareBtn").performClick();
		assertTrue(popup.isShowing());
		driver.find("pp_weixin").performClick();
		assertTrue(!popup.isShowing());
		driver.find("shareBtn").performClick();
		assertTrue(popup.isShowing());
		driver.find("shareBtn").performClick();
		assertTrue(!popup.isShowing());
		back(page);
		driver.clickItem(driver.find("banner_view_pager"), 1);
		assertTrue(driver.runUntil(() -> driver.top() instanceof SonSpecialActy && ((AdapterView<?>) driver.find("son_special_grid")).getCount() == 1, 10000));
		assertTrue(driver.runUntil(() -> shows("title_view", "每日笑话"), 10000));
		back(page);
		driver.clickItem(driver.find("banner_view_pager"), 2);
		assertTrue(driver.runUntil(() -> driver.top() instanceof WebPage, 10000));
		assertTrue(shadowOf((WebView) driver.find("web_page_webview")).getLastLoadedUrl().endsWith("/pic/banner.png"));
		back(page);

		// A category's "more" lists its albums only.
		((View) driver.find("discover_scroll_view_container")).findViewById(R.id.tag_more_lay).performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof SonSpecialActy && ((AdapterView<?>) driver.find("son_special_grid")).getCount() == 2, 10000));
		assertEquals("精选专辑", text("son_special_title"));
		assertEquals("1", server.received("find").get(server.received("find").size() - 1).get("fid").getAsString());
		back(page);

		// Pulling the page down loads it again, without doubling the categories.
		int finds = server.received("find").size();
		driver.drag(driver.find("discover_scroll_view"), 400);
		assertTrue(driver.runUntil(() -> server.received("find").size() == finds + 1, 10000));
		driver.run(300);
		assertEquals(2, ((android.view.ViewGroup) driver.find("discover_scroll_view_container")).getChildCount());
	}

	@Test
	public void albumPlaysInOrderFavouritesAndShowsInTheMiniPlayer() throws Exception {
		UserDiscoverActy page = openDiscover();
		DetailSpecialActy album = playAlbum();
		assertEquals("经典老歌", text("txt_special_title"));
		assertTrue(driver.runUntil(() -> shows("tv_dj_title", "月亮代表我的心"), 10000));

		// Near its end the item gives way to the next one, and the footer follows.
		MusicPlayer.getInstance().getMediaPlayer().seekTo(14800);
		assertTrue(driver.runUntil(() -> "甜蜜蜜".equals(playing()) && shows("tv_dj_title", "甜蜜蜜"), 10000));
		driver.find("iv_next_button").performClick();
		assertTrue(driver.runUntil(() -> "童年".equals(playing()) && shows("tv_dj_title", "童年"), 10000));
		// The last item: next keeps playing it and records no switch (the switch back below is the one from it).
		long switches = switchesFrom("童年");
		driver.find("iv_next_button").performClick();
		assertEquals("童年", playing());
		assertEquals("童年", text("tv_dj_title"));
		driver.find("iv_prev_button").performClick();
		assertTrue(driver.runUntil(() -> "甜蜜蜜".equals(playing()) && shows("tv_dj_title", "甜蜜蜜"), 10000));

		driver.find("lly_favorite_container").performClick();
		assertTrue(driver.runUntil(() -> shows("txt_toast", "收藏成功！"), 10000));
		assertEquals("4", server.received("like").get(0).get("flag").getAsString());
		driver.find("lly_favorite_container").performClick();
		assertTrue(driver.runUntil(() -> shows("txt_toast", "取消收藏成功！"), 10000));
		assertTrue(driver.runUntil(() -> !driver.find("ll_toast").isShown(), 10000));
		assertTrue(driver.runUntil(() -> switchesFrom("童年") > switches, 10000));
		assertEquals(switches + 1, switchesFrom("童年"));

		// Back on the discover page the mini player shows the item; it pauses, plays and opens the full player.
		driver.find("iv_back").performClick();
		assertTrue(driver.runUntil(() -> driver.top() == page && shows("song_title", "甜蜜蜜"), 10000));
		driver.find("btn_pause").performClick();
		assertEquals(MusicPlayer.STATE_PAUSED, MusicPlayer.getInstance().getState());
		driver.find("btn_pause").performClick();
		assertEquals(MusicPlayer.STATE_PLAYING, MusicPlayer.getInstance().getState());
		driver.find("btn_next").performClick();
		assertTrue(driver.runUntil(() -> "童年".equals(playing()) && shows("song_title", "童年"), 10000));
		driver.find("footer_cover").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof FullPlayActy, 10000));
		assertEquals("童年", text("fullscreen_content"));
	}

	@Test
	public void likedAlbumDownloadsAndPlaysAndTheLikedListPicksIt() throws Exception {
		UserDiscoverActy page = openDiscover();
		// The log service (started by the first run, then running) records finished downloads; at
		// noon it downloads nothing of its own.
		AppDriver.setHour(12);
		com.galdetec.download.utils.DownHelper.openLogService(driver.app);
		driver.find("ct_3").performClick();
		assertTrue(driver.runUntil(() -> shows("categorytext", "每日笑话"), 10000));
		driver.clickItem(driver.find("news_list_favorite"), 1);
		assertTrue(driver.runUntil(() -> driver.top() instanceof DetailLikeSpecialActy && shows("content_list_num", "节目列表(共2集)"), 10000));
		// Its items download as it opens (the album is liked); a downloaded one plays, off the network too.
		DetailLikeSpecialActy liked = (DetailLikeSpecialActy) driver.top();
		assertTrue(driver.runUntil(() -> liked.mDownloadedList.size() == 2 && ((ListView) driver.find("list_view")).getCount() >= 3, 10000));
		AppDriver.offNetwork();
		driver.clickItem(driver.find("list_view"), 1);
		TextView footer = (TextView) driver.find("fotter").findViewById(R.id.audio_title);
		assertTrue(driver.runUntil(() -> MusicPlayer.getInstance().isPlaying() && footer.isShown()
				&& liked.mDownloadedList.get(0).title.equals(footer.getText().toString()), 10000));
		AppDriver.onWifi();
		back(page);

		// The home page's liked list now holds the album; picking it hands it back.
		HomeLikeActy likes = driver.start(HomeLikeActy.class, new Intent());
		assertTrue(driver.runUntil(() -> shows("title_homelikeitem_tv", "笑话台") && shows("subtitle_homelikeitem_tv", "2"), 10000));
		driver.clickItem(driver.find("home_like_grid_view"), 0);
		assertTrue(likes.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(likes).getResultCode());
		assertEquals(202, ((com.beans.BeanNews) shadowOf(likes).getResultIntent().getParcelableExtra("data")).album_id);
	}

	@Test
	public void albumFavouritedOnItsPagePlaysItsCopiesFromTheLikedList() throws Exception {
		UserDiscoverActy page = openDiscover();
		// The log service records finished downloads; its first round, at noon, pauses every download, so it runs first.
		AppDriver.setHour(12);
		com.galdetec.download.utils.DownHelper.openLogService(driver.app);
		driver.run(1000);
		driver.clickItem(driver.find("item_con"), 0);
		assertTrue(driver.runUntil(() -> driver.top() instanceof DetailSpecialActy && shows("txt_special_title", "经典老歌"), 10000));
		// Favouriting downloads its items into the liked folder; opened from the liked list, they are in its downloaded tab.
		driver.find("lly_favorite_container").performClick();
		assertTrue(driver.runUntil(() -> shows("txt_toast", "收藏成功！"), 10000));
		assertTrue(driver.runUntil(() -> com.example.utils.offlinedata.DownSqlUtil.getInstance().getLikedItemsByAlbumId(201).size() == 3, 20000));
		back(page);
		driver.find("ct_3").performClick();
		assertTrue(driver.runUntil(() -> shows("categorytext", "经典老歌"), 10000));
		driver.clickItem(driver.find("news_list_favorite"), 1);
		assertTrue(driver.runUntil(() -> driver.top() instanceof DetailLikeSpecialActy && ((DetailLikeSpecialActy) driver.top()).mDownloadedList.size() == 3 && ((ListView) driver.find("list_view")).getCount() >= 4, 20000));
		// Off the network an item plays its copy (an http source would fail at once).
		AppDriver.offNetwork();
		driver.clickItem(driver.find("list_view"), 1);
		assertTrue(driver.runUntil(() -> MusicPlayer.getInstance().isPlaying() && MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition() >= 1000, 10000));
	}

	@Test
	public void historyPlaysRemovesAndLoadsMore() throws Exception {
		UserDiscoverActy page = openDiscover();
		// Five a page: an item plays in the mini player, one is removed, scrolling on loads the next page.
		driver.find("ct_2").performClick();
		assertTrue(driver.runUntil(() -> page.historyBeans.size() == 5 && shows("news_title", "体育新闻：本地球队晋级决赛"), 10000));
		driver.find("news_title").performClick();
		assertTrue(driver.runUntil(() -> "体育新闻：本地球队晋级决赛".equals(playing()) && shows("song_title", "体育新闻：本地球队晋级决赛"), 10000));
		driver.find("news_remove").performClick();
		assertEquals(4, page.historyBeans.size());
		assertTrue(driver.runUntil(() -> !server.received("like").isEmpty(), 10000));
		assertEquals("0", server.received("like").get(0).get("flag").getAsString());
		assertEquals("103", server.received("like").get(0).get("articleId").getAsString());

		driver.drag(driver.find("news_list_history"), -2000);
		// The second page adds to the first.
		assertTrue(driver.runUntil(() -> server.received("historyList").size() == 2 && page.historyBeans.size() == 5, 10000));
		assertEquals("2", server.received("historyList").get(1).get("pageNum").getAsString());
		assertEquals("童年", page.historyBeans.get(4).title);
	}

	@Test
	public void albumsNextPageAddsToTheFirst() throws Exception {
		// An album of twelve items: ten on page 1, two on page 2.
		File data = folder.newFile("data.json");
		Files.writeString(data.toPath(), Files.readString(Path.of("stubs/server/data.json")).replace("[104, 105, 106]", "[104, 105, 106, 104, 105, 106, 104, 105, 106, 104, 105, 106]"));
		openDiscover();
		server.stop();
		server = AppDriver.startBackend(data);
		driver.clickItem(driver.find("item_con"), 0);
		assertTrue(driver.runUntil(() -> driver.top() instanceof DetailSpecialActy && DetailSpecialActy.newsList.size() == 10
				&& !driver.find("lv_listView").isLayoutRequested(), 10000));
		// Scrolling on loads page 2, below page 1.
		driver.drag(driver.find("lv_listView"), -4000);
		assertTrue(driver.runUntil(() -> server.received("findList").size() == 2 && DetailSpecialActy.newsList.size() == 12, 10000));
		assertEquals("2", server.received("findList").get(1).get("pageNum").getAsString());
		assertEquals(14, ((ListView) driver.find("lv_listView")).getCount());
	}

	@Test
	public void fullPlayerPlaysSeeksAndShares() throws Exception {
		openDiscover();
		playAlbum();
		driver.find("iv_play_cover").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof FullPlayActy, 10000));
		assertEquals("月亮代表我的心", text("fullscreen_content"));
		assertEquals("邓丽君", text("fullscreen_content_artist"));

		driver.find("play_ctrl_play").performClick();
		assertEquals(MusicPlayer.STATE_PAUSED, MusicPlayer.getInstance().getState());
		driver.find("play_ctrl_play").performClick();
		assertEquals(MusicPlayer.STATE_PLAYING, MusicPlayer.getInstance().getState());
		SeekBar bar = (SeekBar) driver.find("fullscreen_content_seekbar");
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		assertEquals("00:07", text("fullscreen_content_current_time"));
		assertTrue(driver.runUntil(() -> MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition() >= 7500, 10000));
		driver.find("play_ctrl_next").performClick();
		assertTrue(driver.runUntil(() -> "甜蜜蜜".equals(playing()) && shows("fullscreen_content", "甜蜜蜜"), 10000));
		driver.find("play_ctrl_pre").performClick();
		assertTrue(driver.runUntil(() -> "月亮代表我的心".equals(playing()) && shows("fullscreen_content", "月亮代表我的心"), 10000));

		// The share popup: WeChat friends and moments, then QQ, whose answer comes back as a toast.
		driver.find("play_ctrl_share").performClick();
		driver.find("pp_weixin").performClick();
		assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastRequest.scene);
		assertEquals("快去下载听你妹", WXAPIFactory.lastRequest.message.description);
		driver.find("play_ctrl_share").performClick();
		driver.find("pp_weixin_posts").performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastRequest.scene);
		driver.find("play_ctrl_share").performClick();
		driver.find("pp_qzone").performClick();
		assertTrue(driver.runUntil(() -> "分享成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
		assertEquals("分享听你妹", Tencent.lastShared.getString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE));
		assertEquals(driver.top().getWindow().getDecorView(), driver.root());

		// Play and pause with the player's position outside its play list.
		MusicPlayer.getInstance().setPlayList(new java.util.ArrayList<>());
		driver.find("play_ctrl_play").performClick();
		assertEquals(MusicPlayer.STATE_PAUSED, MusicPlayer.getInstance().getState());
		driver.find("play_ctrl_play").performClick();
		assertEquals(MusicPlayer.STATE_PLAYING, MusicPlayer.getInstance().getState());

		driver.find("fullscreen_top_close").performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof DetailSpecialActy, 10000));
	}
	@Test
	public void failuresShowTheirIconsTipsAndEmptyList() throws Exception {
		// The backend down: the discover page shows its reload icon, the history and like tabs a toast and theirs.
		AppDriver.startBackend().stop();
		AppDriver.pastFirstRun();
		AppDriver.onWifi();
		UserDiscoverActy page = driver.start(UserDiscoverActy.class, new Intent());
		assertTrue(driver.runUntil(() -> driver.find("loading_icon").isShown(), 10000));
		driver.find("ct_2").performClick();
		assertTrue(driver.runUntil(() -> driver.find("refresh").isShown() && "网络连接失败！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
		ShadowToast.reset();
		driver.find("ct_3").performClick();
		assertTrue(driver.runUntil(() -> driver.find("right_arrow").isShown() && "网络连接失败！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));

		// Back up, with no liked album: the like tab's reload shows the way to the discover page, which reloads too.
		File data = folder.newFile("data.json");
		Files.writeString(data.toPath(), Files.readString(Path.of("stubs/server/data.json")).replace("\"like\": 1", "\"like\": 0"));
		server = AppDriver.startBackend(data);
		driver.find("right_arrow").performClick();
		assertTrue(driver.runUntil(() -> shows("more_his", "去发现更多"), 10000));
		driver.find("more_his").performClick();
		driver.find("loading_icon").performClick();
		assertTrue(driver.runUntil(() -> page.findResult != null && shows("discover_title", "精选专辑"), 10000));

		// Down again: a category's page shows no-network, an album item a tip.
		driver.clickItem(driver.find("item_con"), 0);
		assertTrue(driver.runUntil(() -> driver.top() instanceof DetailSpecialActy && ((ListView) driver.find("lv_listView")).getCount() == 5, 10000));
		server.stop();
		AppDriver.offNetwork();
		driver.clickItem(driver.find("lv_listView"), 1);
		assertEquals("网络不给力，无法进入当前页面！", text("tip_message"));
		driver.find("tip_confirm").performClick();
		back(page);
		((View) driver.find("discover_scroll_view_container")).findViewById(R.id.tag_more_lay).performClick();
		assertTrue(driver.runUntil(() -> driver.top() instanceof SonSpecialActy && driver.find("son_special_empty").isShown(), 10000));
		assertTrue(!driver.find("son_special_grid").isShown());
	}
}
