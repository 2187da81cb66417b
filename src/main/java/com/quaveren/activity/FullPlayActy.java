/*
 * Runs a full-screen player for the item the shared MusicPlayer is on. It shows the item's title,
 * artist, text, like and play counts and a spinning cover, drives play/pause, next and previous
 * through MusicPlayer, and turns SeekBar drags into seeks. onCreate picks a layout by screen width
 * and reads the "current_item" extra. It must then create the handler before initViews and
 * scheduleProgressUpdate, and register the share channels last. Sharing goes to WeChat through
 * IWXAPI or to QQ through Tencent on a pool thread. Most user actions, and entering or leaving the
 * background, record a tracking event through RecordOperationMain, stamped with dateFormat and the
 * page's beginTime.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beans.BeanNews;
import com.beans.HistoryDetail;
import com.example.topnewgrid.view.PopupListener;
import com.example.topnewgrid.view.SharePopup;
import com.example.utils.MusicPlayer;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FullPlayActy extends RootStack implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	// UI元素
	private TextView titleView = null, artistView = null, wordView = null,currentTimeView = null, durationView = null;
	/**
	 * Holds 0–100 percent of the current track. updateProgress writes it, and onProgressChanged
	 * turns user drags back into milliseconds.
	 */
	private SeekBar progressBar = null;
	private ImageView posterView = null, likeView = null, shareView = null,playButton = null, prevButton = null, nextButton = null;
	/**
	 * Receives the downloaded cover and carries the endless rotation started by
	 * startCoverRotation.
	 */
	ImageView coverImage = null;
	
	private TextView likeCountView = null, playCountView = null;
	// 播放器
	MusicPlayer playerManager = null;
	
	// 封面下载器
	SmartImageDownLoader imageLoader = null;

	// 当前新闻条目
	BeanNews currentNews = null;
	
	// 进度更新Handler
	Handler progressHandler = null;
	
	//网络请求工具类
	private SmartHttpUtils httpUtils = SmartHttpUtils.getInst();

	// 弹出窗口
	private SharePopup topNewsGrid = null;
	
	private ImageView closeButton = null;
	
	private RelativeLayout backLayout = null;
	
	private LinearLayout bottomLayout = null;
	
	/**
	 * Built with this activity and attached to the SharePopup in initViews.
	 */
	private PopupListener gridListener = new ShareClickListener(this);
	
	/**
	 * Registered for "SHARE_WEIXIN" and "DISS_KEY_BOARD" in initShareChannels and unregistered in
	 * onDestroy.
	 */
	BroadcastReceiver shareReceiver = new ShareReceiver(this);
	
	/**
	 * Stays null until initShareChannels runs, so onDestroy checks it: onCreate can finish early
	 * without registering.
	 */
	private LocalBroadcastManager broadcastManager = null;

	// 微信分享
	private IWXAPI wxApi = null;
	/**
	 * Created on the first QQ share and reused after that.
	 */
	Tencent tencentApi = null;
	/**
	 * Shown by doQqShare before the QQ share task is queued; package-private, like the other
	 * unmodified fields.
	 */
	SmartEasyDiag loadingDialog = null;
	//分享参数
	private String webpageUrl = "http://www.baid.com";
	/**
	 * Image and target addresses that shareToQq puts in the QQ share bundle.
	 */
	private String shareImageUrl = "http://oss.aliyuncs.com/bucket/120_icon.png";
	private String shareTargetUrl = "http://app.example";
	
	/**
	 * Built in onCreate with the pattern "yyyy-MM-dd HH:mm:ss". Every tracking timestamp is
	 * formatted with it, so it must exist before any record call.
	 */
	private SimpleDateFormat dateFormat;
	
	// 数据埋点开始时间
	private String beginTime;
	
	//目前没有用
    private CarApp carApp=null;

	private String extraText = "";

	private ArrayList<String> stringList = new ArrayList<>();

	/**
	 * 把数字表示的毫秒转成字符串表示的时间，如：03:02
	 */
	private String formatTime(int pms) {
		// Fractions of a second are dropped and minutes are not wrapped into hours. For example,
		// 182500 ms gives s=182, then m=3 and s=2, so "03:02"; 6000000 ms gives "100:00".
		int s = pms / 1000;
		String str = null;
		int m = s / 60;
		s = s % 60;
		str = String.format("%02d:%02d", m, s);
		return str;
	}

	// 在文本后附加当前时间戳
	private String appendTimestamp(String text) {
		// Used as the WeChat transaction id, so ids sent in different milliseconds differ. A null
		// text yields the bare millisecond count.
		if (text == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return new StringBuilder(text).append(System.currentTimeMillis()).toString();
	}
	
	/**
	 * 获取详情内容
	 * @param newsId 新闻id
	 */
	private void loadArticleDetail(int newsId, boolean isRandom) {
		// Posts an "article"/"detail" request with the id; the reply is parsed as HistoryDetail
		// and passed to a DetailCallback built with this activity.
		Log.d("FullPlayActyTAG", "getDetailContent - articleId:" + newsId);
		RootParams params = new RootParams("article", "detail");
		params.addParams("articleId", newsId);
		httpUtils.sendPost(this, params, new DetailCallback(this), HistoryDetail.class);
	}
	
	// 发送到QQ
	private void doQqShare(Bundle bundle) {
		// The Tencent instance is made with the application context on first use and kept in the
		// field.
		if (tencentApi == null) {
			String appId = "YOUR_QQ_APP_ID";
			tencentApi = Tencent.createInstance(appId, getApplicationContext());
		}
		// The dialog appears on the calling thread, then ShareQqRunnable, given this activity and
		// the bundle, runs on sFixedThreadPool.
		loadingDialog = new SmartEasyDiag(this, "分享中...");
		loadingDialog.show();
		DownloadStorageUtils.sFixedThreadPool.execute(new ShareQqRunnable(this, bundle));
	}
	
	/**
	 * 更新界面
	 * @param newsItem 绑定的信息项
	 */
	void updateNewsView(BeanNews newsItem) {
		// A null item leaves every view unchanged. imageLoader must already exist, which onCreate
		// ensures before initViews. The cover is fetched at 200 dp converted to pixels, and each
		// call restarts the rotation.
		if (newsItem != null) {
			titleView.setText(newsItem.title);
			artistView.setText(newsItem.artist);
			wordView.setText(newsItem.showWord);
			imageLoader.downloadImage(newsItem.smallPic, coverImage, DensityUtil.dip2px(this, 200f), new ImageLoadListener(this, bottomLayout));
			likeCountView.setText(newsItem.likeCount + "");
			playCountView.setText(newsItem.count + "");
			// 开启封面旋转动画
			startCoverRotation();
		}
	}
	
	// 微信分享
	boolean shareToWeixin(boolean isZone) {
		// 微信分享媒体对象
		WXWebpageObject webpage = new WXWebpageObject();
		if (TextUtils.isEmpty(webpageUrl)) {
			webpage.webpageUrl = "http://app.example";
		} else {
			webpage.webpageUrl = webpageUrl;
		}
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		// Timeline shares put the text in the title; chat shares put it in the description.
		if (isZone) {// 好友圈
			msg.title = "快去下载听你妹";
		} else {
			msg.description = "快去下载听你妹";
		}
		
		String shareTitle = "快去下载听你妹";
		if (TextUtils.isEmpty(shareTitle)) {
			shareTitle = "text";
		}
		// 设置缩略图
		msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.car_ic_launcher));
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("text");
		req.message = msg;
		// isZone true posts to the timeline; false sends to a chat session.
		req.scene = isZone ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// wxApi comes from initShareChannels. The returned boolean decides the event recorded
		// below: SHARE_FWEIXIN when true, SHARE_WEIXIN when false.
		boolean isSuc = wxApi.sendReq(req);
		Log.d("FullPlayActyTAG", "-------send--------func_SendToWeiXin---->" + isSuc);
		
		// 1. 记录分享朋友圈/好友埋点
		// 当前分享的歌曲位置
		int currentPos = playerManager.getCurrentPos();
		BeanNews tNews = playerManager.getNewsList().get(currentPos);
		String submitTime = dateFormat.format(System.currentTimeMillis());
		if (isSuc) {
			// 2. 记录分享成功埋点
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			userMain.record(this, OperationId.SHARE_FWEIXIN, tNews.id + "", submitTime, submitTime);
		} else {
			// 2. 记录分享失败埋点
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			userMain.record(this, OperationId.SHARE_WEIXIN, tNews.id + "", submitTime, submitTime);
		}
		return isSuc;
	}
	
	// 更新播放时间和进度条
	private void updateProgress() {
		// Does nothing while MusicPlayer has no MediaPlayer.
		MediaPlayer mp = playerManager.getMediaPlayer();
		if (mp != null) {
			int curPos = mp.getCurrentPosition();
			currentTimeView.setText(formatTime(curPos));
			int duration = mp.getDuration();
			// Integer division makes this true from 6006000 ms upward (the quotient must reach
			// 1001). Those lengths, like zero, show "00:00" and an empty bar instead of dividing.
			if (duration / 6000 > 1000) {
				durationView.setText("00:00");
				durationView.setText(formatTime(0));
				progressBar.setProgress(0);
			} else if (duration == 0) {
				durationView.setText("00:00");
				progressBar.setProgress(0);
			} else {
				durationView.setText(formatTime(duration));
				// For example, curPos 30000 of duration 120000 gives 3000000 / 120000 = 25
				// percent.
				int progress = curPos * 100 / duration;
				progressBar.setProgress(progress);
			}
		}
	}
	
	// 更新喜爱按钮状态
	private void updateLikeIcon(int like) {
		// Only the value 1 shows the pressed icon; any other value shows the plain one.
		if (like == 1) {
			likeView.setImageResource(R.drawable.car_btn_like_pressed);
		} else {
			likeView.setImageResource(R.drawable.car_btn_like);
		}
	}
	
	// 计划下次更新进度条
	final void scheduleProgressUpdate() {
		// Refreshes at once, then posts message 1 to progressHandler one second later.
		// progressHandler must already be set by createHandler, or sendMessageDelayed throws a
		// NullPointerException.
		updateProgress();
		Message msg = Message.obtain();
		msg.what = 1;
		progressHandler.sendMessageDelayed(msg, 1000);
	}
	
	// 创建Handler
	private void createHandler() {
		// The ShareResultHandler built with this activity receives the delayed progress messages.
		progressHandler = new ShareResultHandler(this);
	}
	
	// 初始化控件
	private void initViews() {
		
		// Needs setContentView to have run. Each id must exist in both layouts, or the listener
		// calls below fail on null.
		titleView = (TextView) findViewById(R.id.fullscreen_content);
		artistView = (TextView) findViewById(R.id.fullscreen_content_artist);
		wordView = (TextView) findViewById(R.id.fullscreen_content_word);
		
		currentTimeView = (TextView) findViewById(R.id.fullscreen_content_current_time);
		durationView = (TextView) findViewById(R.id.fullscreen_content_time);
		
		progressBar = (SeekBar) findViewById(R.id.fullscreen_content_seekbar);
		
		posterView = (ImageView) findViewById(R.id.fullscreen_content_poster);
		likeView = (ImageView) findViewById(R.id.play_ctrl_like);
		shareView = (ImageView) findViewById(R.id.play_ctrl_share);
		playButton = (ImageView) findViewById(R.id.play_ctrl_play);
		prevButton = (ImageView) findViewById(R.id.play_ctrl_pre);
		nextButton = (ImageView) findViewById(R.id.play_ctrl_next);
		coverImage = (ImageView) findViewById(R.id.fullscreen_cover_img);
		likeCountView = (TextView) findViewById(R.id.like_count);
		playCountView = (TextView) findViewById(R.id.play_count);
		
		closeButton = (ImageView) findViewById(R.id.fullscreen_top_close);
		backLayout = (RelativeLayout) findViewById(R.id.full_top_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bg_bottom_bar);
		
		// Listeners go on every control, but onClick acts only on the play, next, previous, share,
		// close and top-bar ids.
		titleView.setOnClickListener(this);
		artistView.setOnClickListener(this);
		currentTimeView.setOnClickListener(this);
		durationView.setOnClickListener(this);
		progressBar.setOnClickListener(this);
		posterView.setOnClickListener(this);
		likeView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		closeButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		// Every progress change is routed to onProgressChanged, which acts only on user drags.
		progressBar.setOnSeekBarChangeListener(this);
		
		updateNewsView(currentNews);
		
		// The like icon is set only when an item was passed; otherwise the layout's default stays.
		if (currentNews != null) {
			updateNewsView(currentNews);
			updateLikeIcon(currentNews.like);
		}
		
		// Built after the views exist; the share button later shows it anchored at backLayout.
		topNewsGrid = new SharePopup(this);
		topNewsGrid.setListener(gridListener);
	}
	
	// 解除UI元素绑定的背景资源
	private void releaseViews() {
		// Called from onDestroy. Each view is null-checked because onCreate finishes before
		// initViews if inflation fails. Clearing images and backgrounds stops the views from
		// holding their drawables.
		if (titleView != null) {
			titleView.setBackgroundResource(0);
		}
		if (playButton != null) {
			playButton.setImageBitmap(null);
			playButton.setBackgroundResource(0);
		}
		if (prevButton != null) {
			prevButton.setImageBitmap(null);
			prevButton.setBackgroundResource(0);
		}
		if (nextButton != null) {
			nextButton.setImageBitmap(null);
			nextButton.setBackgroundResource(0);
		}
		if (coverImage != null) {
			coverImage.setImageBitmap(null);
			coverImage.setBackgroundResource(0);
		}
		if (posterView != null) {
			posterView.setImageBitmap(null);
			posterView.setBackgroundResource(0);
		}
	}
	
	private void closeActivity() {
		// overridePendingTransition must follow finish to take effect: 0 gives no entry animation
		// and act_zoom_out animates the leaving screen.
		finish();
		overridePendingTransition(0, R.anim.act_zoom_out);
	}
	
	// 开始封面动画
	final void startCoverRotation() {
		// Goes from 0 to 3600 degrees, ten turns over 500000 ms, which is one turn every 50 s. It
		// turns linearly about the view's center and repeats forever.
		RotateAnimation animation = new RotateAnimation(0f, 3600f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(500000);
		animation.setAnimationListener(new SpinAnimationListener(this));
		coverImage.startAnimation(animation);
	}
	
	// 播放或暂停操作
	private void togglePlay() {
		// Paused resumes, playing pauses, and any other state starts currentNews.url afresh. The
		// player and icon change first; if the position is outside the list, only the tracking
		// event is skipped.
		if (playerManager.getState() == MusicPlayer.STATE_PAUSED) {
			playerManager.play();
			playButton.setImageResource(R.drawable.car_btn_play_pressed);
			int currentPos = playerManager.getCurrentPos();
			if (currentPos >= playerManager.getNewsList().size()) {
				Log.w("FullPlayActyTAG", "pos is out of play list range");
				return;
			}
			// 获取当前播放的item
			BeanNews tNews = playerManager.getNewsList().get(currentPos);
			String start = dateFormat.format(System.currentTimeMillis());
			
			// 记录播放埋点
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			// The item's Progress value divided by 1000 goes into the event.
			userMain.setMusicPro(tNews.Progress / 1000);
			userMain.record(this, OperationId.PLAY, tNews.id + "", start, start);
		} else if (playerManager.getState() == MusicPlayer.STATE_PLAYING) {
			playerManager.pause();
			playButton.setImageResource(R.drawable.car_btn_pause_pressed);
			
			// 当前播放的歌曲位置
			int currentPos = playerManager.getCurrentPos();
			if (currentPos >= playerManager.getNewsList().size()) {
				Log.w("FullPlayActyTAG", "pos is out of play list range");
				return;
			}
			BeanNews tNews = playerManager.getNewsList().get(currentPos);
			String end = dateFormat.format(System.currentTimeMillis());
			
			// 记录暂停埋点
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			userMain.setMusicPro(tNews.Progress / 1000);
			userMain.record(this, OperationId.PAUSE, tNews.id + "", end, end);
		} else {
			// Neither paused nor playing, so playback starts from the URL of the item this screen
			// was opened with.
			playerManager.playUrl(currentNews.url);
			playButton.setImageResource(R.drawable.car_btn_play_pressed);
			int currentPos = playerManager.getCurrentPos();
			if (currentPos >= playerManager.getNewsList().size()) {
				Log.w("FullPlayActyTAG", "pos is out of play list range");
				return;
			}
			// 获取当前播放的item
			BeanNews tNews = playerManager.getNewsList().get(currentPos);
			String start = dateFormat.format(System.currentTimeMillis());
			
			// 记录播放埋点
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			userMain.setMusicPro(tNews.Progress / 1000);
			userMain.record(this, OperationId.PLAY, tNews.id + "", start, start);
		}
	}
	
	// 播放下一首
	private void playNext() {
		// 切换下一首的时候，会记录2个动作，一个是停止播放上一首歌，另一个是开始播放下一首歌曲
		int currentPos = playerManager.getCurrentPos();
		// The last item has no following one, so nothing is recorded or played.
		if (currentPos >= playerManager.getNewsList().size() - 1) {
			Log.d("FullPlayActyTAG", "handleNexClicked it's the last item");
		} else {
			//记录点击下一首时当前音乐播放结束的埋点
			BeanNews tNews = playerManager.getNewsList().get(currentPos);
			// The guard above also covers an empty list: size - 1 is -1, so any position passes
			// it. For example, with 5 items, position 4 stops, while position 3 goes on to item 4.
			String tosqltime = dateFormat.format(System.currentTimeMillis());
			
			// Records PASS for the outgoing item before the switch.
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			userMain.record(this, OperationId.PASS, tNews.id + "", tosqltime, tosqltime);
			//记录结束
			
			final BeanNews tNews1;
			SmartEasyDiag easyDiag = new SmartEasyDiag(this, "加载中..");
			easyDiag.setCancelable(false);
			// The dialog is made non-cancelable. The position is read again after the call, and
			// the detail request and PLAY event use the item found there.
			playerManager.playNext(this, easyDiag);
			currentPos = playerManager.getCurrentPos();
			tNews1 = playerManager.getNewsList().get(currentPos);
			//加载详情数据
			loadArticleDetail(tNews1.id, false);
			
			//记录点击下一首时下一首音乐播放的埋点
			tosqltime = dateFormat.format(System.currentTimeMillis()+1000);
			// The PLAY time is one second ahead of the PASS time, so the two events keep their
			// order. uitls.articleId is a shared static that gets the new item's id.
			uitls.articleId=tNews1.id;
			RecordOperationMain userMain1 = new RecordOperationMain(this);
			userMain1.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain1.setpBeginTime(beginTime);
			
			userMain1.setMusicName(tNews1.title);
			userMain1.setMusicId(tNews1.id);
			userMain1.record(this, OperationId.PLAY, tNews1.id + "", tosqltime, tosqltime);
			
		}
	}
	
	// 播放上一首项
	private void playPrevious() {
		// 切换上一首的时候，会记录2个动作，一个是停止播放当前歌曲，另一个是开始播放上一首歌曲
		int currentPos = playerManager.getCurrentPos();
		// Position 0 has nothing before it, so nothing is recorded or played.
		if (currentPos == 0) {
			Log.d("FullPlayActyTAG", "handlePreClicked it's the first item");
		} else {
			//记录点击上一首时当前音乐播放结束的埋点
			BeanNews tNews = playerManager.getNewsList().get(currentPos);
			String tosqltime = dateFormat.format(System.currentTimeMillis());
			
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			userMain.record(this, OperationId.PASS, tNews.id + "", tosqltime, tosqltime);
			//记录结束
			
			final BeanNews tNews1;
			SmartEasyDiag dialog = new SmartEasyDiag(this, "加载中..");
			dialog.setCancelable(false);
			// Same sequence as playNext: PASS for the outgoing item, switch, re-read the position,
			// load detail, then PLAY one second later.
			playerManager.playPrevious(this, dialog);
			currentPos = playerManager.getCurrentPos();
			tNews1 = playerManager.getNewsList().get(currentPos);
			//加载详情数据
			loadArticleDetail(tNews1.id, false);
			
			//记录点击上一首时上一首音乐播放的埋点
			tosqltime = dateFormat.format(System.currentTimeMillis()+1000);
			uitls.articleId=tNews1.id;
			RecordOperationMain userMain1 = new RecordOperationMain(this);
			userMain1.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain1.setpBeginTime(beginTime);
			
			userMain1.setMusicName(tNews1.title);
			userMain1.setMusicId(tNews1.id);
			userMain1.record(this, OperationId.PLAY, tNews1.id + "", tosqltime, tosqltime);
		}
	}
	
	// 点击QQ分享按钮
	final void shareToQq() {
		Bundle params = new Bundle();
		// Default QQ share with title, summary, image and target address.
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, "分享听你妹");
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "快去下载听你妹");
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareImageUrl);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareImageUrl);
	
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareTargetUrl);
		// doQqShare only queues the share, so SHARE_QQ is recorded straight away, before and
		// regardless of the share's result.
		doQqShare(params);
		
		// 0. 获取当前播放的id
		int currentPos = playerManager.getCurrentPos();
		// 获取当前分享的item
		BeanNews tNews = playerManager.getNewsList().get(currentPos);
		// 1. 记录分享QQ埋点
		
		String submitTime = dateFormat.format(System.currentTimeMillis());
		
		RecordOperationMain userMain = new RecordOperationMain(this);
		userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
		userMain.setpBeginTime(beginTime);
		
		userMain.setMusicName(tNews.title);
		userMain.setMusicId(tNews.id);
		userMain.record(this, OperationId.SHARE_QQ, tNews.id + "", submitTime, submitTime);
		// 埋点结束
	}
	
	// 初始化分享功能相关类
	void initShareChannels() {
		// 本地广播
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// One receiver serves both actions; the single unregisterReceiver call in onDestroy
		// removes both filters.
		broadcastManager.registerReceiver(shareReceiver, new IntentFilter("SHARE_WEIXIN"));
		broadcastManager.registerReceiver(shareReceiver, new IntentFilter("DISS_KEY_BOARD"));
		
		// 初始化微信API
		String appId = "YOUR_WX_APP_ID";
		// Created without signature checking and registered with the same app id before
		// shareToWeixin calls sendReq.
		wxApi = WXAPIFactory.createWXAPI(this, appId, false);
		wxApi.registerApp(appId);
	}
	
	/**
	 * Routing back through closeActivity gives it the same zoom-out exit as the close button.
	 */
	@Override
	public void onBackPressed() {
		closeActivity();
	}
	
	@Override
	public void onClick(View view) {
		// Only the play, next, previous, share, close and top-bar views act. Clicks on the other
		// registered views reach the default branch.
		switch (view.getId()) {
			case R.id.play_ctrl_share:
				// The share sheet drops down below the top bar.
				topNewsGrid.showAt(backLayout);
				break;
			case R.id.play_ctrl_play:
				togglePlay();
				break;
			case R.id.play_ctrl_next:
				playNext();
				break;
			case R.id.play_ctrl_pre:
				playPrevious();
				break;
			// The close button and a tap anywhere on the top bar both close the screen.
			case R.id.fullscreen_top_close:
				closeActivity();
				break;
			case R.id.full_top_layout:
				closeActivity();
				break;
			default:
				break;
		}
		
	}
	
	/**
	 * Order matters: layout, then dateFormat and beginTime, then extra and player, then
	 * imageLoader, handler, views, the first progress tick and share setup. Tracking comes last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int width=0;
		width=DensityUtil.ScreenWidth(getApplicationContext());
		Log.d("FullPlayActyTAG", "screenWidth = " + width);
		try {
			// Screens 480 px wide or narrower get the car_activity_full_screen1 layout.
			if(width<=480){	
				setContentView(R.layout.car_activity_full_screen1);
			}else {
				setContentView(R.layout.car_activity_full_screen);
			}
		} catch (OutOfMemoryError e) {
			Log.e("FullPlayActyTAG", "no memory to lauch this activity");
			this.finish();
			return;
		} catch (InflateException e) {
			Log.e("FullPlayActyTAG", "InflateException no memory to lauch this activity");
			this.finish();
			return;
		}
	
		// Created first because beginTime and every tracking call format with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		beginTime = dateFormat.format(System.currentTimeMillis());
		
		// May be null when the extra is missing; updateNewsView then leaves the views as they are.
		currentNews = (BeanNews) getIntent().getParcelableExtra("current_item");
		playerManager = MusicPlayer.getInstance();
		
		imageLoader = new SmartImageDownLoader(getApplicationContext());
		
		createHandler();
		initViews();
		scheduleProgressUpdate();
		initShareChannels();
		
		// 记录打开播放页埋点
		int currentPos = playerManager.getCurrentPos();
		// The FULL_PLAY event is recorded only when the player's position lies inside its list.
		if (currentPos >= playerManager.getNewsList().size()) {
			Log.w("FullPlayActyTAG", "pos is out of play list range");
		} else {
			BeanNews tNews = playerManager.getNewsList().get(currentPos);
			String end = dateFormat.format(System.currentTimeMillis());
			
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			
			userMain.setMusicName(tNews.title);
			userMain.setMusicId(tNews.id);
			userMain.record(this, OperationId.FULL_PLAY, tNews.id + "", end, end);
			
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the views first, then unregisters the receiver if registration happened.
		Log.d("FullPlayActyTAG", "onDestory");
		releaseViews();
		if (broadcastManager != null) {
			broadcastManager.unregisterReceiver(shareReceiver);
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Acts only on user drags; updateProgress's setProgress calls report fromUser false, so the
	 * periodic refresh never seeks. For example, duration 200000 at 40 percent gives 80000 ms,
	 * shown as "01:20". seekTo's IllegalStateException, thrown by MediaPlayer in an unseekable
	 * state, is caught and logged.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			MediaPlayer mp = playerManager.getMediaPlayer();
			if (mp == null) {
				return;
			}
			int newMsecs = (mp.getDuration() * progress) / 100;
			String strTime = formatTime(newMsecs);
			currentTimeView.setText(strTime);
			if (mp != null) {
				try {
					mp.seekTo(newMsecs);
					progressBar.setProgress(progress);
				} catch (IllegalStateException ise) {
					Log.e("FullPlayActyTAG", "IllegalStateException:" + ise.getMessage());
				}
			}
			
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Pairs with onStop through the shared uitls.isBackWork flag: RUN_WORK is recorded once per
	 * return, then the flag is cleared.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 从后台返回时记录埋点
		if (uitls.isBackWork) {
			String start = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			userMain.record(this, OperationId.RUN_WORK, "", start, start);
			uitls.isBackWork = false;
		}
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	/**
	 * When uitls.isRuning reports false, records BACK_WORK and sets the flag, so the next onStart
	 * records the return.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (!uitls.isRuning(this)) {
			String end = dateFormat.format(System.currentTimeMillis());
			// 记录进入后台埋点
			RecordOperationMain userMain = new RecordOperationMain(this);
			userMain.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			userMain.setpBeginTime(beginTime);
			userMain.record(this, OperationId.BACK_WORK, "", end, end);
			
			uitls.isBackWork = true;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
