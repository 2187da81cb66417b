/*
 * Startup screen that either runs a first-launch sequence or sends the user straight back to a
 * page that is already open. onCreate chooses the path by checking the running-page list and two
 * static page states. The first-launch path sets up helpers, posts the startup sequence after 100
 * ms and starts OperationService; the return path opens the discover, settings or home page and
 * finishes. MediaPlayer helpers play loading and tip audio, and a 9-second repeating timer, the
 * version check, update dialogs, an APK download service with a broadcast receiver, and
 * installation feed into goToNextPage, which guards navigation with hasNavigated. onDestroy stops
 * the timer, records the page-view upload event and unregisters the receiver.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.beans.BeanBackgroundMusic;
import com.beans.BeanNews;
import com.beans.VersionInfoBean;
import com.beans.WeatherList;
import com.example.utils.DateUtils;
import com.example.utils.FileUtils;
import com.example.utils.logupload.uploadParamsEvent;
import com.example.utils.offlinedata.OfflineDataStore;
import com.jaltadex.OperationId;
import com.lbadvisor.userclear.UserClear;
import com.jaltadex.OperationService;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.constant.AppConfig;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.view.SmartViewHelper;
import com.smart.view.ToastUtils;
import com.tendcloud.tenddata.TCAgent;
import com.galdetec.download.utils.DownHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

// 启动页
public class LoadActy extends Activity {
	public static String offlineDataUrlS2 = "http://offline-data.example/car/data/offline_data/s_2_InputMethod";
	public static String offlineDataUrlS1 = "http://offline-data.example/car/data/offline_data/s_1";
	public static String offlineDataUrlTempLicense = "http://offline-data.example/car/data/offline_data/temp_license_2015-05-19";
	private static final String TAG = "LoadActyTAG";
	/**
	 * Set only on the first-launch path in onCreate. onDestroy clears it only when it still points
	 * at this instance, so destroying an older instance cannot clear a newer one.
	 */
	public static Activity currentActivity = null;
	/**
	 * Static, so one player is shared by every instance; playBgMusic releases the previous player
	 * before it creates another.
	 */
	protected static MediaPlayer loadingMusicPlayer = null; // 音乐播放对象
	String pageEventName = "启动页面";
	// 透明度渐变动画
	AlphaAnimation alphaAnimation = null;
	/**
	 * Taken once when the instance is created; onDestroy adds this page's upload event to it.
	 */
	LogUploadCache appHelper = CarApp.getShareInfo();
	TrafficCache pageHelper = null;
	SmartImageDownLoader imageDownLoader = null;
	// 浏览记录上传事件
	uploadParamsEvent uploadEvent = new uploadParamsEvent();
	boolean hasStarted = false;
	// 状态标记
	boolean isDestroyed = false;
	// 背景音乐资源
	final int[] loadingBgResIds = { R.raw.background_loading_music001 };
	int currentBgIndex = 0;
	// 音乐文件数
	private final int bgMusicCount = 1;
	private String operationLog = "";
	ImageView backgroundImageView = null;
	private Animation topToBottomAnimation = null;
	Handler mainHandler = new LoadActyHandler(this);
	String pendingUrl;
	String offlineDownloadingTip = "离线引擎下载中，";
	Context appContext = null;
	SharedPreferences cachedPrefs;
	/**
	 * Set by goToNextPage; onDestroy releases tipsPlayer only when this is false.
	 */
	boolean isFirstLaunch;
	/**
	 * Makes goToNextPage start a page and finish at most once, even when it is reached from more
	 * than one callback.
	 */
	boolean hasNavigated;
	MediaPlayer tipsPlayer = null;
	SharedPreferences appSharedPrefs = null;
	Context activityContext = null;
	SmartHttpUtils httpUtils = SmartHttpUtils.getInst();
	SharedPreferences deviceSharedPrefs = null;
	// 页面浏览时间
	long pageStartTime = 0;
	long pageEndTime = 0;
	View rootView = null;
	ProgressBar loadProgressBar = null;
	TextView loadProgressText;
	boolean hasStartedCheck;
	CarApp carApp = null;
	/**
	 * Set to true on the return path in onCreate; the first-launch path posts the startup sequence
	 * only while it is false.
	 */
	boolean isRestarted = false;
	int retryCount = 0;
	TrafficCache secondPageHelper = null;
	private int screenWidth = 0;
	private int screenHeight = 0;
	final String deleteOldFilesFlag = "FLAG_DEL_OLD_FILES_1.310.1";
	Handler delayHandler = new AnimationHandler(this);
	/**
	 * Shared by both update dialogs, so once either one has been shown, neither is shown again for
	 * this instance.
	 */
	boolean isUpdateDialogShown = false;
	/**
	 * When true, installApk kills the process right after it launches the installer.
	 */
	boolean isForceExit = false;
	/**
	 * Written by downloadOrOpenFile and read back by showDownloadProgress, so it must hold the
	 * package URL before showDownloadProgress runs.
	 */
	public String downloadFilePath = "";
	public String updateMessage = "";
	PopupWindow loadingPopup = null;
	ProgressBar popupProgressBar;
	TextView popupProgressText;
	BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(this);
	/**
	 * Tracks registration so unregisterDownloadReceiver calls unregisterReceiver only once per
	 * registration.
	 */
	private boolean isReceiverRegistered = false;
	ArrayList<String> runningPages = new ArrayList<String>();
	int bgLoopCount = 1;
	private int playTipsCount = 0;
	int bgMusicPlayCount = 0;
	/**
	 * Receives message 3 when tip playback fails, and runs LoadActyStartRunnable 3 s after
	 * startPreloadTasks.
	 */
	Handler timeoutHandler = new LoadActyMessageHandler(this);
	/**
	 * Releases the old shared player, then plays a downloaded file when one exists or the raw
	 * resource otherwise, at volume 0.3 on both channels. If a failure hits the local-file branch,
	 * one of the four inner catches returns without listeners and without calling callback. Any
	 * other failure reaches the outer catch, which does call callback so the caller can go on. For
	 * example, if MediaPlayer.create returns null, setOnCompletionListener throws a
	 * NullPointerException, and the outer catch runs callback.
	 */
	final void playBgMusic(int res, final ActionCallback callback) {
		try {
			if (loadingMusicPlayer != null) {
				loadingMusicPlayer.release();
			}
			String fileName = DownloadStorageUtils.getLocalBackgroundLoadingMusic();
			// An empty name means no downloaded music, and only then is the bundled resource used.
			if ("".equals(fileName)) {
				Log.d(TAG, "no download bg music");
				loadingMusicPlayer = MediaPlayer.create(LoadActy.this, res);
			} else {
				Log.d(TAG, "has local download bg music" + ":fileName －" + fileName);
				try {
					loadingMusicPlayer = new MediaPlayer();
					loadingMusicPlayer.setDataSource(fileName);
					loadingMusicPlayer.prepare();
					// The local file was prepared synchronously, so start is legal here; start
					// runs again after the listeners are attached.
					loadingMusicPlayer.start();
					float volume = 0.3f;						
					loadingMusicPlayer.setVolume(volume, volume);
				} catch (IOException e) {
					e.printStackTrace();
					return;
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					return;
				} catch (SecurityException e) {
					e.printStackTrace();
					return;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				}
			}
			loadingMusicPlayer.setOnCompletionListener(new PlaybackEndListener(this, callback));
			loadingMusicPlayer.setOnErrorListener(new PlaybackErrorListener2(this, callback));
			loadingMusicPlayer.start();
			float volume = 0.3f;						
			loadingMusicPlayer.setVolume(volume, volume);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onAction();
			}
		}

	}
	/**
	 * Plays the configured tip sound, or the default when the lookup returns 0. If any step
	 * throws, it shows a toast only while HomeMainPage is in the foreground, starts the repeating
	 * timer, sends message 3 to timeoutHandler and then calls callback. This way startup still
	 * moves on without the sound.
	 */
	void playTipsMusic(final ActionCallback callback) {
		try {
			if (tipsPlayer != null) {
				tipsPlayer.release();
			}
			int resId = FileUtils.getVoiceResId(activityContext, 7);
			// 未找到配置的语音时使用默认提示音
			if (resId == 0) {
				resId = R.raw.start_page_tips;
			}
			Log.d(TAG, "tips begin");
			tipsPlayer = MediaPlayer.create(LoadActy.this, resId);
			tipsPlayer.start();
			tipsPlayer.setOnCompletionListener(new TipsCompletionListener(this, callback));
			tipsPlayer.setOnErrorListener(new ErrorCallbackListener(this, callback));
			tipsPlayer.setOnPreparedListener(new VolumePreparedListener(this));
			// create() 返回时已准备完成，直接调整音量
			new VolumePreparedListener(this).onPrepared(tipsPlayer);
			tipsPlayer.setOnInfoListener(new MediaInfoLogger(this));
		} catch (Exception e) {
			e.printStackTrace();
			if (HomeMainPage.inForeground) {
				ToastUtils.showMsg(activityContext, "ini-error!");
			}
			startTimer();
			timeoutHandler.obtainMessage(3).sendToTarget();
			if (callback != null) {
				callback.onAction();
			}
		}
	}
	// 下载后台音乐
	void downloadBackgroundMusic(List<BeanBackgroundMusic> myList) {
		// Runs the download on the shared fixed thread pool so the main thread is not blocked.
		DownloadStorageUtils.sFixedThreadPool.execute(new BackgroundMusicDownloader(this, myList));
	}
	boolean isInstallPending = false;
	/**
	 * Sets isInstallPending before it opens the system installer with a file URI, so that onResume
	 * restarts the preload tasks when the user comes back. When isForceExit is true, the process
	 * is killed at once and onResume never runs.
	 */
	final void installApk(String path) {
		DownHelper.closeDownloadService(activityContext);
		isInstallPending = true;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri data = Uri.parse("file://" + path);
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(data, type);
		startActivity(intent);
		if (isForceExit) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
	// 是否有首页、个人设置页或发现页在运行
	private boolean isHomeOrSettingsRunning() {
		// Scans the whole running list, not just the top, and returns at the first fully qualified
		// name that matches one of the three pages.
		for (String pageName : CarApp.getRunningClasses()) {
			if ("com.quaveren.activity.HomeMainPage".equals(pageName)) {
				Log.d(TAG, "Homemainpage is running");
				return true;
			} else if ("com.quaveren.activity.UserSetingSys".equals(pageName)) {
				Log.d(TAG, "UserSetingSys is running");
				return true;
			} else if ("com.quaveren.activity.UserDiscoverActy".equals(pageName)) {
				Log.d(TAG, "UserDiscoverActy is running");
				return true;
			}
		}
		return false;
	}
	// 发现页在最前面
	private boolean isDiscoverOnTop() {
		// Only the last entry of the running list counts as the top; an empty list gives false.
		boolean isRunning = false;
		int length = CarApp.getRunningClasses().size();
		if (length > 0) {
			String pageName = CarApp.getRunningClasses().get(length - 1);
			if ("com.quaveren.activity.UserDiscoverActy".equals(pageName)) {
				Log.d(TAG, "discover page on top");
				isRunning = true;
			}
		}
		return isRunning;
	}
	// 设置页在最前面
	private boolean isSettingsOnTop() {
		boolean isRunning = false;
		int length = CarApp.getRunningClasses().size();
		if (length > 0) {
			String pageName = CarApp.getRunningClasses().get(length - 1);
			if ("com.quaveren.activity.UserSetingSys".equals(pageName)) {
				Log.d(TAG, "settings page on top");
				isRunning = true;
			}
		}
		return isRunning;
	}
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String pageBeginTime;
	// 后台执行任务，3秒后再执行启动流程
	final void startPreloadTasks() {
		DownloadStorageUtils.sFixedThreadPool.execute(new CacheClearRunnable(this));
		timeoutHandler.postDelayed(new LoadActyStartRunnable(this), 3000);
	}
	/**
	 * Reads the installed version code and name; if the package lookup fails, it sends 0 and an
	 * empty name. Posts them with device "1", and VersionInfoCallBack receives the reply parsed as
	 * VersionInfoBean.
	 */
	private void fetchVersionInfo() {
		Log.d(TAG, "getVersionInbackgroundThread running");
		// 获取当前版本号
		int oldVersionCode = 0;
		String oldVersionName = "";
		try {
			oldVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			oldVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 判断版本是否有更新
		RootParams params = new RootParams("article", "version");
		params.addParams("device", "1");
		{
			params.addParams("build", oldVersionCode);
			params.addParams("version", oldVersionName);
			Log.d(TAG, "versionCode = " + oldVersionCode);
			Log.d(TAG, "versionName = " + oldVersionName);
		}
		if (HomeMainPage.inForeground) {
			ToastUtils.showMsg(activityContext, "exe-update");
		}
		httpUtils.sendPost(activityContext, params, new VersionInfoCallBack(this), VersionInfoBean.class);
	}
	// 释放图片
	private void releaseBitmaps() {
		// 释放背景图
		BitmapDrawable backgroundDrawable = (BitmapDrawable) backgroundImageView.getDrawable();
		Log.d(TAG, "releaseBitmap drawable = " + backgroundDrawable);
		if (backgroundDrawable != null) {
			Bitmap backgroundBitmap = backgroundDrawable.getBitmap();
			if (backgroundBitmap != null) {
				Log.w(TAG, "release background bitmap");
				// Recycling frees the pixel memory at once, so these views must not draw again
				// after this runs.
				backgroundBitmap.recycle();
			}
		}
		// 对应的视图控件
		ImageView footerImageView = (ImageView) this.findViewById(R.id.loading_page_footer_background_s1);
		// 从view中获取Drawable对象
		BitmapDrawable footerDrawable = (BitmapDrawable) footerImageView.getDrawable();
		Log.d(TAG, "releaseBitmap drawable2 = " + footerDrawable);
		if (footerDrawable != null) {
			// 释放Bitmap对象
			Bitmap footerBitmap = footerDrawable.getBitmap();
			if (footerBitmap != null) {
				Log.w(TAG, "release fotter bitmap");
				footerBitmap.recycle();
			}
		}
		// 调用gc
		System.gc();
	}

	// 播放下一首背景音乐
	final void playNextBgMusic() {
		// Modulo 1 always gives 0, so the single entry of loadingBgResIds is replayed. The null
		// callback means nothing is notified when this playback ends or fails.
		currentBgIndex = (currentBgIndex + 1) % 1;
		playBgMusic(loadingBgResIds[currentBgIndex], null);
	}

	// 加载动画
	private void loadAnimations() {
		topToBottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom);
		// The listener receives the top-to-bottom animation's start, end and repeat events.
		topToBottomAnimation.setAnimationListener(new TopToBottomAnimationListener(this));
		AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_scale);
	}
	/**
	 * Saves one fixed news item to the offline store; its url becomes "cfsee_you_again.mp3" after
	 * concatenation.
	 */
	void loadDefaultDb() {
		Log.d(TAG, "loadDefaultDb");
		BeanNews news = new BeanNews();
		news.title = "速度与激情 - See You Again - 电影 主题曲";
		news.url = "cf" + "see_you_again.mp3";
		news.tagType = 2;
		news.id = 5310;
		news.tIdList = new int[] { 9, 500, 1322, 4162, 461, 4163, 3848, 586 };
		news.points = 100;
		OfflineDataStore.getInstance().saveNews(news);
	}

	/**
	 * Starts at -2 and drops by 35 per animateImage call. After k calls it is -2 - 35k, so calls 1
	 * through 52 draw (the 52nd leaves -1822) and every later call returns early.
	 */
	float imageOffsetX = -2.0F;
	Matrix imageMatrix = new Matrix();
	public void animateImage(Drawable drawable) {
		if (drawable == null) {
			Log.e(TAG, "drawable is null");
			return;
		}
		Log.d(TAG, "setImage");
		if (imageOffsetX <= -1800.0F) {
			Log.d(TAG, "setImage out range");
			return;
		}
		imageMatrix.set(backgroundImageView.getImageMatrix());
		imageOffsetX -= 35.0F;
		// Needs screenWidth and screenHeight set in onCreate; Bitmap.createBitmap rejects a width
		// or height of 0.
		Bitmap originalBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(originalBitmap);
		canvas.drawBitmap(((BitmapDrawable)drawable).getBitmap(), 0, 0, null);
		canvas.translate(-20, 0);
		((BitmapDrawable)drawable).getBitmap().recycle();
		backgroundImageView.setImageDrawable(new BitmapDrawable(originalBitmap));
	}
	// 下载升级包
	public void downloadOrOpenFile(String url) {
		try {
			downloadFilePath = url;
			if (DownloadStorageUtils.hasExistFile(downloadFilePath)) {
				installApk(DownloadStorageUtils.hasDownloadFile(downloadFilePath));
			} else {
				registerDownloadReceiver();
				Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
				intent.setPackage(getPackageName());
				intent.putExtra("type", 6);
				BeanNews item = new BeanNews();
				item.url = url;
				intent.putExtra("item", item);
				DownloadStorageUtils.hasDownloadFile(url);
				startService(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private TimerTask timerTask;
	private Timer timer;
	// 启动定时器
	void startTimer() {
		if (timerTask == null) {
			timerTask = new LoadActyTimeoutTask(this);
		}
		if (timer == null) {
			timer = new Timer();
			timer.schedule(timerTask, 9000, 9000);
		}
	}

	// 停止对应的定时器
	void stopTimer() {
		try {
			if (timerTask != null) {
				// 将原任务从队列中移除
				timerTask.cancel();
				timerTask = null;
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
	void goToNextPage() {
		// A missing "isFirst" preference counts as true, so a fresh install goes to
		// FirstChooseVoiceActy with save=true and everyone else goes to HomeMainPage.
		if (appSharedPrefs.getBoolean("isFirst", true)) {
			// 根据标记判断是否是第一次进入
			isFirstLaunch = true;
			Intent intent = new Intent(activityContext, FirstChooseVoiceActy.class);
			intent.putExtra("save", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (!hasNavigated) {
				hasNavigated = true;
				SmartViewHelper.goPageActy(activityContext, intent);
				finish();
				// 停止定时器
				stopTimer();
			}
		} else {
			isFirstLaunch = false;
			Intent intent = new Intent(activityContext, HomeMainPage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (!hasNavigated) {
				hasNavigated = true;
				SmartViewHelper.goPageActy(activityContext, intent);
				finish();
				// 停止定时器
				stopTimer();
			}
		}
	}

	/**
	 * Sends the start-page analytics event and starts the battery and traffic-count services.
	 */
	void reportStartEvent() {
		TCAgent.onEvent(activityContext, "启动页面", "启动页面");
		DownHelper.openBatteryService(activityContext);
		DownHelper.openTrafficCount(activityContext);
	}

	void checkUpdateVersion() {
		Log.d(TAG, "getUpdateVersion");
		fetchVersionInfo();
	}

	public void initBackgroundTasks() {
		DownloadStorageUtils.sFixedThreadPool.execute(new OldFilesCleanupRunnable(this));
	}

	/**
	 * Not cancelable, so the user must press a button. The positive button, "暂不更新", goes to
	 * ExitDialogListener, and the negative button, "立即更新", goes to ReloadDialogListener.
	 */
	public void showForceUpdateDialog() {
		if (!isUpdateDialogShown) {
			isUpdateDialogShown = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(updateMessage);
			builder.setTitle("版本升级");
			builder.setCancelable(false);
			builder.setPositiveButton("暂不更新", new ExitDialogListener(this));
			builder.setNegativeButton("立即更新", new ReloadDialogListener(this));
			builder.create().show();
		}
	}
	/**
	 * Offers only "立即更新", so the user cannot dismiss the dialog any other way.
	 */
	public void showUpdateDialog() {
		if (!isUpdateDialogShown) {
			isUpdateDialogShown = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(updateMessage);
			builder.setTitle("版本升级");
			builder.setCancelable(false);
			builder.setPositiveButton("立即更新", new RetryDialogListener(this));
			builder.create().show();
		}
	}
	/**
	 * The full-screen focusable popup over logo_root covers the page while the package downloads.
	 * Its progress views are kept in fields, not locals, so they stay reachable after this method
	 * returns.
	 */
	public void showDownloadProgress() {
		View popView = LayoutInflater.from(this).inflate(R.layout.popup, null);
		popupProgressBar = (ProgressBar) popView.findViewById(R.id.loading_page_row2_progress_bar_s1);
		popupProgressText = (TextView) popView.findViewById(R.id.loading_page_row2_progress_text_s1);
		loadingPopup = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadingPopup.setOutsideTouchable(false);
		loadingPopup.setFocusable(true);
		loadingPopup.showAtLocation((View) this.findViewById(R.id.logo_root), Gravity.CENTER, 0, 0);
		downloadOrOpenFile(downloadFilePath);
	}

	public void registerDownloadReceiver() {
		try {
			// From Android 13 on, the overload with an export flag is used; apps targeting Android
			// 14 must pass one for receivers registered at runtime.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(downloadReceiver, new IntentFilter("com.galdetec.download.activities.DownloadListActivity"), Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(downloadReceiver, new IntentFilter("com.galdetec.download.activities.DownloadListActivity"));
			}
			// Set only after registration succeeds, so a failed registration is never
			// unregistered.
			isReceiverRegistered = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void unregisterDownloadReceiver() {
		try {
			if (isReceiverRegistered) {
				unregisterReceiver(downloadReceiver);
				isReceiverRegistered = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void releaseTipsPlayer() {
		try {
			if (tipsPlayer != null) {
				tipsPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * VersionInfo-style post: WeatherCallback receives the weather reply parsed as WeatherList.
	 */
	void fetchWeather() {
		RootParams params = new RootParams("article", "weather");
		httpUtils.sendPost(activityContext, params, new WeatherCallback(this), WeatherList.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		long start = System.currentTimeMillis();
		Log.d(TAG, "onCreate begin : " + start + "," + AppConfig.dataBase_Type);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_load);
		// 上下文
		activityContext = this;
		carApp = (CarApp) this.getApplication();
		// Both preference files are opened before anything below reads them; appSharedPrefs holds
		// the "isFirst" flag used by goToNextPage.
		deviceSharedPrefs = activityContext.getSharedPreferences("DeviceSh_village", MODE_PRIVATE);
		appSharedPrefs = activityContext.getSharedPreferences("car_app", MODE_PRIVATE);
		initBackgroundTasks();
		reportStartEvent();
		backgroundImageView = (ImageView) this.findViewById(R.id.loading_page_background_s1);
		screenWidth = DensityUtil.ScreenWidth(this.getApplicationContext());
		Log.d(TAG, "screenWidth = " + screenWidth);
		screenHeight = DensityUtil.ScreenHeight(this.getApplicationContext());
		Log.d(TAG, "mScreenHeight = " + screenHeight);
		loadAnimations();
		// 首页等页面都未运行时按首次启动处理，否则直接回到对应页面
		if (!isHomeOrSettingsRunning() && PlayHistoryDetail.getState() == -1 && HomeMainPage.getBackgroundState() == -1) {
			// 首次启动
			operationLog = "##First time##\r\n";
			Log.d(TAG, "First time");
			try {
				currentActivity = this;
				pageHelper = new TrafficCache(activityContext);
				imageDownLoader = new SmartImageDownLoader(activityContext);
				loadProgressBar = (ProgressBar) this.findViewById(R.id.loading_page_row2_progress_bar_s1);
				loadProgressText = (TextView) this.findViewById(R.id.loading_page_row2_progress_text_s1);
				uploadEvent.pName = pageEventName;
				uploadEvent.pBeginTime = DateUtils.getNowTime();
				// Runs on the pool so the main thread can return from onCreate quickly.
				DownloadStorageUtils.sFixedThreadPool.execute(new OpenTimeFinisher(this));
				if (!isRestarted) {
					// The 100 ms delay lets onCreate finish and the layout be set before the
					// startup sequence runs.
					mainHandler.postDelayed(new StartupSequence(this), 100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			long end = System.currentTimeMillis();
			Log.d(TAG, "onCreate end : " + end + ", elapsed = " + (end - start));
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// 获取当前时间
			pageBeginTime = dateFormat.format(System.currentTimeMillis());
			Intent intent = new Intent(this,  OperationService.class);
			startService(intent);
		} else {
			Log.d(TAG, "Home page or PlayHistoryDetail");
			operationLog = "##isTopRunning=" + isHomeOrSettingsRunning() + ",PlayHistoryDetail status = " + PlayHistoryDetail.getState()
					+ ",HomeMainPage status = " + HomeMainPage.getBackgroundState() + ",";
			isRestarted = true;
			releaseTipsPlayer();
			// Checked in order: discover on top, then settings on top, and anything else goes
			// home. For example, the running list [HomeMainPage, UserSetingSys] opens
			// UserSetingSys with isrestart=true.
			if (isDiscoverOnTop()) {
				Log.d(TAG, "Go discover page");
				operationLog = operationLog + "go play his page##\r\n";
				Intent intent = new Intent(activityContext, UserDiscoverActy.class);
				activityContext.startActivity(intent);
				LoadActy.this.finish();
			} else if (isSettingsOnTop()) {
				Log.d(TAG, "Go settings page");
				operationLog = operationLog + "go play his page##\r\n";
				Intent intent = new Intent(activityContext, UserSetingSys.class);
				intent.putExtra("isrestart", true);
				activityContext.startActivity(intent);
				LoadActy.this.finish();
			} else {
				operationLog = operationLog + "go home page##\r\n";
				Log.d(TAG, "Go home page");
				Intent intent = new Intent(activityContext, HomeMainPage.class);
				intent.putExtra("isrestart", true);
				activityContext.startActivity(intent);
				LoadActy.this.finish();
			}
			DownloadStorageUtils.sFixedThreadPool.execute(new OpenTimeLogger(this));
		}
	}

	@Override
	protected void onDestroy() {
		// releaseBitmaps runs before the try block, and isDestroyed is set after the bitmaps are
		// recycled.
		if (currentActivity == this) currentActivity = null;
		Log.d(TAG, "onDestroy called");
		releaseBitmaps();
		isDestroyed = true;
		try {
			// Stopping the timer first keeps its task from firing against a destroyed activity.
			stopTimer();
			// On first launch, tipsPlayer is left unreleased here.
			if (!isFirstLaunch && tipsPlayer != null) {
				tipsPlayer.release();
			}
			// 上传浏览记录
			uploadEvent.pEndTime = DateUtils.getNowTime();
			uploadEvent.pStayTime = DateUtils.getSecondsBetween(pageStartTime, pageEndTime);
			appHelper.addUploadEvent(uploadEvent);
			unregisterDownloadReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UserClear.onPause(this);
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume begin");
		super.onResume();
		// 从安装界面返回后重新执行启动流程
		if (isInstallPending) {
			startPreloadTasks();
		}
		Log.d(TAG, "onResume end");
		UserClear.onResume(this);
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart begin");
		super.onStart();
		try {
			// Cancels any pending restart from CrashHandler because the app is running again; a
			// failure here only logs.
			CrashHandler.getInstance().cancelRestart();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Saves the operation log that onCreate built for whichever path it took.
		DownloadStorageUtils.saveLog(operationLog);
		Log.d(TAG, "onStart end");
	}

	@Override
	protected void onStop() {
		// This local hides the pageEndTime field, so the field is left unchanged.
		String pageEndTime = dateFormat.format(System.currentTimeMillis());
		RecordOperationMain main = new RecordOperationMain(this);
		
		main.setPageName(RecordOperationMain.START_PAGE);
		main.setpBeginTime(pageBeginTime);
		
		// The end time is passed twice, as both of the last two arguments.
		main.record(this, OperationId.START, "", pageEndTime, pageEndTime);
		
		// Adds a BACK_WORK record only when uitls.isRuning returns false for this context.
		if(!uitls.isRuning(this)) {
			main.record(this, OperationId.BACK_WORK, "", pageEndTime, pageEndTime);
		}
		
		super.onStop();
	}
	
}
