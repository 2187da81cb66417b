/*
 * Shows one album's detail screen: a header with cover, title, text and a favourite toggle, a list
 * of the album's items fetched page by page from the server, and a mini-player bar at the bottom
 * driven by the shared MusicPlayer singleton. onCreate inflates the header, reads the album from
 * the "vo" extra, hooks the player listener and builds the views, then shows any cached items and
 * requests a fresh page. Items live in a static list shared with the adapter and the player
 * actions, and it is cleared only when a different album id is opened. Play, pause, skip and
 * favourite actions update the bar or list and record operations stamped with pageBeginTime, while
 * onStart and onStop log leaving and returning to the app through the shared uitls.isBackWork
 * flag.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.beans.BeanNews;
import com.beans.DataList;
import com.beans.FindBean;
import com.beans.HistoryDetail;
import com.example.topnewgrid.view.TipDialog;
import com.example.utils.DateUtils;
import com.example.utils.MusicPlayer;
import com.example.utils.PlayerListener;
import com.example.utils.logupload.uploadParamsEvent;
import com.jaltadex.OperationId;
import com.quaveren.helper.LikeHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.services.NetUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;
import com.smart.view.SmartViewHelper;
import com.smart.view.TipsCustomDialog;
import com.smart.view.rounderImg.CircleImagineView;
import com.tendcloud.tenddata.TCAgent;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DetailSpecialActy extends RootStack implements View.OnClickListener {

	/**
	 * Static, so the items outlive this activity and are shared by every instance and by the
	 * adapter; onCreate keeps them when the same album is reopened and clears them when the album
	 * id differs.
	 */
	public static ArrayList<BeanNews> newsList = new ArrayList();
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
	 * destroying an older instance never clears a newer one.
	 */
	public static Activity activeInstance = null;
	ListView listView = null;
	NewsListAdapter4 adapter = null;
	/**
	 * Receives the stay-time event built in onDestroy.
	 */
	LogUploadCache statsAgent = CarApp.getShareInfo();
	/**
	 * Wall-clock milliseconds at the end of onCreate; with endTime it gives the seconds reported
	 * in onDestroy.
	 */
	long startTime;
	long endTime;

	/**
	 * Sent as pName with the stay-time upload event.
	 */
	String pageName = "第一次初始化标签页面";

	uploadParamsEvent uploadParams = new uploadParamsEvent();

	int dragX, dragY;
	TrafficCache imageCacheManager = null;
	ImageView headerImage = null, coverImage = null,
			backgroundImage;
	View headerContainer = null;
	int scrollX = 0, scrollY = 0;
	Context context;
	TextView titleView;
	View headerView;
	View favoriteContainer;
	TextView unfavoriteButton, favoritedButton;
    //播放相关	
	private CircleImagineView coverCircleImage;
	private RelativeLayout footerLayout;
	private LinearLayout footerParent;
	private TextView footerTitle, footerSource;
	private ImageView playButton, prevButton, nextButton;

	String pageBeginTime;
	SimpleDateFormat timeFormat;

	public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(0)
			// 加载过程中的图片
			.showImageForEmptyUri(0)
			// 找不到图片时显示的图片
			.showImageOnFail(0)
			// 加载错误时显示的图片
			.bitmapConfig(Bitmap.Config.RGB_565)
			// 这里用RGB_565取代默认的ARGB_8888节省内存
			.cacheInMemory(true)
			// 在内存中缓存图片
			.cacheOnDisc(true)
			.build();

	SmartImageDownLoader imageDownLoader = null;
	TextView toastText = null;
	View toastLayout;

	private RecordOperationMain recordOperation = null;

	// 点击事件的处理
	AdapterView.OnItemClickListener itemClickListener = new SpecialItemClickListener(
			this);

	/**
	 * Album of the most recently created instance, compared with the new one in onCreate to decide
	 * whether the cached newsList belongs to another album.
	 */
	static private FindBean lastFindBean = null;

	FindBean findBean = null;
	/**
	 * Cleared by the first loadFindList call.
	 */
	boolean firstLoad = true;
	DataList dataList = null;
	/**
	 * Mirrors which of the two header favourite buttons is visible; starts true when the album
	 * arrives with like == 1, and onClick flips it.
	 */
	boolean favorited = false;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d("DetailSpecialActyTAG", "onCreate");
		// Next and previous set this to true; a new instance starts from false.
		autoPlaying = false;
		setContentView(R.layout.detail_special_v6);
		context = this;
		// Published before the views are built, so other code can reach this screen while it is
		// still being set up.
		activeInstance = this;
		try {
			// The header must exist before initViews, which adds it to the list and looks up the
			// cover, photo and favourite views inside it.
			headerView = getLayoutInflater().inflate(
					R.layout.detail_special_header, null);
			imageDownLoader = new SmartImageDownLoader(context);
			imageCacheManager = new TrafficCache(context);
			// Exceptions in this block are only printed, so onCreate carries on with whatever
			// views were set up before the failure.
			findBean = (FindBean) getIntent().getSerializableExtra("vo");
			Log.d("DetailSpecialActyTAG", "findBean = " + findBean);
			playerManager = MusicPlayer.getInstance();
			// Registers on the singleton player, so playback events for any screen's playback
			// reach this activity through PlayerEventListener.
			playerManager.setListener(playerListener);
			initViews();
			// favoriteContainer is assigned in initViews, so this call has to come after it.
			favoriteContainer.setOnClickListener(this);
			if (findBean != null) {
				// The cover spans the screen width and is 190 dp high, the header container 180
				// dp; for example, on a screen where dip2px doubles, these become 380 px and 360
				// px. setLayoutParams re-applies the changed params so the new size takes effect.
				coverImage.getLayoutParams().width = DensityUtil
						.ScreenWidth(context);
				coverImage.getLayoutParams().height = DensityUtil.dip2px(
						context, 190);
				coverImage.setLayoutParams(coverImage.getLayoutParams());
				headerContainer.getLayoutParams().width = DensityUtil
						.ScreenWidth(context);
				headerContainer.getLayoutParams().height = DensityUtil.dip2px(
						context, 180);
				headerContainer.setLayoutParams(headerContainer
						.getLayoutParams());
				// Both images start on the default drawable; the album's own small and cover
				// pictures are downloaded from dataList in onRestart.
				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.special_drawable_default,
						coverImage);
				headerImage.setImageResource(R.drawable.special_drawable_default);
				SmartViewHelper.setValueToView(
						findViewById(R.id.txt_special_title), findBean.title);
				SmartViewHelper.setValueToView(findViewById(R.id.txt_special),
						findBean.content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Start of the stay time reported in onDestroy.
		startTime = System.currentTimeMillis();
		uploadParams.pBeginTime = DateUtils.getNowTime();
		loadingDialog = new SmartEasyDiag(this, "数据载入中...");
		prefs = this.context.getSharedPreferences("car_app",
				Context.MODE_PRIVATE);
		// An album already liked shows the "favourited" button in place of the "favourite" one.
		if (findBean != null && findBean.like == 1) {
			favorited = true;
			unfavoriteButton.setVisibility(View.GONE);
			favoritedButton.setVisibility(View.VISIBLE);
		}
		// 过滤掉缓存中的数据
		if (lastFindBean != null && lastFindBean.id != findBean.id) {
			newsList.clear();
		}
		lastFindBean = findBean;
		// Runs before the request so any cached items appear at once; the page response then
		// arrives through SubDataCallBack.
		refreshList();
		loadFindList();

		TCAgent.onPageStart(context, "专辑详情列表");
		// pageBeginTime is passed to every operation record made on this screen, and timeFormat is
		// also used later by onStart.
		timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		pageBeginTime = timeFormat.format(System.currentTimeMillis());

		// onResume calls loadData as well, so on a first launch the restore task is started twice,
		// once here and once from onResume.
		loadData();
		setupTouchListener();
	}

	void initViews() {
		backgroundImage = (ImageView) findViewById(R.id.iv_background);
		listView = (ListView) findViewById(R.id.lv_listView);
		// The header and the loading footer are added before refreshList sets the adapter, and the
		// header occupies list position 0, so item positions reported by the list are shifted by
		// one.
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(scrollListener);

		// Loading footer starts hidden.
		footerLoadingView = LayoutInflater.from(this).inflate(
				R.layout.footer_base, null);
		footerLoadingView.setVisibility(View.GONE);
		listView.addFooterView(footerLoadingView);

		// 解决Item点击颜色变成透明色共同解决
		listView.setSelector(new ColorDrawable(0));

		headerImage = (ImageView) headerView.findViewById(R.id.iv_photo);
		coverImage = (ImageView) headerView.findViewById(R.id.iv_cover);
		headerContainer = headerView.findViewById(R.id.rl_special_top);
		favoriteContainer = headerView
				.findViewById(R.id.lly_favorite_container);
		unfavoriteButton = (TextView) headerView
				.findViewById(R.id.tv_unfavorite);
		favoritedButton = (TextView) headerView.findViewById(R.id.tv_favorited);
		toastText = (TextView) findViewById(R.id.txt_toast);

		// The header's play icon starts playback at item 0 through playFromListPosition.
		headerView.findViewById(R.id.iv_play).setOnClickListener(this);

		toastLayout = this.findViewById(R.id.ll_toast);

		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.txt_title);
		findViewById(R.id.iv_title_right).setOnClickListener(this);
		titleView.setText("专辑详情");

		findViewById(R.id.iv_back)
				.setOnClickListener(new CloseClickListener(this));

		// Mini-player bar views. Every one routes to onClick, but only the cover, play, next and
		// previous ids have cases there, so taps on the bar, its title or its source fall to
		// default and do nothing.
		coverCircleImage = (CircleImagineView) findViewById(R.id.iv_play_cover);
		footerLayout = (RelativeLayout) findViewById(R.id.rl_content);
		footerTitle = (TextView) findViewById(R.id.tv_dj_title);
		footerSource = (TextView) findViewById(R.id.tv_dj_time);
		playButton = (ImageView) findViewById(R.id.iv_play_button);
		prevButton = (ImageView) findViewById(R.id.iv_prev_button);
		nextButton = (ImageView) findViewById(R.id.iv_next_button);
		footerParent = (LinearLayout) findViewById(R.id.ll_play);

		Log.d("DetailSpecialActyTAG", "mFooterLayoutParent = " + footerParent);
		Log.d("DetailSpecialActyTAG", "mFooterLayout = " + footerLayout);

		coverCircleImage.setOnClickListener(this);
		footerLayout.setOnClickListener(this);
		footerTitle.setOnClickListener(this);
		footerSource.setOnClickListener(this);
		playButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

	}

	/**
	 * Picks the path by network type: on Wi-Fi it plays at once; on 3G it asks first, and
	 * TipClickListener carries the position to act on; with neither it only shows a no-network
	 * tip. Any playback from CarApp.serviceManager is paused before starting, and a position at or
	 * beyond the list size does nothing, so an empty list with position 0 plays nothing.
	 */
	void playFromListPosition(int position) {
		if (NetUtils.isWifi(context)) {
			if (CarApp.serviceManager != null) {
				CarApp.serviceManager.pause();
			}
			if (position < newsList.size()) {
				SmartEasyDiag loadingDialog = new SmartEasyDiag(DetailSpecialActy.this,
						"加载中..");
				loadingDialog.setCancelable(false);
				loadingDialog.show();

				// The non-cancelable loading dialog is handed to the player together with the
				// position.
				playerManager.playAt(position, DetailSpecialActy.this, loadingDialog);
				currentNews = newsList.get(position);
				// updateFooterView fills the bar, restarts the cover spin and requests the item's
				// detail.
				updateFooterView(currentNews, false);
			}
		} else if (NetUtils.is3G(context)) {
			TipDialog dialog = new TipDialog(this,
					"当前处于非WIFI网络，收听会消耗流量，是否继续？",
					new TipClickListener(this, position));
			dialog.show();
		} else {
			TipsCustomDialog dialog = new TipsCustomDialog(this, "网络不给力，无法进入当前页面", true);
			dialog.show();
		}
	}

	/**
	 * true shows the favourite-success text and false the unfavourite text; stopProgressTimer
	 * hides it again.
	 */
	void showFavoriteToast(boolean value) {
		toastLayout.setVisibility(View.VISIBLE);
		if (value)
			toastText.setText("收藏成功！");
		else
			toastText.setText("取消收藏成功！");
	}

	/**
	 * The adapter is created once and given the static list, so later calls only rebind the list
	 * and redraw. Its like callback is built with false, unlike the header toggle, which passes
	 * the new favourite state.
	 */
	void refreshList() {
		if (adapter == null) {
			adapter = new NewsListAdapter4(context);
			adapter.setLikeListener(new FavoriteCallBack(DetailSpecialActy.this, false));
			listView.setAdapter(adapter);
		}
		adapter.setNews(newsList);
		listView.setOnItemClickListener(itemClickListener);
		adapter.notifyDataSetChanged();
	}

	/**
	 * stopProgressTimer runs first, so any earlier toast timer is cancelled and both fields are
	 * null; a fresh task and Timer are then always created. The task first runs after 3 seconds
	 * and then every 3 seconds until stopProgressTimer cancels it.
	 */
	void startProgressTimer(boolean value) {
		try {
			stopProgressTimer();
			showFavoriteToast(value);

			if (task == null) {
				task = new DelayedMessageTask(DetailSpecialActy.this);
			}
			if (timer == null) {
				timer = new Timer();
				timer.schedule(task, 3000, 3000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void hideFavoriteToast() {
		toastLayout.setVisibility(View.GONE);
	}

	/**
	 * A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped here and
	 * startProgressTimer creates new ones; purge removes the cancelled task from the timer's
	 * queue.
	 */
	void stopProgressTimer() {
		try {
			hideFavoriteToast();
			if (task != null) {
				task.cancel();
				task = null;
			}
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		Log.d("DetailSpecialActyTAG", "onDestroy");
		// Stay time in whole seconds from startTime, queued on statsAgent under pageName.
		endTime = System.currentTimeMillis();
		uploadParams.pEndTime = DateUtils.getNowTime();
		uploadParams.pName = pageName;
		uploadParams.pStayTime = DateUtils.getSecondsBetween(startTime, endTime);
		statsAgent.addUploadEvent(uploadParams);
		SLog.printRed("停留时间" + pageName
				+ DateUtils.getSecondsBetween(startTime, endTime));
		TCAgent.onPageEnd(context, "专辑详情列表");
		if (activeInstance == this) {
			activeInstance = null;
		}
		 super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("DetailSpecialActyTAG", "onNewIntent");
		super.onNewIntent(intent);
	}

	/**
	 * Coming back to a stopped screen redownloads the small and cover pictures from the last
	 * dataList, creating the downloader again if needed; nothing happens while dataList is still
	 * null.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			if (dataList != null) {
				if (imageDownLoader == null) {
					imageDownLoader = new SmartImageDownLoader(context);
				}
				imageDownLoader.downloadImage(dataList.smallPic, headerImage,
						-1);
				imageDownLoader.downloadImage(dataList.coverPic, coverImage, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// Rebuilds the mini-player bar from the player's current state each time the screen
		// becomes visible.
		syncPlayerStatus();
		// Pairs with onStop: when onStop found the app no longer in the foreground it set
		// isBackWork, so this start records a RUN_WORK return and clears the flag.
		if (uitls.isBackWork) {

			String currentTimeString = timeFormat.format(System
					.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
			recordOperation.setpBeginTime(pageBeginTime);
			recordOperation.record(this, OperationId.RUN_WORK, "", currentTimeString,
					currentTimeString);
			uitls.isBackWork = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The float icon position is saved on a pool thread, not on the UI thread.
		stopPlaybackOnStop();
		// Records BACK_WORK only when uitls.isRuning reports the app as not running, and marks the
		// flag that the next onStart checks.
		if (uitls.isRuning(this) == false) {
			String currentTimeString1 = timeFormat.format(System
					.currentTimeMillis());

			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
			recordOperation.setpBeginTime(pageBeginTime);
			recordOperation.record(this, OperationId.BACK_WORK, "", currentTimeString1,
					currentTimeString1);
			uitls.isBackWork = true;
		}
	}

	final void stopPlaybackOnStop() {

		DownloadStorageUtils.sFixedThreadPool.execute(new SavePositionTask(this));
	}

	@Override
	public void onClick(View v) {
		Log.d("DetailSpecialActyTAG", "onClick v = " + v);
		switch (v.getId()) {
		case R.id.iv_play_cover:
			openFullPlayer();
			break;
		case R.id.iv_play_button:
			togglePlayPause();
			break;
		case R.id.iv_next_button:
			playNext();
			break;
		case R.id.iv_prev_button:
			playPrevious();
			break;
		case R.id.iv_setting: {
			Intent intent = new Intent(context, UserSetingSys.class);
			context.startActivity(intent);
		}
			break;
		// The header buttons and favorited change before the request is sent, then every cached
		// item is updated locally and changeStateAction is broadcast. The two requests differ only
		// in the operation code, 4 or 5, and in the boolean given to FavoriteCallBack.
		case R.id.lly_favorite_container:
			if (!favorited) {
				favorited = true;
				unfavoriteButton.setVisibility(View.GONE);
				favoritedButton.setVisibility(View.VISIBLE);
				LikeHelper.sendFindLike(findBean, newsList, 4, true,
						context, new FavoriteCallBack(DetailSpecialActy.this,
								true), pageBeginTime, RecordOperationMain.DISCOVERY_PAGE);
				likeAllNews();
				context.sendBroadcast(new Intent(
						PlayHistoryDetail.changeStateAction));
			} else {
				favorited = false;
				unfavoriteButton.setVisibility(View.VISIBLE);
				favoritedButton.setVisibility(View.GONE);
				LikeHelper.sendFindLike(findBean, newsList, 5, true,
						context, new FavoriteCallBack(DetailSpecialActy.this,
								false), pageBeginTime, RecordOperationMain.DISCOVERY_PAGE);
				unlikeAllNews();
				context.sendBroadcast(new Intent(
						PlayHistoryDetail.changeStateAction));
			}
			break;
		case R.id.iv_play:
			playFromListPosition(0);
			break;
		default:
			break;
		}
	}

	private boolean footerShown = false;
	boolean autoPlaying = false;
	SmartHttpUtils httpUtils = SmartHttpUtils.getInst();
	/**
	 * Posts an "article"/"detail" request for one item id; the reply is parsed as HistoryDetail
	 * and handled by DetailContentCallBack. autoPlay is not sent.
	 */
	private void loadDetailContent(int id, boolean autoPlay) {
		Log.d("DetailSpecialActyTAG", "getDetailContent - articleId:" + id);
		RootParams params = new RootParams("article", "detail");
		params.addParams("articleId", id);
		httpUtils.sendPost(context, params, new DetailContentCallBack(this),
				HistoryDetail.class);
	}
	/**
	 * Fills the bar's title and source and downloads the item's small picture at 60 dp. The
	 * playing/autoPlaying branch only logs. Then it marks the footer shown, restarts the cover
	 * spin and requests the item's detail. mNewsItem must not be null.
	 */
	void updateFooterView(BeanNews mNewsItem, boolean playNow) {
		Log.d("DetailSpecialActyTAG", "updateFooterView item" + mNewsItem.toString());

		footerTitle.setText(mNewsItem.title);
		footerSource.setText(mNewsItem.source);

		imageDownLoader.downloadImage(mNewsItem.smallPic, coverCircleImage,
				DensityUtil.dip2px(context, 60));
		if (playerManager.isPlaying() && !autoPlaying) {
			Log.d("DetailSpecialActyTAG", "Continue playing");
		} else {
			Log.d("DetailSpecialActyTAG", "do not response auto play");
		}
		footerShown = true;
		startCoverRotation();
		showFooterView();

		loadDetailContent(mNewsItem.id, playNow);
	}
	
	MusicPlayer playerManager;
	PlayerListener playerListener = new PlayerEventListener(this);
	
	BeanNews currentNews = null;
	
	/**
	 * 0 until the cover animation's end callback first fires; it then becomes 1, so that callback
	 * starts item 0 at most once per instance.
	 */
	int playFlag = 0;
	
	/**
	 * Expects currentNews to be set and position to be inside newsList. The bar is refreshed
	 * before the player starts, then the local play counts go up by one: the item's count directly
	 * and the album count through strAddone, which the header then shows. It ends by recording a
	 * TRY operation for the item at position.
	 */
	private void playItemAt(int position) {
		if (CarApp.serviceManager != null) {
			CarApp.serviceManager.pause();
		}

		SmartEasyDiag loadingDialog = new SmartEasyDiag(DetailSpecialActy.this, "加载中..");
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		updateFooterView(currentNews, false);

		playerManager.playAt(position, this, loadingDialog);

		// 更新挂在在专辑界面的播放数
		currentNews.count = currentNews.count + 1;
		findBean.count = DownloadStorageUtils.strAddone(findBean.count);
		SmartViewHelper.setValueToView(findViewById(R.id.txt_special_playcount),
				findBean.count);
		
		String currentTimeString = timeFormat.format(System
				.currentTimeMillis());
		uitls.articleId = newsList.get(position).id;
		RecordOperationMain recordOperation = new RecordOperationMain(this);
		recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		recordOperation.setpBeginTime(pageBeginTime);
		recordOperation.setMusicName(newsList.get(position).title);
		recordOperation.setMusicId(newsList.get(position).id);
		recordOperation.record(this, OperationId.TRY, newsList.get(position).id
				+ "", currentTimeString, currentTimeString);

	}
	
	SmartEasyDiag loadingDialog = null;

	/**
	 * The drag listener on the background image gets the screen size in pixels.
	 */
	void setupTouchListener() {

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		backgroundImage.setOnTouchListener(new SpecialDragTouchListener(this,
				screenWidth, screenHeight));
	}

	SharedPreferences prefs = null;

	
	/**
	 * Page sent by loadFindList; it starts at 1.
	 */
	int pageNum = 1;
	
	View footerLoadingView;

	
	boolean loadingMore = false;

	@Override
	protected void onResume() {
		// Restarts the restore task on every resume.
		super.onResume();
		loadData();
	}

	void loadData() {
		// Resets dragX to -1 before the restore task runs in the background.
		dragX = -1;
		RestorePositionTask2 task = new RestorePositionTask2(this);
		task.executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool);
	}

	boolean hasMore = true;

	Timer timer = null;
	TimerTask task = null;

	// 发送消息的Handle
	Handler handler = new DetailHandler(this);

	/**
	 * Posts an "article"/"findList" request for the current album id and pageNum; the reply is
	 * parsed as DataList and handled by SubDataCallBack. findBean must be set.
	 */
	final void loadFindList() {
		firstLoad = false;
		RootParams params = new RootParams("article", "findList");
		params.addParams("id", findBean.id);
		params.addParams("pageNum", pageNum);
		httpUtils.sendPost(context, params,
				new SubDataCallBack(this), DataList.class);
	}

	// 对应播放器其实的处理事件
	private void syncPlayerStatus() {

		int playerStatus = playerManager.getState();
		Log.d("DetailSpecialActyTAG", "playerStatus = " + playerStatus);
		if (playerStatus == 2
				|| playerStatus == 1) {
			showFooterView();
			int lastPos = playerManager.getCurrentPos();

			Log.d("DetailSpecialActyTAG", "lastPos = " + lastPos);
			if (lastPos >= playerManager.getNewsList().size()) {
				Log.w("DetailSpecialActyTAG", "no item to play");
				return;
			}

			currentNews = playerManager.getNewsList().get(lastPos);
			Log.d("DetailSpecialActyTAG", "mCurrentItem = " + currentNews);

			updateFooterView(currentNews, false);
		} else {
			hideFooterView();
		}
	}

	/**
	 * Opens the full player with the current item as the "current_item" extra and slides it in
	 * from the bottom.
	 */
	private void openFullPlayer() {
		Intent intent = new Intent();
		intent.setClass(context, FullPlayActy.class);
		intent.putExtra("current_item", currentNews);
		context.startActivity(intent);

		overridePendingTransition(R.anim.activity_enter_translate_in_from_bottom_down, 0);
	}

	/**
	 * The cover turns 3600 degrees over 100000 ms around its centre, which is one turn every 10
	 * seconds, and the count is infinite, so the animation never finishes by itself. Each call
	 * starts a new animation on the cover.
	 */
	private void startCoverRotation() {
		RotateAnimation coverRotateAnimation = new RotateAnimation(0, 360 * 10, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		coverRotateAnimation.setInterpolator(new LinearInterpolator());
		coverRotateAnimation.setRepeatCount(Animation.INFINITE);
		coverRotateAnimation.setDuration(100000);
		coverRotateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// The first end callback starts item 0; playFlag keeps later ones from playing it
				// again.
				if (playFlag == 0) {
					playFlag = 1;
					playItemAt(0);
				}
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		coverCircleImage.startAnimation(coverRotateAnimation);
	}

	/**
	 * When paused, it resumes and records PLAY; when playing, it pauses and records PAUSE. Both
	 * records carry the progress divided by 1000 with integer division, so 125400 becomes 125. In
	 * any other state it starts currentNews.url from the beginning and records nothing.
	 * currentNews must be set.
	 */
	private void togglePlayPause() {
		if (playerManager.getState() == MusicPlayer.STATE_PAUSED) {
			playerManager.play();
			playButton.setImageResource(R.drawable.music_player_topbar_play);
			String currentTimeString = timeFormat.format(System
					.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
			recordOperation.setpBeginTime(pageBeginTime);
			recordOperation.setMusicName(currentNews.title);
			recordOperation.setMusicId(currentNews.id);
			recordOperation.setMusicPro(currentNews.getProgress() / 1000);
			recordOperation.record(this, OperationId.PLAY, currentNews.id + "",
					currentTimeString, currentTimeString);
		} else if (playerManager.getState() == MusicPlayer.STATE_PLAYING) {
			playerManager.pause();
			playButton.setImageResource(R.drawable.music_player_topbar_pause);
			String currentTimeString = timeFormat.format(System
					.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
			recordOperation.setpBeginTime(pageBeginTime);
			recordOperation.setMusicName(currentNews.title);
			recordOperation.setMusicId(currentNews.id);
			recordOperation.setMusicPro(currentNews.getProgress() / 1000);
			recordOperation.record(this, OperationId.PAUSE, currentNews.id + "",
					currentTimeString, currentTimeString);
		} else {
			playerManager.playUrl(currentNews.url);
			playButton.setImageResource(R.drawable.music_player_topbar_play);
		}
	}

	private void playNext() {
		int lastPos = playerManager.getCurrentPos();
		// The last position of the player's list, or one past it, stops here without switching.
		if (lastPos >= playerManager.getNewsList().size() - 1) {
			Log.d("DetailSpecialActyTAG", "handleNexClicked it's the last item");
			return;
		}
		// PASS is recorded for the item being left. The player then advances, the new current item
		// is read back from the player's list, and PLAY is recorded for it, stamped one second
		// after the PASS record.
		String currentTimeString = timeFormat.format(System
				.currentTimeMillis());
		RecordOperationMain recordOperation = new RecordOperationMain(this);
		recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		recordOperation.setpBeginTime(pageBeginTime);
		recordOperation.setMusicName(currentNews.title);
		recordOperation.setMusicId(currentNews.id);
		recordOperation.record(this, OperationId.PASS, currentNews.id + "",
				currentTimeString, currentTimeString);
		autoPlaying = true;
		SmartEasyDiag loadingDialog = new SmartEasyDiag(DetailSpecialActy.this, "加载中..");
		loadingDialog.setCancelable(false);
		playerManager.playNext(this, loadingDialog);
		currentNews = playerManager.getNewsList().get(playerManager.getCurrentPos());
		updateFooterView(currentNews, false);
		String currentTimeString1 = timeFormat.format((System
				.currentTimeMillis() + 1000));
		uitls.articleId = currentNews.id;
		recordOperation = new RecordOperationMain(this);
		recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		recordOperation.setpBeginTime(pageBeginTime);
		recordOperation.setMusicName(currentNews.title);
		recordOperation.setMusicId(currentNews.id);
		recordOperation.record(this, OperationId.PLAY, currentNews.id + "",
				currentTimeString1, currentTimeString1);
	}

	/**
	 * Mirrors playNext: it returns at position 0, records PASS for the item being left, moves the
	 * player back, shows the new item and records PLAY stamped one second later.
	 */
	private void playPrevious() {
		int lastPos = playerManager.getCurrentPos();
		if (lastPos == 0) {
			Log.d("DetailSpecialActyTAG", "handlePreClicked it's the first item");
			return;
		}
		String currentTimeString = timeFormat.format(System
				.currentTimeMillis());
		RecordOperationMain recordOperation = new RecordOperationMain(this);
		recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		recordOperation.setpBeginTime(pageBeginTime);
		recordOperation.setMusicName(currentNews.title);
		recordOperation.setMusicId(currentNews.id);
		recordOperation.record(this, OperationId.PASS, currentNews.id + "",
				currentTimeString, currentTimeString);
		autoPlaying = true;
		SmartEasyDiag loadingDialog = new SmartEasyDiag(DetailSpecialActy.this, "加载中..");
		loadingDialog.setCancelable(false);
		playerManager.playPrevious(this, loadingDialog);
		currentNews = playerManager.getNewsList().get(playerManager.getCurrentPos());
		updateFooterView(currentNews, false);
		String currentTimeString1 = timeFormat.format((System
				.currentTimeMillis() + 1000));
		uitls.articleId = currentNews.id;
		recordOperation = new RecordOperationMain(this);
		recordOperation.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		recordOperation.setpBeginTime(pageBeginTime);
		recordOperation.setMusicName(currentNews.title);
		recordOperation.setMusicId(currentNews.id);
		recordOperation.record(this, OperationId.PLAY, currentNews.id + "",
				currentTimeString1, currentTimeString1);
	}

	/**
	 * bringToFront draws the bar above the list, and the round cover is raised within the bar. The
	 * source text's visibility is not changed here.
	 */
	private void showFooterView() {
		footerParent.setVisibility(View.VISIBLE);
		coverCircleImage.setVisibility(View.VISIBLE);
		footerTitle.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		prevButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		footerParent.bringToFront();
		footerParent.bringChildToFront(coverCircleImage);
		Log.d("DetailSpecialActyTAG", "showFooterView done");
	}

	/**
	 * Hides the same views that showFooterView shows.
	 */
	private void hideFooterView() {
		footerParent.setVisibility(View.GONE);
		coverCircleImage.setVisibility(View.GONE);
		footerTitle.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		Log.d("DetailSpecialActyTAG", "hideFooterView done");
	}

	/**
	 * 滚动加载监听器
	 */
	AbsListView.OnScrollListener scrollListener = new ScrollLoadListener(DetailSpecialActy.this);

	/**
	 * Every item gets like = 1 and one more like, whether or not it was already liked; for
	 * example, an item already liked at 3 becomes 4. The adapter is then redrawn from the shared
	 * list.
	 */
	private void likeAllNews() {
		for (BeanNews bean : newsList) {
			bean.like = 1;
			bean.likeCount++;
		}

		this.adapter.setNews(newsList);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Every item gets like = 0, and counts above 0 drop by one, so a count of 0 stays 0 and never
	 * goes negative.
	 */
	private void unlikeAllNews() {
		for (BeanNews bean : newsList) {
			bean.like = 0;
			if (bean.likeCount > 0)
				bean.likeCount--;
		}

		this.adapter.setNews(newsList);
		this.adapter.notifyDataSetChanged();
	}

}
