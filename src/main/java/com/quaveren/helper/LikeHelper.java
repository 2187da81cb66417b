/*
 * Handles liking. It tests spoken or typed keys for like and favourite intent and for a content
 * type. It posts article/like requests and can record the operation. It saves liked items offline
 * through NewsDownloadHelper. BeanNews and DownloadItem are converted field by field in both
 * directions, so liked content can be written to the offline database and read back. The flag
 * decides the path: 1 likes an item and saves it offline, 4 favourites an album and saves its
 * items, and other values only post the request and, when asked, record it.
 */
package com.quaveren.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beans.BeanNews;
import com.beans.DataList;
import com.beans.FindBean;
import com.example.topnewgrid.view.TipDialog;
import com.example.utils.offlinedata.DownSqlUtil;
import com.example.utils.offlinedata.DownloadItem;
import com.galdetec.download.utils.DownloadStorageUtils;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.view.TipItemClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢/收藏：语音里的喜欢指令、喜欢请求（article/like）、离线喜欢数据的转换
 */
public class LikeHelper {

	/**
	 * 3G 下在线播放前是否提示流量
	 */
	private static boolean tipEnabled = true;

	/**
	 * 语音是不是“喜欢”指令
	 */
	public static boolean isLike(String key) {
		// This is a plain substring test, so the keyword anywhere in the key is enough; a null key
		// throws.
		return key.contains("喜欢");
	}

	/**
	 * “收藏的…”搜索的类型，不是收藏搜索时为 LIKE_TYPE_NONE
	 */
	public static int classifyLikeType(String key) {
		// Without the favourite keyword the key is never classified. A key that has it but no type
		// keyword ends at LIKE_TYPE_ALL.
		if (!key.contains("收藏")) {
			return DownloadStorageUtils.LIKE_TYPE_NONE;
		}
		return getLikeType(key);
	}

	/**
	 * 喜欢的内容类型：新闻、音乐、笑话，都不是则为全部
	 */
	public static int getLikeType(String key) {
		// The checks run in this order, so a key that names both news and songs is classified as
		// news.
		if (key.contains("新闻") || key.contains("资讯")) {
			return DownloadStorageUtils.LIKE_TYPE_NEWS;
		} else if (key.contains("音乐") || key.contains("歌")) {
			return DownloadStorageUtils.LIKE_TYPE_MUSIC;
		} else if (key.contains("笑话") || key.contains("段子")) {
			return DownloadStorageUtils.LIKE_TYPE_JOKES;
		}
		return DownloadStorageUtils.LIKE_TYPE_ALL;
	}

	/**
	 * The flag is static, so it is shared by the whole process; it starts true and stays as
	 * setTipEnabled last set it.
	 */
	public static boolean isTipEnabled() {
		return tipEnabled;
	}

	public static void setTipEnabled(boolean enabled) {
		tipEnabled = enabled;
	}

	public static void showTipDialog(Context context, final BooleanCallback callback, String message) {
		// The button handler passes its flag through unchanged, true for confirm and false for
		// cancel, so callback must not be null.
		new TipDialog(context, message, new TipItemClick() {
			@Override
			public void TipClick(View v, boolean flag) {
				callback.onResult(flag);
			}
		}).show();
	}

	/**
	 * 没有网络内容时播放的预置音乐
	 */
	public static BeanNews createDefaultNews() {
		BeanNews news = new BeanNews();
		news.title = "速度与激情 - See You Again - 电影 主题曲";
		news.url = "cf" + "see_you_again.mp3";
		news.tagType = 2;
		news.id = 5310;
		news.points = 100;
		return news;
	}

	/**
	 * 本地推荐里的提示音：网络不好，播放本地内容
	 */
	public static BeanNews getTipsNews() {
		BeanNews news = new BeanNews();
		news.title = "友情提示";
		news.url = "android.resource://com.car.app.voicenews/raw/local_music_playbyfail_net";
		return news;
	}

	/**
	 * 只留下已下载（喜欢目录或离线库）的条目，localUrl 设为本地文件
	 */
	public static List<BeanNews> filterDownloaded(DownSqlUtil manager, List<BeanNews> list) {
		// A null input list gives an empty list, never null.
		List<BeanNews> result = new ArrayList<BeanNews>();
		if (list == null) {
			return result;
		}
		for (BeanNews news : list) {
			// The offline-likes folder is checked first. The database row is used only when that
			// check gives an empty path and the row's file still exists on disk.
			String path = DownloadStorageUtils.isExistInOfflineLikes(news.url);
			if (TextUtils.isEmpty(path)) {
				BeanNews local = manager.getBeanNewsByUrl(news.url);
				if (local != null && new File(local.localUrl).exists()) {
					path = local.localUrl;
				}
			}
			if (!TextUtils.isEmpty(path)) {
				// Kept items are the caller's own objects, changed in place. Items found in
				// neither place are dropped, so the result can be shorter than the input.
				news.localUrl = path;
				result.add(news);
			}
		}
		return result;
	}

	public static void copyAlbumInfo(BeanNews news, DataList list) {
		// list.album must be set. Its eight album fields are copied onto news and overwrite any
		// album data already there.
		news.album_id = list.album.id;
		news.album_title = list.album.title;
		news.album_small_pic = list.album.smallPic;
		news.album_cover_pic = list.album.coverPic;
		news.album_size = list.album.sizeCount;
		news.album_name = list.album.name;
		news.album_content = list.album.content;
		news.album_type = list.album.type;
	}

	/**
	 * 首页的喜欢按钮：发送喜欢请求，喜欢的同时存到离线喜欢目录
	 */
	public static void markLike(BeanNews news, int flag, boolean record, Context context,
			DataListCallback callback, String pageBeginTime, int page) {
		// The request is always sent. Only a like (flag 1) also saves the item offline; other
		// flags leave stored copies alone here.
		sendLike(news, flag, record, context, callback, pageBeginTime, page);
		if (flag == 1) {
			ArrayList<BeanNews> list = new ArrayList<BeanNews>();
			list.add(news);
			NewsDownloadHelper.saveLikesOffline(context, list);
		}
	}

	/**
	 * 单条喜欢(1)/取消喜欢(0、3)
	 */
	public static void sendLike(BeanNews news, int flag, boolean record, Context context,
			DataListCallback callback, String pageBeginTime, int page) {
		RootParams params = new RootParams("article", "like");
		// articleId names a single item, whereas sendFindLike sends id for an album to the same
		// article/like endpoint.
		params.addParams("articleId", news.id);
		params.addParams("flag", flag);
		SmartHttpUtils.getInst().sendPost(context, params, new LikeCallBack(callback), DataList.class);
		if (record) {
			// Any flag other than 1 is recorded as UNLIKE, so 0 and 3 both end up there.
			recordLike(context, flag == 1 ? OperationId.LIKE : OperationId.UNLIKE, news.id, news.title,
					pageBeginTime, page);
		}
	}

	/**
	 * 专辑收藏(4)/取消收藏(5)；收藏时专辑里的条目存到离线喜欢目录
	 */
	public static void sendFindLike(FindBean findBean, ArrayList<BeanNews> list, int flag, boolean record,
			Context context, DataListCallback callback, String pageBeginTime, int page) {
		RootParams params = new RootParams("article", "like");
		params.addParams("id", findBean.id);
		params.addParams("flag", flag);
		SmartHttpUtils.getInst().sendPost(context, params, new LikeCallBack(callback), DataList.class);
		// Items are saved only for a favourite (flag 4) with a non-null list, and none are removed
		// here when the favourite is undone.
		if (flag == 4 && list != null) {
			ArrayList<BeanNews> likes = new ArrayList<BeanNews>();
			for (BeanNews news : list) {
				// Each BeanNews is stamped with the album's id, title, picture and content before
				// saving; these are the caller's objects, so the caller sees the change too.
				news.album_id = findBean.id;
				news.album_title = findBean.title;
				news.album_small_pic = findBean.pic;
				news.album_content = findBean.content;
				likes.add(news);
			}
			NewsDownloadHelper.saveLikesOffline(context, likes);
		}
		if (record) {
			// Flag 4 records LIKE_SP; every other flag, 5 included, records UNLIKE_SP.
			recordLike(context, flag == 4 ? OperationId.LIKE_SP : OperationId.UNLIKE_SP, findBean.id,
					findBean.title, pageBeginTime, page);
		}
	}

	private static void recordLike(Context context, int actionId, int id, String title,
			String pageBeginTime, int page) {
		// A new formatter is made for each call because SimpleDateFormat is not thread-safe. The
		// same timestamp serves as both start and end of the recorded operation.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
		RecordOperationMain rom = new RecordOperationMain(context);
		rom.setPageName(page);
		rom.setpBeginTime(pageBeginTime);
		rom.setMusicName(title);
		rom.setMusicId(id);
		rom.record(context, actionId, id + "", time, time);
	}

	public static void setViewMargins(ImageView view, int left, int top) {
		// This replaces the view's existing layout params with WRAP_CONTENT ones that carry only
		// these two margins; the margins take effect inside a FrameLayout parent.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = left;
		params.topMargin = top;
		view.setLayoutParams(params);
	}

	public static void startBlinkAnimation(ImageView view) {
		// The view fades from opaque to invisible in 800 ms, and REVERSE mode fades it back, so
		// one full blink takes 1600 ms. It repeats until the view's animation is cleared.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(800);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}

	public static DownloadItem toOfflineData(BeanNews news) {
		DownloadItem item = new DownloadItem();
		item.title = news.title;
		item.localUrl = news.localUrl;
		item.remoteUrl = news.url;
		item.time = news.time;
		// Size is read from the local file only when a local path exists. File.length gives 0 for
		// a missing file, and the long result is narrowed to int.
		if (!TextUtils.isEmpty(news.localUrl)) {
			item.size = (int) new File(news.localUrl).length();
		}
		item.points = news.points;
		item.like = news.like;
		item.likeCount = news.likeCount;
		item.tagType = news.tagType;
		item.itemId = news.id;
		item.artist = news.artist;
		item.showWord = news.showWord;
		item.smallPic = news.smallPic;
		item.albumId = news.album_id;
		item.albumTitle = news.album_title;
		item.albumSmallPic = news.album_small_pic;
		item.albumSize = news.album_size;
		item.albumType = news.album_type;
		item.albumName = news.album_name;
		item.albumContent = news.album_content;
		item.albumCoverPic = news.album_cover_pic;
		return item;
	}

	/**
	 * Order is kept, with one DownloadItem per entry; a null list throws.
	 */
	public static List<DownloadItem> toOfflineDataList(List<BeanNews> list) {
		List<DownloadItem> items = new ArrayList<DownloadItem>();
		for (BeanNews news : list) {
			items.add(toOfflineData(news));
		}
		return items;
	}

	/**
	 * This mirrors toOfflineData, but size is not copied back. Each item becomes a new BeanNews,
	 * so the DownloadItem objects are not touched.
	 */
	public static ArrayList<BeanNews> toBeanNewsList(List<DownloadItem> items) {
		ArrayList<BeanNews> list = new ArrayList<BeanNews>();
		for (DownloadItem item : items) {
			BeanNews news = new BeanNews();
			news.title = item.title;
			news.localUrl = item.localUrl;
			news.url = item.remoteUrl;
			news.time = item.time;
			news.points = item.points;
			news.like = item.like;
			news.likeCount = item.likeCount;
			news.tagType = item.tagType;
			news.id = item.itemId;
			news.artist = item.artist;
			news.showWord = item.showWord;
			news.smallPic = item.smallPic;
			news.album_id = item.albumId;
			news.album_title = item.albumTitle;
			news.album_small_pic = item.albumSmallPic;
			news.album_size = item.albumSize;
			news.album_type = item.albumType;
			news.album_name = item.albumName;
			news.album_content = item.albumContent;
			news.album_cover_pic = item.albumCoverPic;
			list.add(news);
		}
		return list;
	}
}
