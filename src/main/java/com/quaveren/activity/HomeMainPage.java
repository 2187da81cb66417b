/*
 * Runs an audio listening page. It builds a working list of articles and songs (dataNews) and
 * copies it into the static playList, which the music service plays by index; both lists are
 * addressed through currentIndex. Lists come from SmartHttpUtils posts, from Gson JSON saved in
 * SharedPreferences, or from offline MP3 folders chosen by weighted points. Short MediaPlayer tips
 * play between steps, and their completion callbacks carry the flow on. Voice commands, buttons,
 * swipes and broadcast receivers all end in cmdPlay, playNext or searchAndPlay, and after dataNews
 * changes, setPlayList must run before the service plays or its index refers to the old list.
 */
package com.quaveren.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.beans.BeanBrief;
import com.beans.BeanNews;
import com.beans.BeanPush;
import com.beans.BeanTag;
import com.beans.BeanTagMsg;
import com.beans.BeanUserInfo;
import com.beans.ContactInfoBean;
import com.beans.DataBeanDown;
import com.beans.DataList;
import com.beans.SoundBase;
import com.beans.WeatherList;
import com.example.service.ConnectkindTypeBroad;
import com.example.service.HLHomeKeyEventBroadCastReceiver;
import com.example.service.PhoneStateReceiver;
import com.example.topnewgrid.view.PanelPopup;
import com.example.topnewgrid.view.PopupListener;
import com.example.utils.ContactUtils;
import com.example.utils.FileUtils;
import com.example.utils.MusicPlayer;
import com.example.utils.NetworkClassHelper;
import com.example.utils.TagQueryTask;
import com.example.utils.DateUtils;
import com.example.utils.logupload.HooMessageService;
import com.example.utils.logupload.uploadParamsAction;
import com.example.utils.logupload.uploadParamsEvent;
import com.example.utils.offlinedata.DownSqlUtil;
import com.example.utils.offlinedata.OfflineDataStore;
import com.example.utils.speedRunner.SpeedStats;
import com.google.gson.Gson;
import com.jaltadex.OperationId;
import com.quaveren.helper.FastBlur;
import com.quaveren.helper.LikeHelper;
import com.quaveren.helper.NewsDownloadHelper;
import com.quaveren.receiver.CarAlarmReceiver;
import com.quaveren.service.PushNewPlayService;
import com.quaveren.speech.SpeechRecognizeHelper;
import com.quaveren.view.AutoScrollTextViewHInput;
import com.quaveren.view.CircleImagineView;
import com.quaveren.view.DownloadDialog;
import com.quaveren.view.HorizontalViewFlipper;
import com.quaveren.view.PageViewController;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.ldw.music.service.MusicControl;
import com.ldw.music.service.ServiceManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.constant.AppConfig;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.model.request.RootParams;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartHttpUtils;
import com.smart.services.NetUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;
import com.smart.view.ToastUtils;
import com.tendcloud.tenddata.TCAgent;
import com.galdetec.download.utils.DownHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implements View.OnClickListener for its own buttons and PageViewController, so the
 * HorizontalViewFlipper set up in initViews calls getNextPage, getCurrentPage, flipToNext and
 * flipToPrev when the user swipes.
 */
public class HomeMainPage extends FragmentActivity implements
		View.OnClickListener, PageViewController
{
	/**
	 * Set once in onCreate from timeFormat and passed as the page begin time to every
	 * RecordOperationMain and to LikeHelper.markLike.
	 */
	public static String appStartTime;
	/**
	 * Keys into the "car_app" SharedPreferences opened in onCreate. initViews reads lastUrlPlayKey
	 * and lastTitleKey into urlPlayBackup and lastTitle. lastIdKey is sent as passId in list
	 * requests. lastServerDataKey holds a DataList as Gson JSON for restoreLastPlayList and
	 * restoreFromCache. lastFirstEnterKey, read with a default of true, decides whether the
	 * first-launch guide shows.
	 */
	public static String lastUrlPlayKey = "LAST_URL_PLAY";
	public static String lastProKey = "LAST_PRO";
	public static String lastTitleKey = "LAST_TITLE";
	public static String lastIndexKey = "LAST_INDEX";
	public static String lastIdKey = "LAST_ID";
	public static String lastServerDataKey = "LAST_SERVER_DATA";
	public static String lastFirstEnterKey = "LAST_First_Enter";
	/**
	 * Passed to startActivityForResult when the like page opens and matched again in
	 * onActivityResult.
	 */
	private static int likeRequestCode = 1; // 喜欢页面的请求码

	/**
	 * Written only through the synchronized static setter: 0 in onCreate and onRestart, 1 in
	 * onStop and minimizeToBackground, -1 in onDestroy.
	 */
	private static int backgroundState = -1; // -1 未运行, 0 前台运行, 1 后台运行

	/**
	 * Holds the field-by-field copies made by setPlayList, in the order the music service plays
	 * them. Because the list is copy-on-write, an iteration already in progress keeps seeing the
	 * old contents when the list is cleared or refilled.
	 */
	public static List<BeanNews> playList = new CopyOnWriteArrayList<BeanNews>(); // 当前播放列表

	/**
	 * Static flag changed by showCoverPlaying, showLayerStop and cmdPlay. It is read through
	 * isPlaying, and flipToNext reads it to choose between pause and play.
	 */
	static boolean playing = true;
	/**
	 * Shared index into both dataNews and playList. Most readers check it against the list size
	 * first, and several paths reset it to 0 or pick it at random.
	 */
	public static int currentIndex = 0; // 当前播放列表的位置
	public static boolean inForeground = false;

	/**
	 * progressTimer runs ProgressTimerTask once a second. refreshTimer runs BufferingTimeoutTask 7
	 * s after a track starts loading and then every 7 s until stopRefreshTimer cancels it.
	 */
	private Timer progressTimer;
	private TimerTask progressTask;
	private Timer refreshTimer;
	private TimerTask refreshTask;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	String searchRecordTime;
	String recordEndTime;
	SimpleDateFormat timeFormat;
	private HorizontalViewFlipper vFlipper;
	private Timer searchTimer;
	private TimerTask searchTask;
	/**
	 * Created on first use in showXunfeiVoice, reconfigured on every use and destroyed in
	 * onDestroy.
	 */
	SpeechRecognizer mIat;
	uploadParamsAction uploadAction = new uploadParamsAction();
	String pageName = "播放页面";
	String musicName = "";
	DownSqlUtil offlineDataManager = DownSqlUtil.getInstance();
	/**
	 * Working list that the UI and navigation methods index. Items are inserted for pushes and
	 * weather and removed after some of them finish, and setPlayList re-syncs playList after such
	 * changes.
	 */
	List<BeanNews> dataNews = new CopyOnWriteArrayList<BeanNews>();
	/**
	 * Next batch filled by parseNextPlayListWhileWifi; playNext swaps it into dataNews when the
	 * current list runs out.
	 */
	private List<BeanNews> mNextPlayDataList = new CopyOnWriteArrayList<BeanNews>();
	/**
	 * Set when a prefetch is requested and cleared only when playNext swaps the batch in, so at
	 * most one prefetch is outstanding.
	 */
	private boolean isGettingDataList = false;
	List<BeanNews> playedNews = new CopyOnWriteArrayList<BeanNews>();
	CopyOnWriteArrayList<ContactInfoBean> contacts = new CopyOnWriteArrayList<ContactInfoBean>();
	String urlPlay = "";
	/**
	 * Last command given to cmdPlay; onStop issues the pause again when this is 4.
	 */
	int cmdStateCode = 4;
	MediaController mediaController = null;
	PanelPopup mainPanelPopup = null;
	boolean reportedPlay = false;
	boolean isFirstSearch = true; // 是否第一次搜索
	/**
	 * Marker id given to the synthetic bean built from recommendURL. onMediaFinish compares ids
	 * with it to set recommendTipDone instead of moving on, and reportPlayPoint skips it because
	 * it is not positive.
	 */
	public int selectArticleID = -92;
	Context context = null; // 上下文
	Timer timer = null; // 定时
	boolean isSearching = false; // 是否正在搜索
	SmartEasyDiag pageLoadingDialog = null; // 加载进度条
	ServiceManager musicService = null; // 播放器管理
	Handler uiHandler = null;
	Message msg = new Message();
	Timer tm = null;
	boolean inVoiceInput = false;
	/**
	 * -1 during normal playback. onActivityResult sets it to 0 when an item is picked on the like
	 * page; playNext then steps through dataNews in order, and jumpNextMusic searches with
	 * likeKeyword.
	 */
	int isPlayingLike = -1;
	private ImageView networkIcon = null;
	LinearLayout mainPanel = null;
	private FrameLayout home_voice_begin_layout = null;
	private LinearLayout voicePanel = null;
	private RelativeLayout voice_wave = null;
	private TextView voice_hint_listen = null;
	private SeekBar progress_music = null;
	private CircleImagineView cover_music = null;
	private ImageView home_play_view = null;
	private TextView currentTime = null;
	private TextView totalTime_tv = null;
	private TextView artist_tv = null;
	private TextView showWordTV = null;
	LinearLayout mainAutoLayout = null;
	private LinearLayout home_cover_layout = null;
	private BeanNews currentBean = null;
	private boolean likePageOpened = false;
	private boolean restoreLikeCancelled = false;
	private BeanNews selectedBean = null;
	private int currentPageIndex = 0;
	/**
	 * The flipper's two page views, which getNextPage and getCurrentPage alternate between.
	 */
	private final int pageCount = 2;
	private View[] mPageViews = new View[2];
	Handler pageHandler = null;
	private Object lock = new Object();
	private ImageView guide_imageView = null;
	private int firstLaunchIndex = 0; // 首次启动引导的步骤
	private ImageView home_pause_view = null;
	private AutoScrollTextViewHInput inputTanmu_textView = null;
	ImageView voiceAnimView = null;
	ImageView voiceChangeImg = null;
	Animation fadeAnimation = null;
	private Animation loadingAnimation = null;
	private ImageView like_btn = null;
	private boolean mInPushStatus = false;
	private ImageView like_open_like_btn = null;
	ImageView downloadBtn = null;
	DownloadDialog downloadDialog = null;
	DownloadDialogClickListener listener = null;
	boolean isGettingOffLine = false;
	boolean firstDownloadDialogShow = false;
	/**
	 * initTimers schedules this on tm to run at once and then every 1000 ms; onDestroy cancels it.
	 */
	TimerTask task = new PlayStateTimerTask(this);
	boolean resumeFlag = false;
	/**
	 * 1 when the current item is liked. updateLikeButton sets it on each progress update and the
	 * like toggles set it on each click; the like button's click handler reads it to choose like
	 * or unlike.
	 */
	private int isLike = 0;
	/**
	 * 记录播放过的url
	 */
	private HashMap<String, Boolean> playedMap = new HashMap<String, Boolean>();
	boolean tipsEnabled = true;
	SmartEasyDiag weatherDialog = null;
	SmartEasyDiag searchDiag = null;
	SharedPreferences mySharedPreferences = null;
	ImageView voiceBeginView = null;
	boolean isTipsShown = false;
	PopupListener popupListener = new TopLayerClickListener(this);
	private SmartEasyDiag pendingDialog = null;
	boolean fromPendingNews = false;
	BeanNews restoreItem = null;
	boolean isBreakTel = false;
	boolean isTelPause = false;
	/**
	 * Receivers held for the life of the page. downloadListReceiver is registered only while a
	 * forced download runs. mainActionReceiver and phoneStateReceiver are registered in
	 * registerStateReceivers, homeKeyReceiver between onStart and onStop, and
	 * connectionChangeBroadCastReceiver from initViews to onDestroy.
	 */
	private BroadcastReceiver downloadListReceiver = new DownloadReceiver(this);
	BroadcastReceiver mainActionReceiver = new MainActionReceiver(this);
	PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver();
	HLHomeKeyEventBroadCastReceiver homeKeyReceiver = new HomeKeyReceiver(this);
	boolean resumeAfterPhone = false;
	boolean phoneInterrupted = false;
	boolean phoneStateChanged = false;
	ConnectkindTypeBroad connectionChangeBroadCastReceiver = new NetworkChangeReceiver(this);
	/**
	 * Network value that picks the playback path: -101 for wifi, 2 for cellular, and -1 for no
	 * network. onResume sets 1 when NetUtils.checkNet passes but
	 * NetworkClassHelper.isNetworkAvailable fails. changeNetworkIcon maps the same values to
	 * icons.
	 */
	int networkType = -1;
	private boolean networkReceiverRegistered = false;
	boolean hasPlayTips = false;
	boolean fromPush = false; // 是否从推送过来
	private CarApp app = null;
	/**
	 * Inclusive hour range checked by isWeatherTime: 7 through 18.
	 */
	int weatherStartHour = 7;
	int weatherEndHour = 18;
	boolean isWeatherPending = false;
	boolean isFirstLaunch = false;
	ImageView extraIcon = null;
	boolean showAdFlag = false;
	/**
	 * Sent as the "first" parameter of list requests. showFirstLaunchGuide sets it to 1, and while
	 * it is 1 the replay path of cmdPlay does not jump ahead.
	 */
	int firstEnterFlag = 0;
	boolean isResumed = false;
	LogUploadCache logUploadCache = null;
	int createCount = 0;
	boolean isRestart = false;
	boolean ishandlerClick = false;
	List<SoundBase> soundList = new ArrayList<SoundBase>();
	String urlPlayBackup = "";
	String lastTitle = "";
	TrafficCache trafficCache = null;
	Message message = new Message();
	BeanNews pushInfo = null;
	OfflineDataStore offlineStore = OfflineDataStore.getInstance();
	private int screenHeight = 0;
	private int screenWidth = 0;
	boolean isOpenPageFlag = false;
	SmartEasyDiag findDialog = null;
	int retryCount = 0;
	boolean isRetrying = false;
	View.OnTouchListener touchListener = new VoiceTouchListener(this);
	/**
	 * Sent as "keepOn" with a search. searchAndPlay and searchLikeOnline put it back to 0 after
	 * sending 1, so a value of 1 applies to one request only.
	 */
	int keepOn = 0;
	private HomeDataHolder dataHolder = null;
	private ArrayList<BeanTag> tagList = new ArrayList<BeanTag>();
	FrameLayout controlLayout = null;
	ImageView dragButton = null;
	private ImageView blinkView = null;
	private boolean showGuide = true;
	TextView titleNews = null;
	String voiceResult = "";
	Handler mHandler = new HomeMessageHandler(this);
	int currentSearchID = 0;
	long lastOnlineCheckTime = 0L;
	boolean isSeeking = false;
	boolean netAvailable = true;
	int selectedIndex = -1;
	int seekPosition = 0;
	boolean isSearchDataReady = false;
	boolean autoPlay = true;
	boolean isUrlPlaying = false;
	boolean isPaused = false;
	boolean backFromSelect = false;
	boolean canPlayNext = true;
	boolean isLoadingNext = false;
	/**
	 * Tap bookkeeping for handleVoiceBegin. clickWindowMillis is the 20 s window for
	 * isClickInMilliSeconds, quickClickSeconds is the 3 s window for isRapidClick, and
	 * quickClickCountLimit is the count (2) at which taps count as too quick.
	 */
	long firstClickTime = 0L;
	long lastClickTime = 0L;
	int clickWindowMillis = 20000;
	int quickClickSeconds = 3;
	long quickClickCountLimit = 2L;
	long quickClickStart = 0L;
	long quickClickNow = 0L;
	boolean pendingWake = true;
	boolean allowClick = true;
	int quicklyClickedCount = 0;
	int clickedCount = 0;
	boolean isDragging = false;
	boolean isScrolling = false;
	boolean isFlipping = false;
	int recordTime = 0;
	int recordTimeTel = 0;
	boolean listenersEnabled = true;
	boolean handClickPause = false;
	boolean isRealPlay = false;
	String playingTitle = "";
	boolean isWarningDialogShowing = false;
	int warnLevel = 0;
	/**
	 * One flag for each data-usage tier (100, 200, 400, 800 and 1600 MB), so each tier re-enables
	 * or words the data warning only once.
	 */
	private boolean[] warnShown = new boolean[5];
	int lastId = 0;
	int reportProgress = 0;
	long startTimeMillis = 0L;
	long stopTimeMillis = 0L;
	int playMode = 1;
	int clickDelay = 1500;
	int keyCount = 0;
	boolean keyPressed = false;
	long lastKeyTime = 0L;
	String lastHistoryKeyword = "";
	boolean useSearchingTip = false;
	int retryTimes = 0;
	Handler playStateHandler = new PlayProgressHandler(this);
	int timerTicks = 0;
	boolean isSmallMain = true;
	int count = 0;
	boolean recommendTipDone = false;
	String articleIdText = "";
	int lastIDBackup = 0;
	SmartHttpUtils httpUtils = SmartHttpUtils.getInst();
	/**
	 * brieflyIdBackup holds the id of the latest brief. Each request copies it into brieflyId and
	 * sends it as "briefing".
	 */
	int brieflyId = 0;
	int brieflyIdBackup = 0;
	boolean briefPlay = false;
	/**
	 * Sent as "recommend". When it is 1, the parse methods put a bean for recommendURL at the head
	 * of the list; resetServerRecommend sets it back to 0.
	 */
	int serverRecommendFlag = 0;
	boolean isLiked = false;
	boolean isSearchInProgress = false;
	String searchKey = "";
	private String likeKeyword = "";
	List<BeanNews> briList = new ArrayList<BeanNews>();
	List<Integer> tagIdList = new CopyOnWriteArrayList<Integer>();
	boolean isSearchBusying = false;
	boolean isParsingWifi = false;
	boolean isSmartRecommend = false;
	boolean dialogCancelable = false;
	List<BeanNews> weatherBackupList = new ArrayList<BeanNews>();
	MusicPlayer musicPlayer = null;
	boolean briefPending = false;
	String customTipUrl = "";
	int lastProgressArticleId = 0;
	MediaPlayer voiceMediaPlayer = null;
	int repeatMode = 1;
	int maxRepeat = 2;
	boolean voiceCancelled = false;
	Animation voiceAnimation = null;
	MediaPlayer mediaPlayerTips = null;
	MediaPlayer backgroundMusic = null;
	boolean isReportedTip = false;
	boolean isShiftDown = false;
	MediaPlayer effectPlayer = null;
	boolean isVoicePlaying = false;
	Handler tipHandler = new MainHandler(this);
	boolean canRun = true;
	private int likeTag = -1;
	/**
	 * Built during field initialisation, when voice_wave and voice_hint_listen are still null.
	 * showXunfeiVoice replaces it with a helper bound to the inflated views, and cancelVoiceInput
	 * sets it to null.
	 */
	SpeechRecognizeHelper speechIatListener = new SpeechRecognizeHelper(voice_wave, voice_hint_listen, false);
	boolean isPlayingLoadingMusic = false;
	private InitListener mInitListener = new SpeechInitListener(this);
	StringBuffer resultBuffer = null;
	LogUploadCache uploadCache = null;
	uploadParamsEvent pageEvent = new uploadParamsEvent();
	uploadParamsEvent actionEvent = new uploadParamsEvent();
	private Toast toast = null;
	String weatherKey = "";
	final String WEATHER_KEY_CACHE = "WEATHER_KEY_CACHE"; // 天气缓存key
	List<BeanNews> localRecommendList = new ArrayList<BeanNews>();
	List<BeanNews> tipsList = new ArrayList<BeanNews>();
	DataBeanDown downData = null;
	List<BeanNews> offlineRecommend = new ArrayList<BeanNews>();
	List<BeanNews> cachedNews = new CopyOnWriteArrayList<BeanNews>();
	BeanUserInfo userInfo = null;
	private SmartImageDownLoader imageLoaderUtils = null;
	int downloadCount = 0;
	List<BeanNews> historyList = new ArrayList<BeanNews>();
	HashSet<String> urlSet = new HashSet<String>();
	List<BeanBrief> briefList = new ArrayList<BeanBrief>();
	public final int requestId = 9812;
	boolean isUploading = false;
	long uploadStartTime = 0L;
	long uploadEndTime = 0L;
	String defaultCoverUrl = "http://cdn.example/car/pic/8f8e9a1b61044bdda0a188a1ad9d79bc.jpg";
	byte[] coverBytes = null;
	SpeedStats speedRunner = null;
	/**
	 * Limits for checkWifiSpeed: a reading below minWifiSpeed fails from the third check on, and
	 * checking ends after maxSpeedChecks.
	 */
	private final int speedCheckStep = 1;
	boolean isCheckingWifiSpeed = false;
	int speedCheckCount = 1;
	boolean useOfflineVoice = false;
	boolean isOnlineVoice = true;
	int minWifiSpeed = 10;
	int maxSpeedChecks = 4;
	/**
	 * Options for the image loader. top_halfbg is shown while loading, for an empty URI and on
	 * failure. RGB_565 stores 2 bytes per pixel instead of the 4 bytes of ARGB_8888. Bitmaps are
	 * cached in memory and on disk.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.top_halfbg).showImageForEmptyUri(R.drawable.top_halfbg)
			.showImageOnFail(R.drawable.top_halfbg).bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true).cacheOnDisc(true).build();
	private LikeBroadcastReceiver likeReceiver = new LikeBroadcastReceiver(this);
	ArrayList<BeanNews> forceDownloadList = new ArrayList<BeanNews>();
	private ArrayList<String> forceDownloadUrls = new ArrayList<String>();
	private long mDownloadedSize = 0L;
	private long mDownloadedBaseSize = 0L;
	/**
	 * Byte total that forced-download progress is measured against: 52428800 is 50 × 1024 × 1024,
	 * that is 50 MiB.
	 */
	long mForceDownloadTotalSize = 52428800L;
	/**
	 * Which offline lists are empty when the offline panel opens: 1 news, 2 jokes, 3 neither.
	 */
	int hideState = -1;
	int leftPos = -1; // 悬浮按钮位置
	int topPos = -1;
	boolean pendingNetworkChange = false;
	boolean screenOff = false;
	boolean playingAction = false;
	boolean playbackLocked = false;
	boolean resetFlag = false;
	boolean playerReady = false;
	boolean resultPending = false;
	boolean hasResult = false;
	boolean isHaveBefore = false;
	boolean refreshing = false;
	boolean downloadingList = false;
	boolean listLoading = false;
	boolean homeLoading = false;
	boolean needReload = false;
	boolean localMode = false;
	int queryIndex = 0;
	int pageIndex = 0;
	PowerManager.WakeLock wakeLock = null;

	/**
	 * Shares the class monitor with setBackgroundState, so a reader on another thread sees the
	 * latest state written through the setter.
	 */
	public static synchronized int getBackgroundState()
	{
		return backgroundState;
	}

	/**
	 * Returns the first index i where lst.get(i) <= point or where point exceeds the sum of the
	 * entries before i, and returns 0 if no index matches. The sum starts at 0, so any positive
	 * point returns 0 on the first pass. With lst [5, 3], point 4 gives 0 because 4 > 0, and point
	 * 0 fails both tests at every index and also ends at 0. A later index comes back only through
	 * the first test, as with lst [5, 0] and point 0, which gives 1.
	 */
	private int getPositionByPoint(List<Integer> lst, int point)
	{
		Log.d("HomeMainPageTAG", "getPositionByPoint point = " + point);
		int size = lst.size();
		int total = 0;
		for (int i = 0; i < size; i++)
		{
			if (lst.get(i) <= point || point > total)
			{
				Log.d("HomeMainPageTAG", "getPositionByPoint pos = " + i);
				return i;
			}
			total = lst.get(i) + total;
		}
		return 0;
	}

	/**
	 * Draws up to numSelect items from rawNewsLst, which must run parallel to the weight list.
	 * Each pass takes a random number below the last weight, maps it to an index with
	 * getPositionByPoint, moves that item into the result, drops its weight and lets dropPoints
	 * adjust the others. The loop bound rereads the shrinking weight list, so n weights give at
	 * most ceil(n/2) picks: with 5 weights and numSelect 30, passes run at sizes 5, 4 and 3 and
	 * stop when i is 3 and the size is 2.
	 */
	private List<BeanNews> selectDataByPoints(List<BeanNews> rawNewsLst, List<Integer> lstPointSoundType, int numSelect)
	{
		List<BeanNews> retList = new ArrayList<BeanNews>();
		Log.d("HomeMainPageTAG", "points.size() = " + lstPointSoundType.size());
		for (int i = 0; i < numSelect && i < lstPointSoundType.size(); i++)
		{
			Random random = new Random(System.currentTimeMillis());
			int ran = 0;
			// With one weight, or with a last weight of 0 or less, ran stays 0, because nextInt
			// needs a positive bound.
			if (lstPointSoundType.size() > 1)
				ran = lstPointSoundType.get(lstPointSoundType.size() - 1) <= 0 ? 0
						: random.nextInt(lstPointSoundType.get(lstPointSoundType
								.size() - 1));
			int pos = getPositionByPoint(lstPointSoundType, ran);
			retList.add(rawNewsLst.remove(pos));
			lstPointSoundType.remove(pos);
			dropPoints(lstPointSoundType, pos, ran);
		}
		Log.d("HomeMainPageTAG", "selectDataByPoints num = "
				+ retList.size());
		return retList;
	}

	public static synchronized void setBackgroundState(int state)
	{
		backgroundState = state;
	}

	/**
	 * Replaces any current tip player with a new one for voice type 5 and starts it;
	 * RecMusicCompletionListener receives data when the tip ends. isReportedTip stays true only
	 * when creation and start succeed.
	 */
	private void playRecommendTip(int id, DataList data, String tag)
	{
		try
		{
			resetTipPlayer();
			try
			{
				// The old tip player is released and cleared before MediaPlayer.create, so two tip
				// players never play over each other; errors from release are ignored.
				if (mediaPlayerTips != null)
				{
					mediaPlayerTips.release();
					mediaPlayerTips = null;
				}
			}
			catch (Exception e)
			{
			}
			mediaPlayerTips = MediaPlayer.create(this, FileUtils.getVoiceResId(context, 5));
			isReportedTip = true;
			mediaPlayerTips.start();
			mediaPlayerTips.setOnCompletionListener(new RecMusicCompletionListener(this, data));
			mediaPlayerTips.setOnErrorListener(new PlaybackErrorListener(this));
		}
		catch (Exception e)
		{
			isReportedTip = false;
			e.printStackTrace();
		}
	}

	/**
	 * Plays a short tip for a known resource id, then reports to listener from the completion or
	 * error listener. Any failure calls listener.onDone right away, so the chain of
	 * callbacks always continues.
	 */
	void playSoundEffectById(int id, SimpleCallback listener)
	{
		try
		{
			// Becomes non-zero only in the -100 branch, when a downloaded file exists for
			// customTipUrl and hasTip is still 1. The tip then plays from path through
			// setDataSource and prepare instead of from a resource.
			int useFile = 0;
			if (mediaPlayerTips != null)
			{
				mediaPlayerTips.release();
				mediaPlayerTips = null;
			}
			int tipType = -1;
			int hasTip;
			if (id == R.raw.moren_004)
			{
				tipType = 1;
				hasTip = 1;
			}
			else if (id == R.raw.net_buffing)
			{
				tipType = 2;
				hasTip = 1;
			}
			else if (id == R.raw.moren_012)
			{
				tipType = 12;
				hasTip = 1;
			}
			else if (id == -9)
			{
				tipType = 2;
				hasTip = 1;
			}
			else if (id == -100)
			{
				tipType = -100;
				hasTip = 1;
			}
			else if (id == R.raw.moren_011)
			{
				tipType = 10;
				hasTip = 1;
			}
			else if (id == R.raw.net_fail)
			{
				tipType = 6;
				hasTip = 1;
			}
			else if (id == R.raw.cut_news_push)
			{
				tipType = 8;
				hasTip = 1;
			}
			else if (id == R.raw.sys_reccommend)
			{
				tipType = 5;
				hasTip = 1;
			}
			else if (id == R.raw.local_music_playbyfail_net)
			{
				tipType = 9;
				hasTip = 1;
			}
			else if (id == 18)
			{
				tipType = 18;
				hasTip = 0;
			}
			else
			{
				// An unlisted id keeps tipType -1 and plays as the raw resource it is.
				hasTip = 0;
			}
			String path = "";
			int resId;
			// For -100, path is the downloaded file for customTipUrl, or the URL itself when no
			// file was found. hasTip drops to 0 only when both are empty.
			if (id == -100)
			{
				String tipUrl = this.customTipUrl;
				path = DownloadStorageUtils.hasDownloadFile(tipUrl);
				boolean hasExistFile = DownloadStorageUtils.hasExistFile(tipUrl);
				SLog.printRed("对应本地文件---->" + path);
				if (TextUtils.isEmpty(path))
				{
					path = tipUrl;
				}
				if (TextUtils.isEmpty(tipUrl) && TextUtils.isEmpty(path))
				{
					hasTip = 0;
				}
				if (!hasExistFile)
				{
					resId = 0;
				}
				else
				{
					resId = 0;
					useFile = hasTip;
				}
			}
			else
			{
				// An unlisted id plays as the raw resource id itself; a listed id goes through
				// getVoiceResId with its tipType.
				resId = tipType == -1 ? id : FileUtils.getVoiceResId(context, tipType);
			}
			isReportedTip = true;
			if (useFile != 0)
			{
				mediaPlayerTips = new MediaPlayer();
				mediaPlayerTips.setDataSource(path);
				mediaPlayerTips.prepare();
				mediaPlayerTips.start();
			}
			else
			{
				// Without a file, -100 falls back to R.raw.luoli_007, and -9 plays
				// R.raw.net_buffing directly instead of its mapped type.
				if (id == -100)
				{
					mediaPlayerTips = MediaPlayer.create(this, R.raw.luoli_007);
				}
				else if (id == -9)
				{
					Log.d("HomeMainPageTAG", "ids is -9, try to play net buffering");
					mediaPlayerTips = MediaPlayer.create(this, R.raw.net_buffing);
				}
				else
				{
					mediaPlayerTips = MediaPlayer.create(this, resId);
				}
				mediaPlayerTips.start();
			}
			// Both listeners are attached after start and hand on the same callback. If
			// MediaPlayer.create returns null, the start call above throws into the catch, which
			// calls onDone at once.
			mediaPlayerTips.setOnCompletionListener(new BgmCompletionListener(this, listener));
			mediaPlayerTips.setOnErrorListener(new BgmErrorListener(this, listener));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (listener != null)
			{
				listener.onDone();
			}
		}
	}

	/**
	 * 处理语音识别完成后的搜索结果
	 */
	void handleSearchResult(int likeType, String key, String tag, SmartResultInfo<?> bean)
	{
		// Closes the voice panel, resets the server recommend flag and overwrites networkType from
		// the live connection: -101 on wifi, 2 otherwise. Results off wifi go through
		// parseDataWhile4G, after which the download service is paused; wifi results go through
		// parseDataWhileWifi.
		enableVoiceClick();
		hideVoiceView();
		resetServerRecommend();
		if (NetUtils.isWifi(context))
		{
			Log.d("HomeMainPageTAG", "xunfei done WIFI");
			networkType = -101;
		}
		else
		{
			closeTips();
			Log.d("HomeMainPageTAG", "xunfei done 3G");
			networkType = 2;
		}
		if (networkType != -101)
		{
			Log.d("HomeMainPageTAG", "xunfei done not wifi");
			parseDataWhile4G(key, tag, bean, likeType);
			DownHelper.pauseDownloadService(context);
			Log.d("HomeMainPageTAG", "pause donwload since it's not a wifi");
		}
		else
		{
			Log.d("HomeMainPageTAG", "xunfei done WIFI");
			parseDataWhileWifi(key, tag, bean, likeType);
		}
	}

	/**
	 * An error on the last URL of the forced list ends the download flow as if it had succeeded;
	 * errors on earlier URLs change nothing. An empty forceDownloadUrls makes get(size - 1) throw
	 * IndexOutOfBoundsException.
	 */
	void handleDownloadError(Intent intent, String url)
	{
		Log.d("HomeMainPageTAG", "handleDownloadError url = " + url);
		if (forceDownloadUrls.get(forceDownloadUrls.size() - 1).equals(url))
		{
			Log.d("HomeMainPageTAG", "Download completed all item");
			onAllItemsDownloaded();
		}
	}

	/** 更新标题 */
	private void updateTitle(BeanNews cur, int p1, int p2)
	{
		// p1 and p2 are the service position and duration in milliseconds and are passed to
		// refreshProgressViews. The cover is loaded from smallPic through the image loader at the
		// cover's current width; without a smallPic a bundled drawable is used, with see_you_again
		// kept for the bundled "cfsee_you_again.mp3" entry. An OutOfMemoryError while decoding is
		// logged and the rest of the method still runs.
		Log.d("HomeMainPageTAG", "updateTitle item:" + cur);
		dismissLoadingDialog();
		titleNews.setText(cur.title);
		artist_tv.setText(cur.artist);
		showWordTV.setText(cur.showWord);
		try
		{
			if (cur.smallPic != null && !cur.smallPic.equals(""))
			{
				Log.d("HomeMainPageTAG", "set smallpic:" + cur.smallPic);
				imageLoaderUtils.downloadImage(cur.smallPic, cover_music,
						cover_music.getWidth(), new CoverImageListener(this, home_cover_layout));
			}
			else
			{
				Log.d("HomeMainPageTAG", "load default pic");
				if (cur.url.equals("cfsee_you_again.mp3"))
				{
					cover_music.setImageResource(R.drawable.see_you_again);
				}
				else
				{
					cover_music.setImageResource(R.drawable.home_default_singer_pic);
				}
			}
		}
		catch (OutOfMemoryError e)
		{
			Log.e("HomeMainPageTAG", "set pause view oom:" + e.getMessage());
		}
		startCoverRotation();
		refreshProgressViews(p1, p2);
		// The placeholders are applied after the setText calls above, so an item with a null or
		// empty artist or tag word still shows text.
		if (cur.artist == null || cur.artist.equals(""))
			artist_tv.setText("未知");
		if (cur.showWord == null || cur.showWord.equals(""))
			showWordTV.setText("热门");
	}

	/**
	 * Pauses playback, plays the push tip, and inserts up to two beans at currentIndex. The first
	 * is a content bean, added when contentUrl is set and given its url from localContentUrl; the
	 * second is a hot bean placed right after it. Both get tagType 1, which makes onMediaFinish
	 * drop them from dataNews once played, and each insertion calls setPlayList so the service
	 * list matches.
	 */
	private void handlePush(BeanPush push)
	{
		mInPushStatus = true;
		Log.d("HomeMainPageTAG", "push case");
		playing = false;
		cmdPlay(4, urlPlay);
		showLayerStop();
		playSoundEffectById(R.raw.cut_news_push, new TipsDoneListener(this));
		int index = currentIndex;
		if (push.contentUrl != null && !"".equals(push.contentUrl))
		{
			BeanNews news = new BeanNews();
			news.url = push.localContentUrl;
			news.title = push.title;
			news.tagType = 1;
			dataNews.add(index, news);
			index++;
			setPlayList(dataNews);
		}
		if (push.hotUrl != null && !"".equals(push.hotUrl))
		{
			BeanNews news = new BeanNews();
			news.url = push.hotUrl;
			news.title = push.title;
			news.tagType = 1;
			dataNews.add(index, news);
			setPlayList(dataNews);
		}
	}

	/**
	 * Appends only a non-empty article list; the config is saved on the background pool only in
	 * that case.
	 */
	private void addNextPlayData(DataList data)
	{
		if (data != null && data.articleList != null && !data.articleList.isEmpty())
		{
			mNextPlayDataList.addAll(data.articleList);
			if (data.config != null)
			{
				DownloadStorageUtils.sFixedThreadPool.execute(new SaveConfigRunnable(this, data));
			}
		}
	}

	/**
	 * Caches data when it is not null, then merges articles through ArticleMergeTask on the async
	 * pool. The merge runs even for the null data that parseDataWhile4G passes after a server
	 * error.
	 */
	private void loadRecommendList(DataList data, int likeType)
	{
		if (data != null)
		{
			cacheDataList(data, true); // 网络获取到数据异步存储缓存
		}
		new ArticleMergeTask(this, data).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
	}

	/**
	 * Queues the save on the fixed pool and returns at once; the caller's DataList object is
	 * handed to the runnable as it is.
	 */
	void cacheDataList(DataList data, boolean isNews)
	{
		DownloadStorageUtils.sFixedThreadPool.execute(new SaveDataListRunnable(this, data));
	}

	void playDownloadedTip(String url, SimpleCallback listener)
	{
		try
		{
			closeTips();
			resetTipPlayer();
			if (!TextUtils.isEmpty(url))
			{
				if (DownloadStorageUtils.hasExistFile(url))
				{
					Uri uri = Uri.parse("file://" + DownloadStorageUtils.hasDownloadFile(url));
					effectPlayer = MediaPlayer.create(context, uri);
					effectPlayer.setOnCompletionListener(new PlayCompletionListener2(this, listener));
					effectPlayer.setOnErrorListener(new PlayErrorListener3(this, listener));
					effectPlayer.start();
				}
				else
				{
					playFallbackTip(listener);
				}
			}
			else
			{
				playFallbackTip(listener);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (listener != null)
			{
				listener.onDone();
			}
		}
	}

	/**
	 * Fills the next batch without touching what plays now. A recommend bean comes first when
	 * serverRecommendFlag is 1, and the articles follow. With the flag at 0, the first brief goes
	 * to index 0, ahead of everything, when its URL is longer than 6 characters. An error result
	 * leaves mNextPlayDataList as it was.
	 */
	void parseNextPlayListWhileWifi(String key, String tag, SmartResultInfo<?> bean)
	{
		Log.d("HomeMainPageTAG", "parselNextPlayListWhileWifi");
		if (!bean.hasError() && bean.result != null)
		{
			lastHistoryKeyword = "";
			DataList data = (DataList) bean.getResult();
			if (data != null && !TextUtils.isEmpty(data.recommendURL) && serverRecommendFlag == 1)
			{
				BeanNews recomendBean = new BeanNews();
				recomendBean.title = "友情提示";
				recomendBean.id = selectArticleID;
				recomendBean.url = data.recommendURL;
				mNextPlayDataList.add(recomendBean);
			}
			DownloadStorageUtils.sFixedThreadPool.execute(new SaveHistoryRunnable(this, key, data));
			addNextPlayData(data);
			Log.d("HomeMainPageTAG", "mNextPlayDataList.size() - " + mNextPlayDataList.size());
			// 加入第一条简报
			if (data.briList != null && !data.briList.isEmpty() && serverRecommendFlag == 0)
			{
				BeanNews briNews = new BeanNews();
				briNews.id = data.briList.get(0).id;
				briNews.title = data.briList.get(0).title;
				briNews.url = data.briList.get(0).url;
				brieflyId = briNews.id;
				brieflyIdBackup = briNews.id;
				if (!TextUtils.isEmpty(briNews.url) && briNews.url.length() > 6)
				{
					mNextPlayDataList.add(0, briNews);
				}
			}
		}
	}

	/**
	 * 处理4G环境下获取到的播放列表
	 */
	void parseDataWhile4G(String key, String tag, SmartResultInfo<?> bean, int likeType)
	{
		// The buffering and search timers stop first, so neither fires while the list is being
		// replaced.
		stopRefreshTimer();
		stopSearchTimer();
		isSearchBusying = true;
		isParsingWifi = false;
		resetTipPlayer();
		closeTips();
		tagIdList.clear();
		if (MusicControl.isDebugModu)
		{
			ToastUtils.showDialog(this, bean.result.toString(), "res" + key);
		}
		// On success, clears dataNews, playList and briList and takes one route. A like search
		// goes through loadRecommendList, a server recommendation through applyLocalRecommend, and
		// a non-empty tIdCellularList through handleQueryLocalTagId. Anything else plays local tip
		// type 5 when the player state is not 2.
		if (!bean.hasError() && bean.result != null)
		{
			DownloadStorageUtils.sFixedThreadPool.execute(new SaveLastHistoryRunnable(this, key));
			DataList data = (DataList) bean.getResult();
			dataNews.clear();
			playList.clear();
			briList.clear();
			if (likeType != -1)
			{
				Log.d("HomeMainPageTAG", "parselDataWhile4G likeType = " + likeType);
				loadRecommendList(data, likeType);
			}
			else if (data != null && data.recommend == 1)
			{
				Log.d("HomeMainPageTAG", "parselDataWhile4G recommend case");
				if (likeType != -1)
				{
					Log.d("HomeMainPageTAG", "searchLikeOnline No marked like file server give recommend");
					playSoundEffectById(18, new ApplyArticlesCallback(this, data));
				}
				else
				{
					applyLocalRecommend(data);
					enableAllLikeButton();
				}
			}
			else if (data != null && data.tIdCellularList != null && data.tIdCellularList.length > 0)
			{
				Log.d("HomeMainPageTAG", "4G case query id:" + data.tIdCellularList[0]);
				if (likeType != -1)
				{
					Log.d("HomeMainPageTAG", "searchLikeOnline No marked like file server give recommend");
					playSoundEffectById(18, new ShowArticlesCallback(this, data));
				}
				else
				{
					handleQueryLocalTagId(data);
					enableAllLikeButton();
				}
			}
			else
			{
				if (MusicControl.isDebugModu)
				{
					ToastUtils.showMsg(context, "tid为空！本地推荐");
				}
				if (musicService != null && musicService.getPlayState() != 2)
				{
					playLocalTips(new CloseCallback(this), 5);
				}
			}
		}
		else
		{
			// After a failed result, a like search still merges through loadRecommendList with
			// null data; otherwise the local tip plays when the player state is not 2.
			enableAllLikeButton();
			if (MusicControl.isDebugModu)
			{
				ToastUtils.showMsg(context, "服务器数据错误！走本地推荐");
				ToastUtils.showDialog(this, bean.toString(), "server_data");
			}
			if (likeType != -1)
			{
				loadRecommendList(null, likeType);
			}
			else if (musicService != null && musicService.getPlayState() != 2)
			{
				playLocalTips(new ExitCallback(this), 5);
			}
		}
	}

	/**
	 * The receiver is registered before the service starts, so progress and completion broadcasts
	 * reach handleDownloadProgress and handleDownloadFinished. forceDownloadUrls keeps the list's
	 * order, and its last URL is the one that marks the whole download as finished.
	 */
	void startDownloadList(ArrayList<BeanNews> downloadItems)
	{
		Log.d("HomeMainPageTAG", "doFirstDownload");
		registerDownloadReceiver();
		forceDownloadList.clear();
		forceDownloadList.addAll(downloadItems);
		forceDownloadUrls.clear();
		for (BeanNews beanNews : forceDownloadList)
		{
			forceDownloadUrls.add(beanNews.url);
		}
		// setPackage limits the intent to this app's package. The type 6, is_list and is_force
		// extras are read by the download service.
		Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
		intent.setPackage(getPackageName());
		intent.putExtra("type", 6);
		intent.putParcelableArrayListExtra("download_list", downloadItems);
		intent.putExtra("is_list", true);
		intent.putExtra("is_force", true);
		context.startService(intent);
		mDownloadedSize = 0L;
	}

	/**
	 * When the removed position was not the last one, rewrites entries pos+1 through size-2 as
	 * lst[i] + lst[i+1] - value, running forward; lst[pos] and the last entry stay as they were.
	 * With [4, 6, 2, 7], pos 0 and value 3, index 1 becomes 4 + 6 - 3 = 7 and then index 2 becomes
	 * 7 + 2 - 3 = 6, giving [4, 7, 6, 7].
	 */
	private void dropPoints(List<Integer> lst, int pos, int value)
	{
		int size = lst.size();
		if (pos != size - 1)
		{
			for (int i = pos; i < size - 2; i++)
			{
				lst.set(i + 1, lst.get(i) + lst.get(i + 1) - value);
			}
		}
	}

	/**
	 * Setting handClickPause keeps onResume, handleVoiceWaveClicked and handleDownloadDialogDone
	 * from resuming playback on their own.
	 */
	private void handlePauseClicked()
	{
		Log.d("HomeMainPageTAG", "handlePauseCLicked");
		handClickPause = true;
		showLayerStop();
		cmdPlay(4, urlPlay);
	}

	/**
	 * Clears the hand-pause flag, so the automatic resume paths work again.
	 */
	private void handlePlayClicked()
	{
		Log.d("HomeMainPageTAG", "handlePlayClicked");
		handClickPause = false;
		showCoverPlaying();
		cmdPlay(2, urlPlay);
	}

	/**
	 * Drops the loading music to 20 % volume and posts VolumeRestoreRunnable to pageHandler 500 ms
	 * later. cmdPlay calls this on every command.
	 */
	private void lowerBackgroundMusicVolume()
	{
		if (backgroundMusic != null)
		{
			backgroundMusic.setVolume(0.2f, 0.2f);
			pageHandler.postDelayed(new VolumeRestoreRunnable(this), 500L);
		}
	}

	/**
	 * 记录播放操作并播放当前位置
	 */
	private void recordAndPlayCurrent()
	{
		// Reached through cmdPlay(5). The LISTENING record is stamped one second ahead of now. The
		// service list is then refreshed and the item at currentIndex is resolved to a local copy:
		// liked items are looked up among offline likes and others in the download cache, and an
		// empty string means no copy exists.
		String recordTime = timeFormat.format(System.currentTimeMillis() + 1000L);
		if (currentIndex > -1 && currentIndex < playList.size())
		{
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.setMusicName(playList.get(currentIndex).title);
			recordOperation.setMusicId(playList.get(currentIndex).id);
			recordOperation.record(this, OperationId.LISTENING,
					playList.get(currentIndex).id + "", recordTime, recordTime);
		}
		else
		{
			Log.d("HomeMainPageTAG", "bad index:" + currentIndex
					+ ", list size = " + playList.size());
		}
		musicService.refreshMusicList(playList);
		isUrlPlaying = false;
		closeTips();
		resetTipPlayer();
		reportedPlay = true;
		playing = true;
		if (currentIndex < playList.size() && currentIndex > -1)
		{
			BeanNews playItem = playList.get(currentIndex);
			currentSearchID = playItem.id;
			String playUrl = playItem.url;
			Log.d("HomeMainPageTAG", "playItem.localUrl = " + playItem.localUrl);
			Log.d("HomeMainPageTAG", "playItem.like = " + playItem.like);
			if (playItem.like == 1)
				playItem.localUrl = DownloadStorageUtils.isExistInOfflineLikes(playItem.url);
			else
				playItem.localUrl = DownloadStorageUtils.hasDownloadFile(playItem.url);
			String localUrlPlay = playItem.localUrl;
			Log.d("HomeMainPageTAG", "playCurent_index = "
					+ currentIndex + ", urlPlay = " + playUrl
					+ ",localUrl = " + localUrlPlay);

			urlPlay = playUrl;
			// An item without a URL is skipped through playNext(false); the return also skips
			// restoring listeners at the end of this method.
			if (urlPlay == null || urlPlay.equals(""))
			{
				Log.d("HomeMainPageTAG", "url is null do nextplay");
				playNext(false);
				return;
			}

			// On 3G, a remote URL with no local copy asks the user first when tips are enabled.
			// isWarningDialogShowing keeps a second dialog from opening, and OnlineChoiceHandler
			// continues with playItem. The dialog text comes from getDataUsageWarning(warnLevel),
			// which also marks that tier as shown.
			if (NetUtils.is3G(context))
			{
				Log.d("HomeMainPageTAG", "playing online in 3G case");
				// 既不是本地文件，也不是收藏文件或离线文件
				if (playUrl.startsWith("http") && "".equals(localUrlPlay) && LikeHelper.isTipEnabled())
				{
					if (isWarningDialogShowing)
					{
						Log.d("HomeMainPageTAG", "Warning dialog is showing return");
						return;
					}
					isWarningDialogShowing = true;
					LikeHelper.showTipDialog(context,
							new OnlineChoiceHandler(this, playItem),
							getDataUsageWarning(warnLevel));
					Log.d("HomeMainPageTAG", "3G online playing");
				}
				else
				{
					Log.d("HomeMainPageTAG", "3G online playing direct");
					playBean(playItem);
				}
			}
			else
			{
				playBean(playItem);
			}
		}
		else
		{
			// An index outside playList restarts from 0 with smart recommendations.
			currentIndex = 0;
			playSmartRecommend();
		}
		setListenersRestored();
	}

	/**
	 * 恢复播放
	 */
	final void resumePlayback()
	{
		// Replays through cmdPlay(2), which may move on to another item when the service cannot
		// resume.
		cmdPlay(2, urlPlay);
		showCoverPlaying();
	}

	/**
	 * 暂停播放
	 */
	final void statePause()
	{
		Log.d("HomeMainPageTAG", "statePause");
		cmdPlay(4, urlPlay);
		showLayerStop();
	}

	/**
	 * 播放智能推荐
	 */
	final void playSmartRecommend()
	{
		try
		{
			throw new Exception("freetest");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("HomeMainPageTAG", "test exception");
		}
		// Empties both lists, marks the recommend mode and lets RecommendLoadTask fill the list on
		// the async pool.
		dataNews.clear();
		playList.clear();
		isSmartRecommend = true;
		Log.d("HomeMainPageTAG", "playSmartReccommend");
		new RecommendLoadTask(this).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
	}

	/**
	 * Errors from stop are printed and ignored, so playNext and stopAndResume carry on.
	 */
	private void stopPlayerSafely()
	{
		try
		{
			if (musicPlayer != null)
				musicPlayer.stop();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs when a brief at index 0 ends. The brief's URL is saved in the background and the list
	 * is requested again with that brief's id, so dataNews.get(currentIndex) must still be valid
	 * here. useOfflineVoice follows showAdFlag.
	 */
	private void playNextBrief()
	{
		briefPending = true;
		brieflyId = brieflyIdBackup;
		urlPlay = dataNews.get(currentIndex).url;
		DownloadStorageUtils.sFixedThreadPool.execute(new SaveLastUrlTask(this));
		if (showAdFlag)
		{
			useOfflineVoice = true;
		}
		else
		{
			useOfflineVoice = false;
		}
		// The list is asked again with the brief just played: the next brief comes, or the articles.
		queryPlayList(lastHistoryKeyword, -1, brieflyId);
	}

	/**
	 * Shows the like button and brings the voice start view and the like button to the front of
	 * their parents.
	 */
	final void showTanmu()
	{
		Log.d("HomeMainPageTAG", "showTanmu");
		like_btn.setVisibility(View.VISIBLE);
		voiceBeginView.bringToFront();
		like_btn.bringToFront();
	}

	/**
	 * setup receives the window manager before scrolling starts; hideInputTanmu hides the view and
	 * stops the scrolling again.
	 */
	private void showInputTanmu()
	{
		Log.d("HomeMainPageTAG", "showInputTanmu");
		inputTanmu_textView.setup(getWindowManager());
		inputTanmu_textView.setVisibility(View.VISIBLE);
		inputTanmu_textView.startScrolling();
	}

	private void hideInputTanmu()
	{
		inputTanmu_textView.setVisibility(View.GONE);
		inputTanmu_textView.stopScrolling();
	}

	/**
	 * 播放加载提示音
	 */
	final void playLoadingMusic()
	{
		// isPlayingLoadingMusic is true only while this method runs, because the finally block
		// clears it on every path. The background loading music starts first with no callback,
		// then voice type 3 plays through mediaPlayerTips, and ResetFlagsCompletionListener runs
		// when it ends.
		isPlayingLoadingMusic = true;
		try
		{
			resetTipPlayer();
			if (mediaPlayerTips != null)
				mediaPlayerTips.release();
			int id = FileUtils.getVoiceResId(context, 3); // 加载提示语
			Log.d("HomeMainPageTAG", "Play loading music");
			playBackgroundMusic(null);
			mediaPlayerTips = MediaPlayer.create(this, id);
			isReportedTip = true;
			mediaPlayerTips.setOnCompletionListener(new ResetFlagsCompletionListener(this));
			mediaPlayerTips.setOnErrorListener(new PlayErrorListener(this));
			mediaPlayerTips.start();
		}
		catch (Exception e)
		{
			isReportedTip = false;
			isPlayingLoadingMusic = false;
			e.printStackTrace();
			Log.d("HomeMainPageTAG", "Exception:" + e.getMessage());
		}
		finally
		{
			isPlayingLoadingMusic = false;
		}
	}

	/**
	 * 释放背景音
	 */
	private void releaseBackgroundMusic()
	{
		// Called by dismissLoadingDialog, so closing the loading dialog always stops the loading
		// music.
		if (backgroundMusic != null)
		{
			backgroundMusic.release();
			backgroundMusic = null;
		}
	}

	/**
	 * 播放当前列表项
	 */
	final void playCurrentItem()
	{
		// setPlayList runs first so the service index matches dataNews. An index outside dataNews
		// does nothing.
		if (currentIndex < dataNews.size())
		{
			String playUrl = dataNews.get(currentIndex).url;
			setPlayList(dataNews);
			try
			{
				BeanNews item = dataNews.get(currentIndex);
				titleNews.setText(item.title);
				DownloadStorageUtils.sFixedThreadPool.execute(new SaveNewsRunnable(this, item));
				Log.d("HomeMainPageTAG", "runPlayOutSpeaking urlPlay - "
						+ playUrl
						+ " ,local - "
						+ item.localUrl);
				// Neither a downloaded file nor a localUrl means the item must stream. An empty
				// URL skips to jumpNextMusic. With no network the no-network tip plays and
				// ReloadCallback continues; otherwise the loading dialog and buffering tip start
				// and TipsDoneListener continues. An item with a cached file plays at once through
				// cmdPlay(5).
				if (TextUtils.isEmpty(DownloadStorageUtils.hasDownloadFile(playUrl))
						&& TextUtils.isEmpty(item.localUrl))
				{
					if (playUrl != null && !playUrl.equals(""))
					{
						if (networkType == -1)
						{
							Log.d("HomeMainPageTAG", "No network");
							playLocalTips(new ReloadCallback(this), false);
						}
						else
						{
							resetTipPlayer();
							Log.d("HomeMainPageTAG", "playing buffering tips");
							showLoadingDialog();
							playSoundEffectById(R.raw.net_buffing, new TipsDoneListener(this));
						}
					}
					else
					{
						Log.d("HomeMainPageTAG",
								"the url to be play is empty, jump to next");
						jumpNextMusic();
					}
				}
				else
				{
					Log.d("HomeMainPageTAG", "has cached file");
					cmdPlay(5, playUrl);
					showCoverPlaying();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * cancel runs whether or not the recognizer was listening.
	 */
	final void stopListening()
	{
		if (mIat != null && mIat.isListening())
		{
			mIat.stopListening();
			Log.d("HomeMainPageTAG", "1 stopListening done");
		}
		if (mIat != null)
		{
			mIat.cancel();
		}
	}

	/**
	 * 配置语音引擎
	 */
	private void configureVoiceRecognizer()
	{
		// 清空参数
		mIat.setParameter("params", null);
		// Recognition runs in the cloud and returns JSON. lag is fixed to "mandarin", so the zh_cn
		// branch runs with that accent.
		mIat.setParameter("engine_type", "cloud");
		mIat.setParameter("result_type", "json");
		// 设置识别语言
		String lag = "mandarin";
		if (lag.equals("en_us"))
		{
			mIat.setParameter("language", "en_us");
		}
		else
		{
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", lag);
		}
		// Every limit here is 5000 ms. asr_ptt "0" asks for text without punctuation, and the
		// audio is kept as WAV under FILE_OFF_ROOT/msc/iat.wav.
		mIat.setParameter("timeout", "5000");
		mIat.setParameter("speech_timeout", "5000");
		// 设置语音前端点
		mIat.setParameter("vad_bos", "5000");
		// 设置语音后端点
		mIat.setParameter("vad_eos", "5000");
		// 设置标点符号
		mIat.setParameter("asr_ptt", "0");
		mIat.setParameter("audio_format", "wav");
		mIat.setParameter("asr_audio_path", DownloadStorageUtils.FILE_OFF_ROOT
				+ "/msc/iat.wav");
		// asr_dwa comes from the iat_dwa_preference setting, with "0" as the default.
		mIat.setParameter("asr_dwa",
				mySharedPreferences.getString("iat_dwa_preference", "0"));
	}

	/**
	 * 移除语音点击监听器
	 */
	private void disableVoiceClick()
	{
		// Used by handleLikeSearch while a search runs; enableVoiceClick, called from
		// handleSearchResult, restores the listener.
		voice_wave.setOnClickListener(null);
	}

	/**
	 * 恢复语音点击监听器
	 */
	final void enableVoiceClick()
	{
		voice_wave.setOnClickListener(this);
	}

	/**
	 * 播放当前的标题
	 */
	final void playCurrentTitle()
	{
		// Clears briefPending, shows the title at currentIndex and plays that item; currentIndex
		// must be valid in dataNews.
		briefPending = false;
		musicName = dataNews.get(currentIndex).title;
		titleNews.setVisibility(View.VISIBLE);
		titleNews.setText(dataNews.get(currentIndex).title);
		playCurrentItem();
		showCoverPlaying();
	}

	/**
	 * 语音选择第几条：识别文字中的数字或"一"到"十"选中dataNews中的条目并播放，选不中时按普通搜索处理
	 */
	void processChooseIndex(String key)
	{
		// "第3条" leaves "3", which gives index 2. "第十二" leaves "十二", which is not digits, so its
		// first character 十 gives index 9, and "五" gives 4. "12345" fails the 1-to-4-digit test,
		// and 1 is not among the Chinese numerals, so indexOf returns -1 and the words go to a
		// search. "0" parses to -1 and also goes to a search.
		selectedIndex = -1;
		String text = TextUtils.isEmpty(key) ? "" : key.replaceAll("[^0-9一二三四五六七八九十]", "");
		if (text.matches("[0-9]{1,4}"))
		{
			selectedIndex = Integer.parseInt(text) - 1;
		}
		else if (text.length() > 0)
		{
			selectedIndex = "一二三四五六七八九十".indexOf(text.charAt(0));
		}
		Log.d("HomeMainPageTAG", "processChooseIndex " + key + " -> " + selectedIndex);
		if (selectedIndex > -1 && selectedIndex < dataNews.size())
		{
			currentIndex = selectedIndex;
			playCurrentTitle();
		}
		else
		{
			queryPlayList(key, -1, -1);
		}
	}

	/**
	 * 恢复列表数据
	 */
	private void restoreLastPlayList()
	{
		// Loads the saved server list, replaces dataNews with its articles, pauses, and shows the
		// title and URL at currentIndex. An exception, such as currentIndex lying beyond the
		// restored list or a null articleList, is caught after dataNews may already have been
		// replaced.
		try
		{
			String lastDataString = mySharedPreferences.getString(lastServerDataKey, "");
			if (!TextUtils.isEmpty(lastDataString))
			{
				Gson gson = new Gson();
				DataList tmpData = gson.fromJson(lastDataString,
						DataList.class);
				if (tmpData != null)
				{
					dataNews.clear();
					dataNews.addAll(tmpData.articleList);
					closeTips();
					pauseCurrent();
					musicName = dataNews.get(currentIndex).title;
					titleNews.setVisibility(View.VISIBLE);
					titleNews.setText(dataNews.get(currentIndex).title);
					urlPlay = dataNews.get(currentIndex).url;
					DownloadStorageUtils.sFixedThreadPool.execute(new SaveLastUrlTask(this));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 恢复天气缓存
	 */
	final void restoreWeatherCache()
	{
		// A cached weather bean gets its date cleared, so onMediaFinish treats it as an ordinary
		// item instead of requesting a new list. Existing weather items are removed first;
		// dataNews is copy-on-write, so removing items while iterating over its snapshot is
		// allowed. The bean then goes to the front and plays from index 0.
		try
		{
			if (!TextUtils.isEmpty(trafficCache.getCacheString("WEATHER_KEY_CACHE")))
			{
				Gson gson = new Gson();
				BeanNews weatherBean = gson.fromJson(
						trafficCache.getCacheString("WEATHER_KEY_CACHE"),
						BeanNews.class);
				if (weatherBean != null)
				{
					weatherBean.date = "";
					statePause();
					for (Iterator<BeanNews> iter = dataNews.iterator(); iter
							.hasNext();)
					{
						BeanNews item = iter.next();
						if (item != null && item.title.contains("天气"))
						{
							dataNews.remove(item);
						}
					}
					currentIndex = 0;
					dataNews.add(0, weatherBean);
					setPlayList(dataNews);
					playCurrentItem();
					return;
				}
				// A cache that parses to null falls back to the cached list only when dataNews is
				// empty; a missing cache always falls back.
				if (dataNews.isEmpty())
				{
					restoreFromCache("");
				}
			}
			else
			{
				restoreFromCache("");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 用于离线加载播放
	 */
	final void loadOfflineList()
	{
		// Clears both lists and refills them from localRecommendList, building that list first if
		// it is empty. The start index is drawn at random through OfflineDataStore.
		playList.clear();
		dataNews.clear();
		try
		{
			if (localRecommendList.isEmpty())
			{
				mergeOfflineRecommend();
			}
			dataNews.addAll(localRecommendList);
			setPlayList(dataNews);
			currentIndex = OfflineDataStore.getInstance().randomIndex(dataNews.size());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Scans the joke folder from its last file backward. count rises before the database lookup
	 * and the loop breaks at 3, so at most 2 MP3 files are looked up. With 2 weights
	 * selectDataByPoints makes only one pass, so jokes add at most one item. listFiles is called
	 * again on every pass.
	 */
	private void loadJokeOffline()
	{
		File file = new File(DownloadStorageUtils.FILE_OFF_SUB_JOKE);
		if (file.exists() && file.isDirectory())
		{
			List<BeanNews> rawLst = new ArrayList<BeanNews>();
			List<Integer> selectLst = new ArrayList<Integer>();
			int count = 0;
			for (int i = file.listFiles().length - 1; i > -1
					&& i < file.listFiles().length; i--)
			{
				File f = file.listFiles()[i];
				if (f != null && f.isFile() && f.exists()
						&& f.getAbsoluteFile().toString().toLowerCase()
								.endsWith(".mp3"))
				{
					count++;
					if (count >= 3)
						break;
					BeanNews news = new BeanNews();
					news.localUrl = f.getAbsolutePath();
					BeanNews dbNews = offlineDataManager
							.getBeanNewsByUrl(news.localUrl);
					if (dbNews != null)
					{
						rawLst.add(dbNews);
						selectLst.add(dbNews.points);
					}
					else
					{
						Log.w("HomeMainPageTAG", "jokes query from file return null");
					}
				}
			}
			offlineRecommend.addAll(selectDataByPoints(rawLst, selectLst, 3));
			return;
		}
		Log.d("HomeMainPageTAG", "joke file not exist:"
				+ DownloadStorageUtils.FILE_OFF_SUB_JOKE);
		Log.d("HomeMainPageTAG", "joke folder exist:" + file.exists());
		Log.d("HomeMainPageTAG", "joke folder isDirectory:" + file.isDirectory());
	}

	/**
	 * Scans the news folder the same way: at most 2 files are looked up and at most one item is
	 * added.
	 */
	private void loadNewsOffline()
	{
		File file = new File(DownloadStorageUtils.FILE_OFF_SUB_NEWS);
		if (file.exists() && file.isDirectory())
		{
			List<BeanNews> rawLst = new ArrayList<BeanNews>();
			List<Integer> selectRawLst = new ArrayList<Integer>();
			int count = 0;
			for (int i = file.listFiles().length - 1; i > -1
					&& i < file.listFiles().length; i--)
			{
				File f = file.listFiles()[i];
				if (f != null && f.isFile() && f.exists()
						&& f.getAbsoluteFile().toString().toLowerCase()
								.endsWith(".mp3"))
				{
					count++;
					if (count >= 3)
					{
						break;
					}
					BeanNews news = new BeanNews();
					news.localUrl = f.getAbsolutePath();
					BeanNews dbNews = offlineDataManager
							.getBeanNewsByUrl(news.localUrl);
					if (dbNews != null)
					{
						rawLst.add(dbNews);
						selectRawLst.add(dbNews.points);
					}
					else
					{
						Log.w("HomeMainPageTAG", "news query from file return null");
					}
				}
			}
			offlineRecommend.addAll(selectDataByPoints(rawLst, selectRawLst, 2));
			return;
		}
		Log.d("HomeMainPageTAG", "news file not exist:"
				+ DownloadStorageUtils.FILE_OFF_SUB_NEWS);
		Log.d("HomeMainPageTAG", "news folder exist:"
				+ file.exists());
		Log.d("HomeMainPageTAG", "news folder isDirectory:"
				+ file.isDirectory());
	}

	/**
	 * 获取离线推荐
	 * @return List<BeanNews>
	 */
	final List<BeanNews> loadOfflineRecommend()
	{
		// Rebuilds offlineRecommend from jokes, then news, then music; it asks for 30 music picks
		// when jokes and news found nothing, and 3 otherwise. The field itself is returned, so the
		// next call clears what an earlier caller holds unless that caller copied the items.
		offlineRecommend.clear();
		loadJokeOffline();
		loadNewsOffline();
		if (offlineRecommend.isEmpty())
		{
			loadMusicOffline(30);
		}
		else
		{
			loadMusicOffline(3);
		}
		for (Iterator<BeanNews> iterator = offlineRecommend.iterator(); iterator
				.hasNext();)
		{
			Log.d("HomeMainPageTAG",
					"loadRecomendFromSqlOffline item url = " + iterator.next().url);
		}
		return offlineRecommend;
	}

	/**
	 * 初始化定时器和服务
	 */
	private void initTimers()
	{
		// tm is created once per instance, so a second call schedules nothing new. task runs at
		// once and then every second.
		bindCarAppService(); // 绑定服务
		uiHandler = new ProgressHandler(this);
		if (tm == null)
		{
			tm = new Timer();
			tm.schedule(task, 0L, 1000L);
		}
	}

	/**
	 * 绑定服务
	 */
	private void bindCarAppService()
	{
		// Reads the application's static service manager. onCreate calls app.reInitData when it is
		// null, before initTimers gets here.
		musicService = CarApp.serviceManager;
	}

	/**
	 * 更新喜欢按钮的显示状态
	 */
	private void updateLikeButton()
	{
		// Reads like from playList, not dataNews. An index outside playList throws, and
		// updateProgressBar catches it.
		isLike = playList.get(currentIndex).like;
		if (isLike == 1)
		{
			like_btn.setImageResource(R.drawable.icon_liked);
		}
		else
		{
			like_btn.setImageResource(R.drawable.icon_unliked);
		}
	}

	/**
	 * 把待播放的条目放在播放列表的第1个位置
	 */
	final void moveCurrentToFront()
	{
		// The current item's play event is logged with type -1 before the list changes. The items
		// from currentIndex onward are kept, restoreItem goes in front and the index restarts at
		// 0; restoreItem must be set.
		weatherBackupList.clear();
		logPlayEvent(dataNews.get(currentIndex), -1);
		for (int i = currentIndex; i < dataNews.size(); i++)
		{
			weatherBackupList.add(dataNews.get(i));
		}
		dataNews.clear();
		titleNews.setText(restoreItem.title);
		dataNews.add(restoreItem);
		dataNews.addAll(weatherBackupList);
		currentIndex = 0;
	}

	/**
	 * Pairs with registerDownloadReceiver around a forced download. Unregistering a receiver that
	 * is not registered throws IllegalArgumentException.
	 */
	private void unregisterDownloadReceiver()
	{
		unregisterReceiver(downloadListReceiver);
	}

	private void registerDownloadReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galdetec.download.activities.DownloadListActivity");
		registerReceiver(downloadListReceiver, filter);
	}

	/**
	 * registerCloseDialogReceiver registers this receiver again on each onStart, so the two calls
	 * pair per start and stop.
	 */
	private void unregisterHomeKeyReceiver()
	{
		if (homeKeyReceiver != null)
			unregisterReceiver(homeKeyReceiver);
	}

	/**
	 * 注册网络监听器
	 */
	private void registerNetworkListener()
	{
		// networkReceiverRegistered lets unregisterNetworkListener skip a receiver that was never
		// registered, since unregistering it would throw.
		Log.d("HomeMainPageTAG", "regNetworkListener home page on the top");
		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		connectivityFilter.addAction("com.quaveren.action.network_not_avail");
		registerReceiver(connectionChangeBroadCastReceiver,
				connectivityFilter);
		networkReceiverRegistered = true;
	}

	/**
	 * 解注册网络监听
	 */
	private void unregisterNetworkListener()
	{
		if (networkReceiverRegistered)
			unregisterReceiver(connectionChangeBroadCastReceiver);
		networkReceiverRegistered = false;
	}

	private void removeListeners()
	{
		// With listenersEnabled false and the listeners removed, the guide image is the only click
		// target during the guide, and voice_wave is the only one during recognition.
		Log.d("HomeMainPageTAG", "remove listener");
		listenersEnabled = false;
		voiceBeginView.setOnClickListener(null);
		cover_music.setOnClickListener(null);
		voice_wave.setOnClickListener(null);
		voice_wave.setOnClickListener(null);
		home_play_view.setOnClickListener(null);
		like_btn.setOnClickListener(null);
		like_open_like_btn.setOnClickListener(null);
		downloadBtn.setOnClickListener(null);
		emptyHook();
	}

	final void setListenersRestored()
	{
		// cmdPlay and recordAndPlayCurrent call this, so every playback command turns the buttons
		// back on, including home_voice_begin_layout, which removeListeners leaves alone.
		Log.d("HomeMainPageTAG", "restore listener");
		Log.d("ClickTAG", "可以点击了");
		listenersEnabled = true;
		voiceBeginView.setOnClickListener(this);
		cover_music.setOnClickListener(this);
		home_voice_begin_layout.setOnClickListener(this);
		voice_wave.setOnClickListener(this);
		home_play_view.setOnClickListener(this);
		like_btn.setOnClickListener(this);
		like_open_like_btn.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);
		enableAllLikeButton();
	}

	/**
	 * Turns off the other buttons so taps reach handleFirstLaunchTap, and clears the guide extra
	 * on the intent. firstEnterFlag becomes 1 for the next list requests while ClearFlagRunnable
	 * runs on the background pool.
	 */
	private void showFirstLaunchGuide()
	{
		removeListeners();
		getIntent().putExtra("guide", false);
		firstEnterFlag = 1;
		DownloadStorageUtils.sFixedThreadPool.execute(new ClearFlagRunnable(this));
		guide_imageView = (ImageView) findViewById(R.id.guide_view);
		guide_imageView.setVisibility(View.VISIBLE);
		guide_imageView.setOnClickListener(this);
	}

	/**
	 * Built once per page; the download button shows the dialog, and onAllItemsDownloaded and
	 * handleDownloadDialogDone dismiss it.
	 */
	private void initDownloadDialog()
	{
		downloadDialog = new DownloadDialog(this,
				"为了你更好地听音乐，你有离线音频节目包，是否选择下载？", 0);
		downloadDialog.setCancelable(false);
		listener = new DownloadDialogClickListener(this);
		downloadDialog.setListener(listener);
	}

	private View createPageView()
	{
		// initViews makes two instances, one for each page of the flipper.
		return (ScrollView) LayoutInflater.from(this).inflate(R.layout.flipper_view, null);
	}

	/**
	 * An index past the end wraps to 0 when the list has items. An empty list plays the no-network
	 * tip when networkType is -1 and otherwise asks jumpNextMusic for new content. Both title
	 * branches end in playCurrentItem; a non-empty title also becomes musicName.
	 */
	private void playAtIndex()
	{
		if (currentIndex >= dataNews.size() && dataNews.size() > 0)
		{
			currentIndex = 0;
		}
		else if (dataNews.size() == 0)
		{
			Log.e("HomeMainPageTAG", "doPlayNext no item to play - playCurent_index:"
					+ currentIndex);
			// 网络错误
			if (networkType == -1)
			{
				Log.d("HomeMainPageTAG", "No network");
				playLocalTips(new ReloadCallback(this), false);
				return;
			}
			jumpNextMusic();
			return;
		}
		BeanNews finalItem = dataNews.get(currentIndex);
		DownloadStorageUtils.sFixedThreadPool.execute(new SaveUrlTitleRunnable(this, finalItem));
		titleNews.setText(finalItem.title);
		if (!TextUtils.isEmpty(finalItem.title))
		{
			musicName = finalItem.title;
			playCurrentItem();
		}
		else
		{
			playCurrentItem();
		}
	}

	/**
	 * 播放下一条
	 */
	private void playNextItem()
	{
		// The last index wraps to 0; otherwise the index rises by one, and an empty list turns
		// into jumpNextMusic.
		if (currentIndex == dataNews.size() - 1)
		{
			currentIndex = 0;
		}
		else
		{
			if (dataNews.size() == 0)
			{
				Log.d("HomeMainPageTAG",
						"No data to play, try to searh on line");
				jumpNextMusic();
				return;
			}
			currentIndex++;
		}
		playAtIndex();
	}

	/**
	 * The request is sent only on wifi. On any other network isGettingDataList still becomes true
	 * and stays true until playNext swaps in a batch, so no further prefetch is tried meanwhile.
	 */
	private void requestNextPlayList()
	{
		Log.d("HomeMainPageTAG", "getNextPlayList");
		isGettingDataList = true;
		if (networkType == -101)
		{
			Log.d("HomeMainPageTAG", "getNextPlayList wifi case");
			requestPlayList(searchKey, -1);
		}
	}

	/**
	 * Runs HomeDataLoadTask and waits on the calling thread for up to 2 s for its result. A
	 * timeout or failure is logged, and the finally block closes the dialog if it is still
	 * showing.
	 */
	private void showWaitingDialog()
	{
		selectedIndex = -1;
		Log.d("HomeMainPageTAG", "showSelectedViews");
		SmartEasyDiag m_dialog = new SmartEasyDiag(this,
				getResources().getString(R.string.loading));
		HomeDataLoadTask timeTask = new HomeDataLoadTask(this, m_dialog);
		timeTask.executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
		try
		{
			timeTask.get(2L, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			Log.d("HomeMainPageTAG", "InterruptedException");
			e.printStackTrace();
		}
		catch (ExecutionException e)
		{
			Log.d("HomeMainPageTAG", "ExecutionException");
			e.printStackTrace();
		}
		catch (TimeoutException e)
		{
			Log.d("HomeMainPageTAG", "TimeoutException");
			e.printStackTrace();
		}
		finally
		{
			if (m_dialog.isShowing())
				m_dialog.dismiss();
		}
	}

	final void playPrevious()
	{
		try
		{
			// The previous index wraps from 0 to the last item: with 4 items and index 0, next is
			// 3. hasNextFile is true for a liked or downloaded http item whose file is on disk,
			// and for any URL without "http", which counts as local. With no connection and no
			// such file, the error tip plays instead of moving back.
			boolean hasNextFile = false;
			int next;
			if (currentIndex > -1 && currentIndex < dataNews.size())
			{
				if (currentIndex > 0)
				{
					next = currentIndex - 1;
				}
				else
					next = dataNews.size() - 1;

				if (next < dataNews.size())
				{
					String newUrl = dataNews.get(next).url;
					if (dataNews.get(next).like == 1)
					{
						if (newUrl.indexOf("http") != -1
								&& DownloadStorageUtils.hasExistLikeFile(newUrl))
						{
							hasNextFile = true;
						}
					}
					else if (newUrl.indexOf("http") != -1
							&& DownloadStorageUtils.hasExistFile(newUrl))
					{
						hasNextFile = true;
					}

					if (!TextUtils.isEmpty(newUrl)
							&& newUrl.toString().lastIndexOf("http") == -1)
						hasNextFile = true;
				}
			}
			else
			{
				next = 0;
			}

			// 如果没有网络，且没有可用的缓存
			if (!NetUtils.checkNet(context) && !hasNextFile)
			{
				playTipsError();
			}
			else if (currentIndex > -1 && currentIndex < dataNews.size())
			{
				if (currentIndex > 0)
				{
					currentIndex--;
				}
				// 取上一条，无论上一条是可用缓存还是需要下载的
				currentIndex = next;
				// The index takes next directly, whether or not that file is cached. An empty
				// title leaves the index moved with nothing started.
				if (currentIndex < dataNews.size())
				{
					BeanNews item = dataNews.get(currentIndex);
					titleNews.setText(item.title);
					DownloadStorageUtils.sFixedThreadPool.execute(new SaveUrlTitleRunnable(this, item));
					if (!TextUtils.isEmpty(item.title))
					{
						musicName = item.title;
						playCurrentItem();
					}
					else
					{
						Log.d("HomeMainPageTAG", "prePlay title is empty");
					}
				}
				else
				{
					Log.d("HomeMainPageTAG", "1.prePlay play out of range play from pos 0");
					currentIndex = 0;
					playNext(false);
				}
			}
			else
			{
				Log.d("HomeMainPageTAG", "2.prePlay play out of range play from pos 0");
				currentIndex = 0;
				playNext(false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			playTipsError();
		}
	}

	/**
	 * Pauses first, then classifies the network. Type 1 with NetworkClassHelper.isNetworkAvailable
	 * false becomes networkType 2, so recognition still runs online.
	 */
	private void handleVoiceBegin()
	{
		statePause();
		int type = NetworkClassHelper.getNetworkClass(context);
		if (type == 1 && !NetworkClassHelper.isNetworkAvailable(context))
		{
			Log.d("HomeMainPageTAG", "get 2G but deal it as 3G");
			networkType = 2;
		}
		changeNetworkIcon(type);
		// Only network classes 1 (2G, dealt with as 3G), 2, 3 and -101 go on to recognition.
		// Anything else plays the bad-network tip and blocks on the waiting dialog.
		if (type != 1 && type != 2 && type != 3 && type != -101)
		{
			networkType = -1;
			Log.d("HomeMainPageTAG", "handlevoice begin bad network");
			playLocalTips(new ResetPlayerCallback(this), true);
			showWaitingDialog();
			enableAllLikeButton();
			return;
		}

		// isRapidClick runs twice per tap, and the first call moves quickClickStart to
		// quickClickNow, so the second call returns true. After onResume zeroes the count, a first
		// tap raises it to 1 and starts recognition. A second tap within 3 s raises it to 2 and
		// takes the quick-click branch, and a tap after more than 3 s resets the count to 1.
		if (quickClickStart == 0L)
		{
			quickClickStart = System.currentTimeMillis();
		}
		quickClickNow = System.currentTimeMillis();
		if (isRapidClick())
		{
			quicklyClickedCount++;
		}
		else
		{
			quicklyClickedCount = 1;
		}
		clickedCount++;
		if (firstClickTime == 0L)
		{
			firstClickTime = System.currentTimeMillis();
		}
		lastClickTime = System.currentTimeMillis();
		// firstClickTime moves to the latest tap unless this is a fifth tap that is still within
		// 20 s of the first one.
		if (!shouldShowAd(clickedCount) || !isClickInMilliSeconds())
		{
			firstClickTime = lastClickTime;
		}

		if (quicklyClickedCount >= quickClickCountLimit && isRapidClick())
		{
			Log.d("HomeMainPageTAG", "click so quick");
			voiceBeginView.setVisibility(View.VISIBLE);
			closeTips();
			statePause();
			playSoundEffect(new ResetStateCallback(this));
		}
		else if (serverRecommendFlag == 1)
		{
			// With server recommendations on, the stored recommend tip plays instead of opening
			// voice input.
			Log.d("HomeMainPageTAG", "ser_recomenfFlag is 1");
			enableAllLikeButton();
			closeTips();
			statePause();
			playSoundEffectById(trafficCache.getRecommendTipId(), new EmptyPlayCallback(this));
		}
		else
		{
			// Only voice_wave stays clickable, so a tap on it cancels recognition through
			// handleVoiceWaveClicked.
			Log.d("HomeMainPageTAG", "Show Xunfei voice input");
			removeListeners();
			voice_wave.setOnClickListener(this);
			closeTips();
			startVoiceRecognition(false);
		}
	}

	/**
	 * Cancels voice input. The buttons come back, the panel closes, the helper's done listener is
	 * removed before the recognizer stops, and playback resumes unless the user had paused it.
	 */
	private void handleVoiceWaveClicked()
	{
		setListenersRestored();
		hideVoiceView();
		if (speechIatListener != null)
			speechIatListener.setDoneListener(null);
		stopListening();
		inVoiceInput = false;
		if (!handClickPause)
		{
			showCoverPlaying();
			cmdPlay(2, urlPlay);
		}
	}

	/**
	 * Called from onStop; SaveHomePositionRunnable runs on the fixed pool.
	 */
	private void notifyNetworkStop()
	{
		DownloadStorageUtils.sFixedThreadPool.execute(new SaveHomePositionRunnable(this));
	}

	/**
	 * onActivityResult records the user's choice, and onResume acts on likePageOpened. The current
	 * item stays paused while the like page is open.
	 */
	private void openLikePage()
	{
		likePageOpened = true;
		startActivityForResult(new Intent(this, HomeLikeActy.class), likeRequestCode);
		statePause();
	}

	private void emptyHook()
	{
	}

	/**
	 * Only writes a log line.
	 */
	final void enableAllLikeButton()
	{
		Log.d("HomeMainPageTAG", "enableAllLikeButton");
	}

	/**
	 * A finished last URL ends the flow. Every finished URL in the list also becomes the base for
	 * the next file's progress: if file A ends at 10 MB, a report of 3 MB for file B shows 13 MB.
	 * An empty list makes get(size - 1) throw.
	 */
	void handleDownloadFinished(Intent intent, String url)
	{
		if (forceDownloadUrls.get(forceDownloadUrls.size() - 1).equals(url))
		{
			Log.d("HomeMainPageTAG", "Download completed all item");
			onAllItemsDownloaded();
		}
		if (forceDownloadUrls.contains(url))
		{
			mDownloadedBaseSize = mDownloadedSize;
		}
	}

	/**
	 * Shows the item and marks its URL as played. It then starts the 7-second buffering timer when
	 * no file for urlPlay is on disk, checking liked files or the download cache depending on the
	 * item's like flag. recordAndPlayCurrent sets urlPlay to the item's URL before calling this.
	 */
	void playBean(BeanNews item)
	{
		currentBean = item;
		updateTitle(currentBean,
				musicService.position(), musicService.duration());
		playedMap.put(currentBean.url, true);
		DownloadStorageUtils.sFixedThreadPool.execute(new CacheSizeUpdater(this));
		Log.v("HomeMainPageTAG", "final_bean.like = " + item.like);
		if (item.like == 1)
		{
			if (!DownloadStorageUtils.hasExistLikeFile(this.urlPlay))
			{
				startRefreshTimer();
			}
		}
		else if (!DownloadStorageUtils.hasExistFile(this.urlPlay))
		{
			startRefreshTimer();
		}

		// A failed play at index 0 refreshes the service list and tries once more. If playback
		// still fails, the local tag type 2 list loads when resumeFlag is false; otherwise a
		// random item plays when a network is available or playList has items.
		boolean isRet = musicService.play(currentIndex);
		if (isRet)
		{
			isRealPlay = isRet;
		}
		if (!isRet && currentIndex == 0)
		{
			musicService.refreshMusicList(playList);
			isRet = musicService.play(currentIndex);
		}
		else if (!isRet)
		{
			Log.w("HomeMainPageTAG", "play again failed");
		}
		if (!isRet && !resumeFlag)
		{
			playByTagType(2);
		}
		else if (!isRet && NetworkClassHelper.isNetworkAvailable(context))
		{
			playRandomItem();
		}
		else if (!isRet && !playList.isEmpty())
		{
			playRandomItem();
		}
		showCoverPlaying();
	}

	void applyLocalRecommend(DataList data)
	{
		// Caches the server data before rebuilding the offline picks. offlineRecommend is cleared
		// just before its isEmpty test, so loadOfflineRecommend always runs.
		int ran = 1;
		// 首先缓存在线发送过来的本地推荐
		cacheDataList(data, true);
		Log.d("HomeMainPageTAG", "handleRecommendLocal");
		offlineRecommend.clear();
		if (offlineRecommend.isEmpty())
		{
			Log.d("HomeMainPageTAG", "Then loadRecomendFromSqlOffline");
			loadOfflineRecommend();
			// This only runs when fewer than 6 offline picks were found and localRecommendList has
			// items. One random item moves to the front (index 0 is replaced by 1 when there are
			// several), then up to the first five are appended.
			if (localRecommendList.size() > 0 && offlineRecommend.size() < 6)
			{
				Log.d("HomeMainPageTAG", "Since sdcard file is so little, loading preinstall file:" + offlineRecommend.size());
				// With 4 preset items, a draw of 2 moves item 2 to the front and a draw of 0 moves
				// item 1. A single item is removed and put back in the same place.
				int nextInt = new Random(System.currentTimeMillis()).nextInt(localRecommendList.size());
				Log.d("HomeMainPageTAG", "handleRecommendLocal random index = " + nextInt);
				if (localRecommendList.size() > 1 && nextInt == 0)
				{
					Log.d("HomeMainPageTAG", "random index is 0");
				}
				else
				{
					ran = nextInt;
				}
				BeanNews news = localRecommendList.remove(ran);
				localRecommendList.add(0, news);
				offlineRecommend.addAll(localRecommendList.subList(0, Math.min(5, localRecommendList.size())));
			}
		}
		// When nothing is playing, local tip type 5 plays and MergeCachedNewsCallback continues.
		if (!playing)
			playLocalTips(new MergeCachedNewsCallback(this), 5);
	}

	/**
	 * Plays voice type 15 through effectPlayer. Errors propagate to the caller, whose catch calls
	 * onDone.
	 */
	private void playFallbackTip(SimpleCallback listener)
	{
		effectPlayer = MediaPlayer.create(this, FileUtils.getVoiceResId(context, 15));
		effectPlayer.setOnCompletionListener(new FinishCompletionListener(this, listener));
		effectPlayer.setOnErrorListener(new FinishErrorListener(this, listener));
		effectPlayer.start();
	}

	/**
	 * 服务器请求下一批播放列表
	 */
	private void requestPlayList(String keyword, int finishId)
	{
		// A blank keyword reuses lastHistoryKeyword. Nothing is sent while isSearching is set, and
		// onMediaFinish clears the flag before it asks for a list again. The parameters match
		// those of searchAndPlay without finishId, and keepOn is not reset here.
		String key = keyword;
		if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(lastHistoryKeyword))
		{
			key = lastHistoryKeyword;
		}
		if (httpUtils == null)
		{
			SmartHttpUtils.getInst().iniHttp();
			httpUtils = SmartHttpUtils.getInst();
		}
		if (!isSearching)
		{
			isSearching = true;
			searchKey = key;
			RootParams root = new RootParams("article", "articleList");
			brieflyId = brieflyIdBackup;
			root.addParams("briefing", brieflyId);
			root.addParams("first", firstEnterFlag);
			root.addParams("recommend", serverRecommendFlag);
			// 从历史位置开始
			if (!TextUtils.isEmpty(mySharedPreferences.getString(lastIdKey, "")))
			{
				root.addParams("passId", mySharedPreferences.getString(lastIdKey, ""));
			}
			root.addParams("searchKey", key);
			root.addParams("keepOn", keepOn);
			String requestStr = root.toString();
			httpUtils.sendPost(context, root, new NextListCallback(this, key, requestStr), DataList.class);
		}
	}

	/**
	 * Runs LoadingPlayTask on the async pool with the old keyword and the listener.
	 */
	private void queryAsync(String oldKeyword, SimpleCallback listener)
	{
		new LoadingPlayTask(this, oldKeyword, listener).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
	}

	/**
	 * 处理Wifi下获取到的播放列表
	 *
	 * @param key
	 * @param tag
	 * @param bean
	 *            返回的结果
	 * @param likeType
	 *            是否搜索喜欢的内容
	 */
	final void parseDataWhileWifi(String key, String tag,
			SmartResultInfo<?> bean, int likeType)
	{
		// isSearchBusying and isSmartRecommend set to false mark a normal wifi search. On the
		// error path the player pauses, voice type 6 plays and the server's header message is
		// shown as a toast.
		isSearchBusying = false;
		Log.d("HomeMainPageTAG", "parselDataWhileWifi");
		isSmartRecommend = false;
		if (!bean.hasError() && bean.result != null)
		{
			lastHistoryKeyword = "";
			dataNews.clear();
			playList.clear();
			DataList data = (DataList) bean.getResult();
			// The recommend bean goes first with weatherBackupList after it, the articles follow,
			// and currentIndex restarts at 0.
			if (data != null && !TextUtils.isEmpty(data.recommendURL) && serverRecommendFlag == 1)
			{
				BeanNews recomendBean = new BeanNews();
				recomendBean.title = "友情提示";
				recomendBean.id = selectArticleID;
				recomendBean.url = data.recommendURL;
				dataNews.add(recomendBean);
				// 增加天气
				if (!weatherBackupList.isEmpty())
				{
					dataNews.addAll(weatherBackupList);
				}
				currentIndex = 0;
			}

			if (data.articleList != null)
			{
				dataNews.addAll(data.articleList);
			}
			else
			{
				Log.d("HomeMainPageTAG", "data.articleList is null");
			}
			DownloadStorageUtils.sFixedThreadPool.execute(new SaveHistoryTask(this, key, data));
			Log.d("HomeMainPageTAG", "dataNews.size() - " + dataNews.size());
			if (dataNews.size() > 0)
			{
				Log.d("HomeMainPageTAG", "search result item: "
						+ String.valueOf(dataNews.get(0)));
			}

			// A server recommendation with the local flag off: isSearchDataReady is false only for
			// the first search. A like search plays tip 18 and MarkedFileTipCallback continues;
			// otherwise playRecommendTip plays, and its completion listener receives data.
			if (data.recommend == 1 && serverRecommendFlag == 0)
			{
				Log.d("HomeMainPageTAG", "data.recommend == 1 && ser_recomenfFlag == 0");
				if (isFirstSearch)
				{
					isSearchDataReady = false;
				}
				else
				{
					isSearchDataReady = true;
				}
				isFirstSearch = false;
				resetTipPlayer();
				if (likeType != -1)
				{
					Log.d("HomeMainPageTAG",
							"searchLikeOnline No marked like file server give recommend");
					playSoundEffectById(18, new MarkedFileTipCallback(this));
				}
				else
				{
					playRecommendTip(R.raw.sys_reccommend, data, tag);
					enableAllLikeButton();
				}
			}
			else
			{
				Log.d("HomeMainPageTAG", "not recommend case");
				isSearchDataReady = false;
				enableAllLikeButton();

				// A brief with a URL longer than 6 characters, when the recommend flag is off,
				// replaces the whole list and starts at once through cmdPlay(5).
				if (data.briList != null && !data.briList.isEmpty()
						&& serverRecommendFlag == 0
						&& !TextUtils.isEmpty(data.briList.get(0).url) && data.briList.get(0).url.length() > 6)
				{
					Log.d("HomeMainPageTAG", "add brief to list");
					pauseCurrent();
					briefPlay = true;
					dataNews.clear();
					BeanNews briNews = new BeanNews();
					briNews.id = data.briList.get(0).id;
					briNews.title = data.briList.get(0).title;
					briNews.url = data.briList.get(0).url;
					brieflyId = briNews.id;
					brieflyIdBackup = briNews.id;
					if (!TextUtils.isEmpty(briNews.url) && briNews.url.length() > 6)
					{
						dataNews.add(0, briNews);
					}
					else
					{
						Log.d("HomeMainPageTAG", "brief url is null");
					}
					urlPlay = dataNews.get(0).url;
					lastTitle = dataNews.get(0).title;
					currentIndex = 0;
					DownloadStorageUtils.sFixedThreadPool.execute(new SaveCacheAndPrefsTask(this, tag));
					closeTips();
					musicName = dataNews.get(0).title;
					// pauseCurrent above filled playList with the articles; the player gets the brief.
					setPlayList(dataNews);
					cmdPlay(5, urlPlay);
					showCoverPlaying();
				}
				else if (data != null && data.articleList != null
						&& !data.articleList.isEmpty() && serverRecommendFlag == 0)
				{
					// Articles with the flag off play from index 0: pauseCurrent stops the old
					// item, then playCurrentItem syncs playList and starts the first article.
					Log.d("HomeMainPageTAG", "add data to list");
					urlPlay = dataNews.get(0).url;
					lastTitle = dataNews.get(0).title;
					currentIndex = 0;
					DownloadStorageUtils.sFixedThreadPool.execute(new SaveCacheTask(this, tag));
					closeTips();
					pauseCurrent();
					musicName = dataNews.get(0).title;
					titleNews.setVisibility(View.VISIBLE);
					titleNews.setText(dataNews.get(0).title);
					playCurrentItem();
					showCoverPlaying();
				}
				else
				{
					Log.d("HomeMainPageTAG", "else case - ser_recomenfFlag= "
							+ serverRecommendFlag);
					// With the flag on, the first entry plays; it is the recommend bean when
					// recommendURL was present. With the flag off and no usable list, smart
					// recommendations load and message 11 goes to mHandler.
					if (serverRecommendFlag == 1)
					{
						urlPlay = dataNews.get(0).url;
						lastTitle = dataNews.get(0).title;
						currentIndex = 0;
						DownloadStorageUtils.sFixedThreadPool.execute(new SavePrefsTask(this));
						closeTips();
						pauseCurrent();
						musicName = dataNews.get(0).title;
						titleNews.setVisibility(View.VISIBLE);
						titleNews.setText(dataNews.get(0).title);
						playCurrentItem();
						showCoverPlaying();
					}
					else
					{
						playSmartRecommend();
						pauseCurrent();
						mHandler.obtainMessage(11).sendToTarget();
					}
				}
			}
		}
		else
		{
			enableAllLikeButton();
			Log.d("HomeMainPageTAG", "No result try to play StateConsVoice.TYPE_4");
			pauseCurrent();
			playTipByType(6);
			ToastUtils.showMsg(context, bean.header.msg);
		}
	}

	/**
	 * The array has one slot per tag, but only the first five are filled, so with 7 tags slots 5
	 * and 6 stay null. A null tagName keeps the text already shown at that position. A single tag
	 * leaves the texts unchanged.
	 */
	void parseTanmuTexts(List<BeanTagMsg> tags)
	{
		if (tags != null && !tags.isEmpty())
		{
			String[] texts = new String[tags.size()];
			for (int i = 0; i < 5 && i < tags.size(); i++)
			{
				if (tags.get(i).tagName == null)
				{
					texts[i] = inputTanmu_textView.getTanmuStrings()[i];
				}
				else
				{
					texts[i] = tags.get(i).tagName;
				}
			}
			if (texts.length > 1)
			{
				inputTanmu_textView.setTexts(texts);
			}
		}
		else
		{
			Log.w("HomeMainPageTAG", "parseTanmuTexts invalid tag");
		}
	}

	final void checkWifiSpeed()
	{
		// Each call counts one check, starting from 1. While checking, a speed below 10 fails from
		// the third call on, when the count is 4, and leaves online voice on. Otherwise checking
		// ends when the count passes 4, on the fourth call, and online voice turns off. Both
		// outcomes remove pending message 1 and reset the count.
		speedCheckCount++;
		double speed = speedRunner.speed / 1L;
		if (isCheckingWifiSpeed)
		{
			if (speed < minWifiSpeed && speedCheckCount > 3)
			{
				isCheckingWifiSpeed = false;
				isOnlineVoice = true;
				speedCheckCount = 1;
				mHandler.removeMessages(1);
				ToastUtils.showMsg(context, "wifi_fail");
			}
			else if (speedCheckCount > maxSpeedChecks)
			{
				isCheckingWifiSpeed = false;
				isOnlineVoice = false;
				mHandler.removeMessages(1);
				speedCheckCount = 1;
			}
		}
	}

	/**
	 * Both lists are updated because playList holds copies made by setPlayList, not the dataNews
	 * objects themselves; LikeHelper.markLike then records the like.
	 */
	private void likeCurrent()
	{
		if (currentIndex >= 0 && currentIndex < dataNews.size() && currentIndex < playList.size()
				&& dataNews.size() != 0 && playList.size() != 0)
		{
			isLike = 1;
			like_btn.setImageResource(R.drawable.icon_liked);
			dataNews.get(currentIndex).like = 1;
			playList.get(currentIndex).like = 1;
			LikeHelper.markLike(dataNews.get(currentIndex), 1, true, context, null, appStartTime, RecordOperationMain.HOME_MAIN_PAGE);
		}
		else
		{
			Log.w("HomeMainPageTAG", "error index:" + currentIndex);
		}
	}

	/**
	 * Does the same as likeCurrent but clears the like; only the index bounds are checked here.
	 */
	private void unlikeCurrent()
	{
		if (currentIndex >= 0 && currentIndex < dataNews.size() && currentIndex < playList.size())
		{
			isLike = 0;
			like_btn.setImageResource(R.drawable.icon_unliked);
			dataNews.get(currentIndex).like = 0;
			playList.get(currentIndex).like = 0;
			LikeHelper.markLike(dataNews.get(currentIndex), 0, true, context, null, appStartTime, RecordOperationMain.HOME_MAIN_PAGE);
		}
		else
		{
			Log.w("HomeMainPageTAG", "error index:" + currentIndex);
		}
	}

	/**
	 * 是否处于夜间时段(22点至7点)
	 */
	final boolean isInNightHours()
	{
		// Returns true for hours 22, 23 and 0 through 7, so 7:59 still counts as night and 8:00
		// does not.
		boolean result = true;
		Time time = new Time();
		time.setToNow();
		int hour = time.hour;
		if ((hour < 22 || hour > 23) && (hour < 0 || hour > 7))
		{
			Log.d("HomeMainPageTAG", "hour = " + hour);
			result = false;
		}
		return result;
	}

	/**
	 * Swaps the main panel for the voice panel, shows the listening hint and the scrolling
	 * suggestions, and restarts the voice animation. hideVoiceView brings the main panel back.
	 */
	private void showVoiceWaveView()
	{
		voicePanel.setVisibility(View.VISIBLE);
		hideMainPanel();
		voice_hint_listen.setText(R.string.speak_tips);
		voice_hint_listen.setTextSize(19.0f);
		showInputTanmu();
		voiceAnimView.clearAnimation();
		voiceAnimView.startAnimation(voiceAnimation);
	}

	final void hideVoiceView()
	{
		voicePanel.setVisibility(View.GONE);
		showMainPanel();
	}

	private void showMainPanel()
	{
		mainPanel.setVisibility(View.VISIBLE);
		controlLayout.setVisibility(View.VISIBLE);
		voicePanel.setVisibility(View.GONE);
	}

	/**
	 * Hides the control overlay and the main panel. showMainPanel also hides the voice panel, so
	 * these methods never leave both panels visible.
	 */
	private void hideMainPanel()
	{
		controlLayout.setVisibility(View.GONE);
		mainPanel.setVisibility(View.GONE);
	}

	/**
	 * Ten turns (0 to 3600 degrees) over 500 s, pivoting on the view's centre, with linear timing
	 * and endless repeats: one turn every 50 s at a steady speed. CoverAnimationListener receives
	 * the animation events.
	 */
	private void startCoverRotation()
	{
		RotateAnimation animation = new RotateAnimation(0.0f, 3600.0f, 1, 0.5f, 1, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(-1);
		animation.setDuration(500000L);
		animation.setAnimationListener(new CoverAnimationListener(this));
		cover_music.startAnimation(animation);
	}

	/**
	 * 每天0点开始、7点停止离线下载
	 */
	private void scheduleCarAlarms()
	{
		// Field 11 is Calendar.HOUR_OF_DAY and alarm type 0 is AlarmManager.RTC_WAKEUP; minutes
		// and seconds keep their current values. At 14:25:10 the start alarm is set for 00:25:10
		// today, which has already passed, and the stop alarm for 07:25:10; both repeat every
		// 86400000 ms (24 h). setRepeating with the same PendingIntent replaces the one-shot alarm
		// set just before it, and an alarm time in the past fires at once.
		Calendar instance = Calendar.getInstance();
		instance.set(11, 0);
		Intent intent = new Intent(this, CarAlarmReceiver.class);
		intent.setAction("com.quaveren.ALARM_START_DOWNLOAD");
		// Request codes 1 and 2 keep the start and stop PendingIntents separate.
		PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
		alarmManager.set(0, instance.getTimeInMillis(), broadcast);
		alarmManager.setRepeating(0, instance.getTimeInMillis(), 86400000L, broadcast);
		Intent stopIntent = new Intent(this, CarAlarmReceiver.class);
		stopIntent.setAction("com.quaveren.ALARM_STOP_DOWNLOAD");
		instance.set(11, 7);
		PendingIntent stopBroadcast = PendingIntent.getBroadcast(this, 2, stopIntent, 0);
		AlarmManager stopAlarmManager = (AlarmManager) getSystemService("alarm");
		stopAlarmManager.set(0, instance.getTimeInMillis(), stopBroadcast);
		stopAlarmManager.setRepeating(0, instance.getTimeInMillis(), 86400000L, stopBroadcast);
	}

	/**
	 * 请求下载列表并下载
	 */
	final void requestDownloadList()
	{
		// The progress dialog is handed to DownloadListCallback along with the server's answer.
		RootParams rootParams = new RootParams("article", "down");
		rootParams.addParams("isFirst", true);
		rootParams.addParams("first", 1);
		SmartEasyDiag diag = new SmartEasyDiag(context, "加载下载列表...");
		diag.show();
		Log.d("HomeMainPageTAG", "getDownloadListFromServerAndDownload ");
		httpUtils.sendPost(context, rootParams, new DownloadListCallback(this, diag), DataList.class);
	}

	/**
	 * Pauses the download service by force, unregisters the receiver and closes the dialog, then
	 * lets handleDownloadDialogDone decide what plays next.
	 */
	private void onAllItemsDownloaded()
	{
		Log.d("HomeMainPageTAG", "Download completed");
		DownHelper.pauseDownloadServiceForce(context);
		unregisterDownloadReceiver();
		downloadDialog.dismiss();
		firstDownloadDialogShow = false;
		Log.d("HomeMainPageTAG", "handleAllItemDownloaded then go to normal case");
		handleDownloadDialogDone();
	}

	/**
	 * On first launch, voice input opens directly when NetworkClassHelper.isNetworkAvailable is
	 * false while NetUtils.checkNet is true; otherwise the waiting dialog and the query tip run
	 * and StartupCallback continues. A pending offline check builds the normal page through
	 * bindAllView. In all other cases playback resumes unless the user paused it by hand.
	 */
	final void handleDownloadDialogDone()
	{
		if (isFirstLaunch)
		{
			isFirstLaunch = false;
			isGettingOffLine = false;
			if (!NetworkClassHelper.isNetworkAvailable(context) && NetUtils.checkNet(context))
			{
				startVoiceRecognition(false);
			}
			else
			{
				showWaitingDialog();
				playLocalTips(new StartupCallback(this), true);
			}
		}
		else if (isGettingOffLine)
		{
			isGettingOffLine = false;
			bindAllView();
		}
		else if (!handClickPause)
		{
			resumePlayback();
		}
		else
		{
			Log.d("HomeMainPageTAG", "handClickPause is true");
		}
		downloadDialog.dismiss();
		firstDownloadDialogShow = false;
	}

	/**
	 * Shows the loading dialog, which also starts the loading music, before playing voice type 5.
	 * LoadingTipCompletionListener and LoadingTipErrorListener continue the flow.
	 */
	final void playLoadingTips()
	{
		showLoadingDialog();
		try
		{
			resetTipPlayer();
			try
			{
				if (mediaPlayerTips != null)
				{
					mediaPlayerTips.release();
					mediaPlayerTips = null;
				}
			}
			catch (Exception e)
			{
			}
			mediaPlayerTips = MediaPlayer.create(this, FileUtils.getVoiceResId(context, 5));
			isReportedTip = true;
			mediaPlayerTips.start();
			mediaPlayerTips.setOnCompletionListener(new LoadingTipCompletionListener(this));
			mediaPlayerTips.setOnErrorListener(new LoadingTipErrorListener(this));
		}
		catch (Exception e)
		{
			isReportedTip = false;
			e.printStackTrace();
		}
	}

	/**
	 * 返回三个数中的最大值
	 */
	int maxOf(int a, int b, int c)
	{
		// For (3, 7, 5), b stays 7 because 7 > 3, and since 5 <= 7 the result is 7.
		if (b <= a)
		{
			b = a;
		}
		return c <= b ? b : c;
	}

	/**
	 * Times arrive in milliseconds. For 75500 of 200000 the values are 75 and 200 seconds, the
	 * progress is 75 / 200 × 100 = 37 after truncation, and the labels read "01:15" and "03:20".
	 * The labels change only when both values are positive, and a total of 0 leaves the progress
	 * at 0.
	 */
	private void refreshProgressViews(int curTime, int totalTime)
	{
		int curSeconds = curTime / 1000;
		int totalSeconds = totalTime / 1000;
		int min_curPos = curSeconds / 60;
		int sec_curPos = curSeconds % 60;
		int progress = totalSeconds != 0 ? (int) ((float) curSeconds / totalSeconds * 100.0f) : 0;
		progress_music.setProgress(progress);
		if (curSeconds > 0 && totalSeconds > 0)
		{
			String curTimeString = String.format("%02d:%02d", min_curPos, sec_curPos);
			String totalStr = formatTime(curSeconds, totalTime);
			currentTime.setText(curTimeString);
			totalTime_tv.setText(totalStr);
		}
	}

	/**
	 * download_size is the size reached by the current file; it is added to mDownloadedBaseSize,
	 * which counts the files already finished. With 20 MiB done and 5 MiB reported, the total is
	 * 26214400 bytes, 50 % of the 50 MiB target, shown as "25.00MB". Reaching 100 % ends the flow
	 * even if files remain, and a zero target counts as 100 %.
	 */
	void handleDownloadProgress(Intent intent, String url)
	{
		long downloadSize = intent.getLongExtra("download_size", 0L);
		Log.d("HomeMainPageTAG",
				"handleDownloadProgressUpdated url = " + url + ", pros = " + intent.getStringExtra("process_progress"));
		Log.d("HomeMainPageTAG",
				"handleDownloadProgressUpdated mDownloadedSize = " + mDownloadedSize + ", mForceDownloadTotalSize = " + mForceDownloadTotalSize);
		if (forceDownloadUrls.contains(url))
		{
			mDownloadedSize = downloadSize + mDownloadedBaseSize;
			int progress;
			if (mForceDownloadTotalSize == 0L)
			{
				progress = 100;
			}
			else
			{
				progress = (int) (100L * mDownloadedSize / mForceDownloadTotalSize);
			}
			float sizeMb = mDownloadedSize * 1.0f / 1.048576E06f;
			downloadDialog.setSize(String.format("%.2f", sizeMb) + "MB");
			downloadDialog.setProgress(progress);
			if (progress >= 100)
			{
				onAllItemsDownloaded();
				Log.d("HomeMainPageTAG", "completed mDownloadedSize = " + mDownloadedSize + ", mForceDownloadTotalSize = " + mForceDownloadTotalSize);
			}
		}
	}

	/**
	 * SaveWeatherRunnable stores the item on the fixed pool.
	 */
	private void saveLastPlayedAsync(BeanNews item)
	{
		DownloadStorageUtils.sFixedThreadPool.execute(new SaveWeatherRunnable(this, item));
	}

	/**
	 * tagIdList is cleared first so ids from an earlier search do not remain; NewsLoadListener
	 * keeps data for the query's result.
	 */
	void handleQueryLocalTagId(DataList data)
	{
		tagIdList.clear();
		for (int tagId : data.tIdCellularList)
		{
			Log.d("HomeMainPageTAG", "handleQueryLocalTagId : " + tagId);
			tagIdList.add(tagId);
		}
		new TagQueryTask(new NewsLoadListener(this, data));
	}

	/**
	 * 播放背景音乐
	 */
	private void playBackgroundMusic(SimpleCallback listener)
	{
		// Any previous background player is released first. An empty file name means no downloaded
		// music, so the bundled track plays; a downloaded file is prepared synchronously. Setup
		// errors in that branch return without calling the listener, while any later error calls
		// onDone and releases the player. The volume starts at 30 %.
		try
		{
			if (backgroundMusic != null)
			{
				backgroundMusic.release();
				backgroundMusic = null;
			}
			Log.d("HomeMainPageTAG", "playBackgroundMusic");
			String fileName = DownloadStorageUtils.getLocalBackgroundLoadingMusic();
			if ("".equals(fileName))
			{
				backgroundMusic = MediaPlayer.create(this, R.raw.background_loading_music001);
			}
			else
			{
				Log.d("HomeMainPageTAG",
						"has local download bg music:fileName －" + fileName);
				try
				{
					backgroundMusic = new MediaPlayer();
					backgroundMusic.setDataSource(fileName);
					backgroundMusic.prepare();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return;
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
					return;
				}
				catch (SecurityException e)
				{
					e.printStackTrace();
					return;
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
					return;
				}
			}
			backgroundMusic.setOnCompletionListener(new ReleasePlayerCompletionListener(this, listener));
			backgroundMusic.setOnErrorListener(new LoggingErrorListener(this, listener));
			backgroundMusic.setOnPreparedListener(new EmptyPreparedListener(this));
			backgroundMusic.start();
			backgroundMusic.setVolume(0.3f, 0.3f);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (listener != null)
				listener.onDone();
			if (backgroundMusic != null)
			{
				backgroundMusic.release();
				backgroundMusic = null;
			}
		}
	}

	/**
	 * 在本地查询喜欢的内容
	 */
	private void searchLikeLocal(String key, int likeType)
	{
		// Waits on the calling thread for up to 5 s for LikeLoadTask. On timeout the task is
		// cancelled and playback resumes through cmdPlay(2, ""), and the dialog closes in every
		// case. This dialog replaces the one that searchAndPlay created just before the call.
		searchDiag = new SmartEasyDiag(this, "系统为您查询您喜欢的内容..");
		searchDiag.show();
		LikeLoadTask likeSearchTask = new LikeLoadTask(this, key, likeType);
		likeSearchTask.executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
		try
		{
			likeSearchTask.get(5L, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			Log.d("HomeMainPageTAG", "InterruptedException");
			enableAllLikeButton();
			e.printStackTrace();
		}
		catch (ExecutionException e)
		{
			Log.d("HomeMainPageTAG", "ExecutionException");
			enableAllLikeButton();
			e.printStackTrace();
		}
		catch (TimeoutException e)
		{
			Log.d("HomeMainPageTAG", "TimeoutException");
			likeSearchTask.cancel(true);
			cmdPlay(2, "");
			enableAllLikeButton();
			if (searchDiag != null)
			{
				searchDiag.dismiss();
			}
			e.printStackTrace();
		}
		finally
		{
			if (searchDiag.isShowing())
			{
				searchDiag.dismiss();
			}
		}
	}

	void searchLikeOnline(String key, int likeType, int isLikeFlag)
	{
		// Builds the same request as searchAndPlay, but always shows the keyword, adds isLike only
		// when it is 1, and passes likeType to LikeSearchCallback. A PASS operation is recorded
		// for the current item first.
		searchDiag = new SmartEasyDiag(this, "闪电查找［" + key + "］中...");
		String ret = timeFormat.format(System.currentTimeMillis());
		if (currentIndex > -1 && currentIndex < playList.size())
		{
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.VOICE_INPUT_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.setMusicName(playList.get(currentIndex).title);
			recordOperation.setMusicId(playList.get(currentIndex).id);
			recordOperation.record(this, OperationId.PASS,
					playList.get(currentIndex).id + "", ret, ret);
		}
		else
		{
			Log.d("HomeMainPageTAG", "searchLikeOnline bad index:" + currentIndex
					+ ", list size = " + playList.size());
		}
		useSearchingTip = false;
		searchDiag.setCancelable(dialogCancelable);
		searchDiag.setCanceledOnTouchOutside(dialogCancelable);
		searchDiag.show();
		isSearching = true;
		RootParams root = new RootParams("article", "articleList");
		brieflyId = brieflyIdBackup;
		root.addParams("briefing", brieflyId);
		root.addParams("first", firstEnterFlag);
		root.addParams("recommend", serverRecommendFlag);
		if (isLikeFlag == 1)
		{
			root.addParams("isLike", isLikeFlag);
		}
		if (!TextUtils.isEmpty(mySharedPreferences.getString(lastIdKey, "")))
		{
			root.addParams("passId", mySharedPreferences.getString(lastIdKey, ""));
		}
		root.addParams("searchKey", key);
		root.addParams("keepOn", keepOn);
		if (keepOn == 1)
		{
			keepOn = 0;
		}
		String requestStr = root.toString();
		httpUtils.sendPost(context, root, new LikeSearchCallback(this, key, requestStr, likeType), DataList.class);
	}

	void playNext(boolean fromFinish)
	{
		try
		{
			Log.d("HomeMainPageTAG", "play next playCurent_index = " + currentIndex);
			Log.d("HomeMainPageTAG", "play next dataNews.size() = " + dataNews.size());
			Log.d("HomeMainPageTAG", "########");
			for (BeanNews news : dataNews)
			{
				Log.d("HomeMainPageTAG", "dataNews url:" + news.url);
				Log.d("HomeMainPageTAG", "dataNews localUrl url:" + news.localUrl);
			}
			Log.d("HomeMainPageTAG", "########");
			// The loading MusicPlayer and any tip stop before the next item is chosen.
			stopPlayerSafely();
			closeTips();
			// 倒数第三条时提前获取下一批列表
			if (!fromFinish && dataNews.size() >= 3 && currentIndex == dataNews.size() - 2 - 1
					&& !isGettingDataList && isPlayingLike == -1 && networkType != -1)
			{
				// The prefetch fires on the third item from the end: with 10 items, at index 7. It
				// is skipped when called for a finished item, during like playback, while a
				// prefetch is pending and when offline. In like playback the index otherwise just
				// moves on, or new content is fetched when the liked list is empty.
				requestNextPlayList();
			}
			else
			{
				if (isPlayingLike != -1 && dataNews.size() > 0)
				{
					playNextItem();
					return;
				}
				if (isPlayingLike != -1 && dataNews.size() == 0)
				{
					Log.d("HomeMainPageTAG", "liked list is empty now");
					jumpNextMusic();
					return;
				}
			}
			// hasCache tells whether the next item can play without the network. A URL without
			// "http" counts as local, and an http URL needs its file in the likes or download
			// store, depending on the item's like flag.
			boolean hasCache;
			if (currentIndex < dataNews.size() - 1)
			{
				int next = currentIndex + 1;
				Log.d("HomeMainPageTAG", "next = " + next);
				Log.d("HomeMainPageTAG", "next url = " + dataNews.get(next).url);
				if (next < dataNews.size())
				{
					String url = dataNews.get(next).url;
					if (!TextUtils.isEmpty(url))
					{
						if (url.indexOf("http") == -1)
						{
							hasCache = true;
						}
						else if (dataNews.get(next).like == 1)
						{
							hasCache = url.indexOf("http") != -1 && DownloadStorageUtils.hasExistLikeFile(url);
						}
						else
						{
							hasCache = url.indexOf("http") != -1 && DownloadStorageUtils.hasExistFile(url);
						}
					}
					else
					{
						hasCache = false;
					}
				}
				else
				{
					hasCache = false;
				}
			}
			else
			{
				// At the last item with no network, the list starts over from 0.
				if (networkType == -1)
				{
					Log.d("HomeMainPageTAG", "local play the last item , next play goto first item");
					currentIndex = 0;
					playAtIndex();
					return;
				}
				hasCache = false;
			}
			if (canRunOnce())
			{
				netAvailable = NetUtils.checkNet(context);
			}
			NetworkClassHelper.update();
			boolean isEnter;
			// isEnter is true when NetworkClassHelper.isNetworkAvailable is false while
			// NetUtils.checkNet is true. If neither isEnter nor hasCache holds, the no-network tip
			// plays and ReloadCallback continues.
			if (!NetworkClassHelper.isNetworkAvailable(context) && NetUtils.checkNet(context))
			{
				isEnter = true;
			}
			else
			{
				isEnter = false;
			}
			Log.d("HomeMainPageTAG", "isEnter = " + isEnter + ", hasCache = " + hasCache);
			if (!isEnter && !hasCache)
			{
				Log.d("HomeMainPageTAG", "play next Play local file in 3G case");
				playLocalTips(new ReloadCallback(this), false);
				return;
			}
			// Otherwise the index advances, or a waiting batch replaces the list from its start,
			// or jumpNextMusic fetches new content.
			if (currentIndex < dataNews.size() - 1)
			{
				currentIndex++;
				playAtIndex();
				return;
			}
			if (!mNextPlayDataList.isEmpty())
			{
				dataNews.clear();
				dataNews.addAll(mNextPlayDataList);
				setPlayList(dataNews);
				mNextPlayDataList.clear();
				isGettingDataList = false;
				// The batch plays from its start (its brief first).
				currentIndex = 0;
				playAtIndex();
				return;
			}
			jumpNextMusic();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			playTipsError();
		}
	}

	/**
	 * Case 0 asks NetUtils directly. Wifi shows the online icon, 3G shows the 3G icon, any other
	 * live connection leaves the icon unchanged, and no connection shows the offline icon. Values
	 * not listed change nothing.
	 */
	void changeNetworkIcon(int type)
	{
		Log.d("HomeMainPageTAG", "changeNetWorkIcon type:" + type);
		switch (type)
		{
		case -101:
			networkIcon.setImageResource(R.drawable.icon_online);
			break;
		case -1:
			networkIcon.setImageResource(R.drawable.icon_offline);
			break;
		case 0:
			if (NetUtils.checkNet(context))
			{
				if (NetUtils.isWifi(context))
				{
					networkIcon.setImageResource(R.drawable.icon_online);
					break;
				}
				if (NetUtils.is3G(context))
				{
					networkIcon.setImageResource(R.drawable.icon_3g);
				}
				break;
			}
			networkIcon.setImageResource(R.drawable.icon_offline);
			break;
		case 1:
			networkIcon.setImageResource(R.drawable.icon_2g);
			break;
		case 2:
			networkIcon.setImageResource(R.drawable.icon_3g);
			break;
		case 3:
			networkIcon.setImageResource(R.drawable.icon_4g);
			break;
		default:
			break;
		}
	}

	/**
	 * networkType first sets both voice flags, but useOfflineVoice is forced to false before the
	 * recognizer opens, so only isOnlineVoice keeps the value chosen from the network. Open search
	 * and weather dialogs are closed and the HTTP client is shut before listening begins.
	 */
	private void chooseVoiceWhich(boolean isStartUp)
	{
		switch (networkType)
		{
		case -101:
		case 2:
		case 3:
			useOfflineVoice = false;
			isOnlineVoice = true;
			break;
		case -1:
		case 1:
			Log.d("HomeMainPageTAG", "chooseVoiceWhich TYPE_CALL_2G or no network");
			useOfflineVoice = true;
			isOnlineVoice = false;
			break;
		default:
			break;
		}
		try
		{
			if (searchDiag != null)
			{
				searchDiag.dismiss();
				searchDiag.cancel();
			}
			if (weatherDialog != null)
			{
				weatherDialog.dismiss();
				weatherDialog.cancel();
			}
			if (httpUtils != null)
			{
				httpUtils.closeHtp();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		useOfflineVoice = false;
		showXunfeiVoice(isStartUp);
	}

	/**
	 * 流量超过各档位时重新开启提醒
	 */
	void updateWarnState(int usedMb)
	{
		// Each tier re-enables the data warning once, and a repeat within a tier does nothing.
		// Usage of 250 sets warnShown[1] and turns tips on; 250 again changes nothing. A jump from
		// 150 to 900 marks only the 800 tier and leaves the 200 and 400 tiers unmarked.
		if (usedMb >= 100 && usedMb < 200 && !warnShown[0])
		{
			warnShown[0] = true;
			LikeHelper.setTipEnabled(true);
		}
		else if (usedMb >= 200 && usedMb < 400 && !warnShown[1])
		{
			warnShown[1] = true;
			LikeHelper.setTipEnabled(true);
		}
		else if (usedMb >= 400 && usedMb < 800 && !warnShown[2])
		{
			warnShown[2] = true;
			LikeHelper.setTipEnabled(true);
		}
		else if (usedMb >= 800 && usedMb < 1600 && !warnShown[3])
		{
			warnShown[3] = true;
			LikeHelper.setTipEnabled(true);
		}
		else if (usedMb >= 1600 && !warnShown[4])
		{
			warnShown[4] = true;
			LikeHelper.setTipEnabled(true);
		}
	}

	/**
	 * Uses the same tiers and flags as updateWarnState, so whichever of the two runs first for a
	 * tier uses it up. When no tier is newly crossed it returns the default message.
	 * recordAndPlayCurrent passes warnLevel.
	 */
	private String getDataUsageWarning(int usedMb)
	{
		String warning = "\u5f53\u524d\u5904\u4e8e\u975eWIFI\u7f51\u7edc\uff0c\u6536\u542c\u4f1a\u6d88\u8017\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
		if (usedMb >= 100 && usedMb < 200 && !warnShown[0])
		{
			warnShown[0] = true;
			warning = "\u5f53\u524d\u5904\u4e8e\u975eWIFI\u7f51\u7edc\uff0c\u60a8\u7684\u6d41\u91cf\u6d88\u8017\u5df2\u8d85\u8fc7100M\u6536\u542c\u4f1a\u6d88\u8017\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
		}
		else if (usedMb >= 200 && usedMb < 400 && !warnShown[1])
		{
			warnShown[1] = true;
			warning = "\u5f53\u524d\u5904\u4e8e\u975eWIFI\u7f51\u7edc\uff0c\u60a8\u7684\u6d41\u91cf\u6d88\u8017\u5df2\u8d85\u8fc7200M\u6536\u542c\u4f1a\u6d88\u8017\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
		}
		else if (usedMb >= 400 && usedMb < 800 && !warnShown[2])
		{
			warnShown[2] = true;
			warning = "\u5f53\u524d\u5904\u4e8e\u975eWIFI\u7f51\u7edc\uff0c\u60a8\u7684\u6d41\u91cf\u6d88\u8017\u5df2\u8d85\u8fc7400M\u6536\u542c\u4f1a\u6d88\u8017\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
		}
		else if (usedMb >= 800 && usedMb < 1600 && !warnShown[3])
		{
			warnShown[3] = true;
			warning = "\u5f53\u524d\u5904\u4e8e\u975eWIFI\u7f51\u7edc\uff0c\u60a8\u7684\u6d41\u91cf\u6d88\u8017\u5df2\u8d85\u8fc7800M\u6536\u542c\u4f1a\u6d88\u8017\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
		}
		else if (usedMb >= 1600 && !warnShown[4])
		{
			warnShown[4] = true;
			warning = "\u5f53\u524d\u5904\u4e8e\u975eWIFI\u7f51\u7edc\uff0c\u60a8\u7684\u6d41\u91cf\u6d88\u8017\u5df2\u8d85\u8fc71600M\u6536\u542c\u4f1a\u6d88\u8017\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
		}
		return warning;
	}

	/**
	 * Clicks on the voice wave stay off until handleSearchResult calls enableVoiceClick. The like
	 * type parsed from the words goes to searchOnline with the keyword.
	 */
	void handleLikeSearch(String key)
	{
		disableVoiceClick();
		likeTag = LikeHelper.getLikeType(key);
		searchOnline(key, likeTag);
	}

	/**
	 * Type 0 loads every category. Type 2 loads music here; types 3 and 1 load jokes and news in
	 * the two sibling methods. Any other type gives an empty list.
	 */
	ArrayList<String> getLocalLikeMusic(int type)
	{
		ArrayList<String> list = new ArrayList<String>();
		if (type != 0 && type != 2)
		{
			Log.d("HomeMainPageTAG", "Do not load like music");
		}
		else
		{
			list = DownloadStorageUtils.getLocalLikeMusicFiles();
		}
		return list;
	}

	/**
	 * Uses the likeTag from the last handleLikeSearch and sends isLike 1.
	 */
	private void searchLikedOnline(String key)
	{
		searchLikeOnline(key, likeTag, 1);
	}

	ArrayList<String> getLocalLikeJokes(int type)
	{
		ArrayList<String> list = new ArrayList<String>();
		if (type != 0 && type != 3)
		{
			Log.d("HomeMainPageTAG", "Do not load like jokes");
		}
		else
		{
			list = DownloadStorageUtils.getLocalLikeJokesFiles();
		}
		return list;
	}

	/**
	 * Blank text shows nothing.
	 */
	void showToastMsg(String text)
	{
		if (!TextUtils.isEmpty(text))
		{
			ToastUtils.showMsg(context, text);
		}
	}

	ArrayList<String> getLocalLikeNews(int type)
	{
		ArrayList<String> list = new ArrayList<String>();
		if (type != 0 && type != 1)
		{
			Log.d("HomeMainPageTAG", "Do not load like news");
		}
		else
		{
			list = DownloadStorageUtils.getLocalLikeNewsFiles();
		}
		return list;
	}

	/**
	 * 从缓存中直接恢复播放
	 */
	private void restoreFromCache(String urlArg)
	{
		// Keeps only saved items that have a downloaded file and a title without "天气预报", so the
		// restored list plays offline. When an item matches urlArg, currentIndex moves to it, to
		// the last match if there are several. If nothing qualifies, the preset recommendations
		// are used; with no saved data at all, loadOfflineList picks a random index.
		try
		{
			String lastDataString = mySharedPreferences.getString(lastServerDataKey, "");
			if (!TextUtils.isEmpty(lastDataString))
			{
				DataList tmpData = new Gson().fromJson(lastDataString, DataList.class);
				if (tmpData != null)
				{
					dataNews.clear();
					playList.clear();
					for (BeanNews news : tmpData.articleList)
					{
						if (news != null && !TextUtils.isEmpty(DownloadStorageUtils.hasDownloadFile(news.url))
								&& !TextUtils.isEmpty(news.title) && !news.title.contains("天气预报"))
						{
							dataNews.add(news);
							if (!TextUtils.isEmpty(urlArg) && news.url.equals(urlArg))
							{
								currentIndex = dataNews.size() - 1;
							}
						}
					}
				}
				if (dataNews.isEmpty())
				{
					if (localRecommendList.isEmpty())
					{
						mergeOfflineRecommend();
					}
					dataNews.addAll(localRecommendList);
				}
			}
			else
			{
				loadOfflineList();
			}
			// Then syncs playList and plays from currentIndex through cmdPlay(5). When urlArg
			// matched nothing, currentIndex keeps its old value; if that lies beyond the list, the
			// get throws and is caught, and nothing plays.
			setPlayList(dataNews);
			closeTips();
			pauseCurrent();
			musicName = dataNews.get(currentIndex).title;
			titleNews.setVisibility(View.VISIBLE);
			titleNews.setText(dataNews.get(currentIndex).title);
			urlPlay = dataNews.get(currentIndex).url;
			cmdPlay(5, urlPlay);
			showCoverPlaying();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The old tip player is stopped, reset and released before a player for the given voice type
	 * is created; an IllegalStateException during that step is only logged. PageCompletionListener
	 * continues when the tip ends, and isPlayingLoadingMusic is false afterwards on every path.
	 */
	final void playTipByType(int type)
	{
		try
		{
			resetTipPlayer();
			try
			{
				if (mediaPlayerTips != null)
				{
					mediaPlayerTips.stop();
					mediaPlayerTips.reset();
					mediaPlayerTips.release();
				}
			}
			catch (IllegalStateException e)
			{
				Log.w("HomeMainPageTAG", "IllegalStateException:" + e.getMessage());
			}
			mediaPlayerTips = MediaPlayer.create(this, FileUtils.getVoiceResId(context, type));
			mediaPlayerTips.start();
			isReportedTip = true;
			mediaPlayerTips.setOnCompletionListener(new PageCompletionListener(this));
			mediaPlayerTips.setOnErrorListener(new PageErrorListener(this));
		}
		catch (Exception e)
		{
			isReportedTip = false;
			isPlayingLoadingMusic = false;
			e.printStackTrace();
		}
		finally
		{
			isPlayingLoadingMusic = false;
		}
	}

	/**
	 * Looks at up to 499 MP3 files, from the end of the folder listing backward, and picks
	 * numSelect of them by points. With 499 weights a request for 30 yields 30, because the list
	 * is still long when i reaches 29.
	 */
	private void loadMusicOffline(int numSelect)
	{
		File file = new File(DownloadStorageUtils.FILE_OFF_SUB_MUSIC);
		List<BeanNews> rawLst = new ArrayList<BeanNews>();
		List<Integer> selectLst = new ArrayList<Integer>();
		if (file.exists() && file.isDirectory())
		{
			File[] files = file.listFiles();
			Log.d("HomeMainPageTAG", "music fileList size = " + files.length);
			int count = 0;
			for (int i = files.length - 1; i > -1 && i < files.length; i--)
			{
				File f = files[i];
				if (f != null && f.isFile() && f.exists()
						&& f.getAbsoluteFile().toString().toLowerCase()
								.endsWith(".mp3"))
				{
					count++;
					if (count >= 500)
					{
						break;
					}
					BeanNews news = new BeanNews();
					news.localUrl = f.getAbsolutePath();
					BeanNews dbNews = offlineDataManager.getBeanNewsByUrl(news.localUrl);
					if (dbNews != null)
					{
						rawLst.add(dbNews);
						selectLst.add(dbNews.points);
					}
					else
					{
						Log.w("HomeMainPageTAG", "music query from file return null");
					}
				}
			}
			Log.d("HomeMainPageTAG", "select music size " + selectLst.size());
			offlineRecommend.addAll(selectDataByPoints(rawLst, selectLst, numSelect));
			return;
		}
		Log.d("HomeMainPageTAG", "music file not exist:" + DownloadStorageUtils.FILE_OFF_SUB_MUSIC);
		Log.d("HomeMainPageTAG", "music folder exist:" + file.exists());
		Log.d("HomeMainPageTAG", "music folder isDirectory:" + file.isDirectory());
	}

	public static synchronized boolean isPlaying()
	{
		return playing;
	}

	/**
	 * Called from onStart and onRestart; reportPageStay in onStop measures from this time.
	 */
	void recordStartTime()
	{
		if (pageEvent != null)
		{
			startTimeMillis = System.currentTimeMillis();
			pageEvent.pBeginTime = DateUtils.getNowTime();
		}
	}

	/**
	 * 上报页面停留时间
	 */
	void reportPageStay()
	{
		// The stay time is the number of seconds between the last recordStartTime and now. Errors,
		// such as a missing upload cache, are printed and ignored.
		try
		{
			stopTimeMillis = System.currentTimeMillis();
			pageEvent.pEndTime = DateUtils.getNowTime();
			pageEvent.pName = pageName;
			pageEvent.musicName = musicName;
			pageEvent.pStayTime = DateUtils.getSecondsBetween(startTimeMillis, stopTimeMillis);
			uploadCache.addPageEvent(pageEvent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * recordTime stays -1 until PositionLoader fills it in on the async pool; the log shows the
	 * values from before loading.
	 */
	void readRecordTime()
	{
		recordTime = -1;
		Log.d("ClickTAG", "读取前" + recordTime + "onResume" + recordTimeTel);
		new PositionLoader(this).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
	}

	/**
	 * Shows a toast in debug mode only.
	 */
	public void onPlayError()
	{
		if (MusicControl.isDebugModu)
		{
			ToastUtils.showMsg(context, "播放出错啦");
		}
	}

	/**
	 * Any running progress timer stops first, so only one ticks. The new timer runs at once and
	 * then every second on a non-daemon thread.
	 */
	public void startProgressTimer()
	{
		try
		{
			stopProgressTimer();
			timerTicks = 0;
			progressTimer = new Timer(false);
			progressTask = new ProgressTimerTask(this);
			progressTimer.schedule(progressTask, 0L, 1000L);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Also restores the main panel and hides the voice panel.
	 */
	public void stopProgressTimer()
	{
		showMainPanel();
		try
		{
			timerTicks = 0;
			if (progressTask != null)
			{
				progressTask.cancel();
				progressTask = null;
			}
			if (progressTimer != null)
			{
				progressTimer.cancel();
				progressTimer.purge();
				progressTimer = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any running buffering timer; the first check comes 7 s after start and then every 7
	 * s. updateProgressBar stops the timer once the playback time is positive, so it fires only
	 * while a track has not started advancing. The loading dialog and its music start here and
	 * stop in stopRefreshTimer.
	 */
	public void startRefreshTimer()
	{
		stopRefreshTimer();
		refreshTimer = new Timer(false);
		refreshTask = new BufferingTimeoutTask(this);
		refreshTimer.schedule(refreshTask, 7000L, 7000L);
		showLoadingDialog();
	}

	public void stopRefreshTimer()
	{
		try
		{
			if (refreshTask != null)
			{
				refreshTask.cancel();
				refreshTask = null;
			}
			if (refreshTimer != null)
			{
				refreshTimer.cancel();
				refreshTimer.purge();
				refreshTimer = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		dismissLoadingDialog();
	}

	/**
	 * Does nothing when no search timer is running.
	 */
	public void stopSearchTimer()
	{
		try
		{
			if (searchTask != null)
			{
				searchTask.cancel();
				searchTask = null;
			}
			if (searchTimer != null)
			{
				searchTimer.cancel();
				searchTimer.purge();
				searchTimer = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 最小化至后台
	 */
	void minimizeToBackground()
	{
		// Back and home call this instead of closing the page. moveTaskToBack keeps the activity
		// alive, and isSmallMain = true keeps onPause and onStop from pausing playback.
		Log.d("HomeMainPageTAG", "smallMain");
		setBackgroundState(1);
		isSmallMain = true;
		moveTaskToBack(true);
	}

	/**
	 * When both lists are empty, it loads smart recommendations instead of pausing. An empty
	 * playList is first rebuilt from dataNews, so cmdPlay can record the current item.
	 * isHoldingPlayback returns false, so the stop layer always shows.
	 */
	void pauseCurrent()
	{
		if (playList.size() == 0 && dataNews.size() == 0)
		{
			playSmartRecommend();
		}
		else
		{
			if (playList.size() == 0 && dataNews.size() > 0)
			{
				setPlayList(dataNews);
			}
			try
			{
				cmdPlay(4, urlPlay);
				if (!isHoldingPlayback())
				{
					showLayerStop();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 当前条目播放结束
	 */
	public void onMediaFinish()
	{
		// Reports completion, records the item as played with progress flag 1, and has
		// downloadIfNeeded queue DeleteNewsTask for news items. Items with tagType 1 or 3 leave
		// dataNews, but not playList, before the next step is chosen.
		try
		{
			int i = 0;
			playing = false;
			resumeFlag = false;
			sendPlayState(1);
			recommendTipDone = false;
			BeanNews currentItem;
			if (currentIndex > -1 && currentIndex < dataNews.size())
			{
				currentItem = dataNews.get(currentIndex);
				playedNews.add(currentItem);
				reportArticleProgress(1, currentItem);
			}
			else
			{
				currentItem = null;
			}
			downloadIfNeeded(currentItem);
			Log.d("HomeMainPageTAG", "mediaFinish play done - tagtype:" + (currentItem != null ? currentItem.tagType : -1));
			if (currentItem != null && (currentItem.tagType == 1 || currentItem.tagType == 3))
			{
				dataNews.remove(currentIndex);
			}
			DownloadStorageUtils.sFixedThreadPool.execute(new ClearUrlTask(this));
			// The branches, in order: a brief at index 0 asks for the next brief; an unknown item
			// just moves on; an item with a date, a weather report, asks for a new list with its
			// id as finishId; the recommend tip only sets recommendTipDone and stops there.
			if (briefPlay && currentIndex == 0)
			{
				voiceCancelled = false;
				isReportedTip = false;
				this.isSearching = false;
				brieflyId = brieflyIdBackup;
				playNextBrief();
			}
			else if (currentItem == null)
			{
				Log.w("HomeMainPageTAG", "currentItem is null");
				playNext(true);
			}
			else if (!TextUtils.isEmpty(currentItem.date))
			{
				this.isSearching = false;
				lastHistoryKeyword = "";
				Log.d("HomeMainPageTAG", "weather play done, search data");
				queryPlayList(TextUtils.isEmpty(lastHistoryKeyword) ? "" : lastHistoryKeyword, -1, currentItem.id);
			}
			else if (currentItem.id == selectArticleID)
			{
				recommendTipDone = true;
			}
			else
			{
				// After a weather item, later weather items are removed from both lists, and i--
				// checks again the slot the removal shifted into. With more than one item left,
				// the index resets to 0.
				if (currentItem.title.contains("天气"))
				{
					for (; i < dataNews.size(); i++)
					{
						BeanNews item = dataNews.get(i);
						if (item != null && i != 0 && !TextUtils.isEmpty(item.title)
								&& item.title.contains("天气"))
						{
							try
							{
								dataNews.remove(i);
								playList.remove(i--);
								if (dataNews.size() > 1)
								{
									currentIndex = 0;
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				// A finished item taken out of dataNews leaves the next one at its index.
				if (currentItem.tagType == 1 || currentItem.tagType == 3)
				{
					currentIndex--;
				}
				// With [A (tagType 1), B, C] and index 0, A is removed, the index drops to -1, and
				// playNext(true) moves it to 0, which is B.
				playNext(true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the current progress point for the item at currentIndex with state 0, which sends the
	 * numeric id.
	 */
	void reportCurrentPoint()
	{
		try
		{
			if (currentIndex < dataNews.size())
			{
				reportPlayPoint(dataNews.get(currentIndex).id, reportProgress, 0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Called by searchAndPlay, so the voice start button and the like button are visible while a
	 * search runs.
	 */
	void showVoiceBegin()
	{
		voiceBeginView.setVisibility(View.VISIBLE);
		showTanmu();
	}

	/**
	 * The cancelled flag is set and the helper dropped first; then the recognizer stops and
	 * cancels. The finally block restores the suggestions and the like button even if stopping
	 * throws.
	 */
	void cancelVoiceInput()
	{
		voiceCancelled = true;
		voiceBeginView.setVisibility(View.VISIBLE);
		try
		{
			speechIatListener = null;
			if (mIat != null)
			{
				if (mIat.isListening())
				{
					mIat.stopListening();
				}
				mIat.cancel();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			hideInputTanmu();
			showTanmu();
		}
	}

	/**
	 * Loads three animations with their listeners; voiceAnimation is the one that
	 * showVoiceWaveView starts.
	 */
	void loadAnimations()
	{
		loadingAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tip);
		LinearInterpolator interpolator = new LinearInterpolator();
		loadingAnimation.setInterpolator(interpolator);
		loadingAnimation.setAnimationListener(new ProcessAnimationListener(this));
		fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_scale_list);
		fadeAnimation.setAnimationListener(new ScaleAnimationListener(this));
		voiceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click_scale_small);
		voiceAnimation.setAnimationListener(new SmallAnimationListener(this));
	}

	/**
	 * Resets effectPlayer to its idle state without releasing it; the next tip replaces the
	 * instance.
	 */
	void resetTipPlayer()
	{
		try
		{
			if (effectPlayer != null)
			{
				effectPlayer.reset();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stops, releases and clears the tip player. If stop throws an IllegalStateException, the
	 * release and the clearing are skipped and a warning is logged.
	 */
	public void closeTips()
	{
		try
		{
			if (mediaPlayerTips != null)
			{
				mediaPlayerTips.stop();
				mediaPlayerTips.release();
				mediaPlayerTips = null;
			}
		}
		catch (IllegalStateException e)
		{
			Log.w("HomeMainPageTAG", "closeTips error:" + e.getMessage());
		}
	}

	/**
	 * 是否为播报天气的时间
	 */
	boolean isWeatherTime()
	{
		// Also sets weatherKey to today's date followed by "_weather". Between 7:00 and 18:59 the
		// result is that preference, which reads true until false is stored under the key; outside
		// those hours the result is false.
		boolean result = false;
		String now = DateUtils.formatCurrentDate("HH:mm");
		try
		{
			weatherKey = DateUtils.formatCurrentDate("yyyy-MM-dd") + "_weather";
			int hour = Integer.valueOf(now.split(":")[0]);
			if (hour >= weatherStartHour && hour <= weatherEndHour)
			{
				result = mySharedPreferences.getBoolean(weatherKey, true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds the preset list: offline picks plus every tips entry, then a second, freshly drawn
	 * set of offline picks, with the last item moved to the front. tipsList is not cleared, so
	 * each call adds one more tips entry and localRecommendList receives all of them.
	 */
	void mergeOfflineRecommend()
	{
		localRecommendList.clear();
		addTipsToRecommend();
		if (trafficCache == null)
		{
			trafficCache = new TrafficCache(context);
		}
		List<BeanNews> list = loadOfflineRecommend();
		localRecommendList.addAll(list);
		if (localRecommendList.size() > 0)
		{
			BeanNews news = localRecommendList.remove(localRecommendList.size() - 1);
			localRecommendList.add(0, news);
		}
	}

	/**
	 * Loads offline picks only when none are held, then appends them followed by the tips list.
	 */
	void addTipsToRecommend()
	{
		BeanNews tipsNews = LikeHelper.getTipsNews();
		if (offlineRecommend.isEmpty())
		{
			loadOfflineRecommend();
		}
		localRecommendList.addAll(offlineRecommend);
		tipsList.add(tipsNews);
		localRecommendList.addAll(tipsList);
	}

	/**
	 * Only a value of 1 becomes 0; other values stay as they are.
	 */
	public void resetServerRecommend()
	{
		if (serverRecommendFlag == 1)
		{
			serverRecommendFlag = 0;
		}
	}

	/**
	 * Both page methods advance the page index modulo 2, so successive calls alternate 0, 1, 0
	 * whichever one is called. cover_music is rebound to that page's cover view, so later cover
	 * updates reach the page being shown.
	 */
	@Override
	public View getNextPage()
	{
		currentPageIndex = (currentPageIndex + 1) % 2;
		Log.d("HomeMainPageTAG", "getNextView : " + currentPageIndex);
		cover_music = (CircleImagineView) mPageViews[currentPageIndex].findViewById(R.id.home_pic_view);
		return mPageViews[currentPageIndex];
	}

	@Override
	public View getCurrentPage()
	{
		currentPageIndex = (currentPageIndex + 1) % 2;
		Log.d("HomeMainPageTAG", "getPreviousView : " + currentPageIndex);
		cover_music = (CircleImagineView) mPageViews[currentPageIndex].findViewById(R.id.home_pic_view);
		return mPageViews[currentPageIndex];
	}

	/**
	 * A forward swipe toggles between pause and play instead of changing the item;
	 * handlePauseClicked and handlePlayClicked already set playing, and the assignments here set
	 * it again.
	 */
	@Override
	public void flipToNext()
	{
		if (playing)
		{
			handlePauseClicked();
			playing = false;
		}
		else
		{
			handlePlayClicked();
			playing = true;
		}
	}

	/**
	 * A backward swipe pauses, then plays the previous item.
	 */
	@Override
	public void flipToPrev()
	{
		cmdPlay(4, urlPlay);
		playPrevious();
	}

	/**
	 * Only texts containing 拨打 or 打给 are looked up in contacts; any other text gives an empty
	 * string.
	 */
	public String resolveContactName(String text)
	{
		return !text.contains("拨打") && !text.contains("打给") ? "" : ContactUtils.getPhoneFromText(text, contacts);
	}

	/** 进度条更新 */
	public void updateProgressBar(int curTime, int totalTime)
	{
		// Called with milliseconds. Once both values are positive, it logs the play event, stops
		// the buffering timer and stores the play time under urlPlay. Past 2 s of playback it also
		// stops the loading player, the search timer, the tip player and the HTTP client, and sets
		// resumeFlag for this tick; playBean reads that flag to choose its fallback.
		int progress = 0;
		try
		{
			updateLikeButton();
			resumeFlag = false;
			int curSeconds = curTime / 1000;
			int totalSeconds = totalTime / 1000;
			int min_curPos = curSeconds / 60;
			int sec_curPos = curSeconds % 60;
			if (totalSeconds != 0)
				progress = (int) ((float) curSeconds / totalSeconds * 100.0f);
			progress_music.setProgress(progress);
			if (curSeconds > 0 && totalSeconds > 0)
			{
				String curTimeString = String.format("%02d:%02d", min_curPos, sec_curPos);
				String totalStr = formatTime(curSeconds, totalTime);
				currentTime.setText(curTimeString);
				totalTime_tv.setText(totalStr);
				Log.d("HomeMainPageTAG", "curTimeString = " + curTimeString
						+ ", totalStr = " + totalStr + ", totalTime = "
						+ totalSeconds + ", curTime = " + curSeconds);
				Log.d("HomeMainPageTAG", "mCurrentPlayingItem = " + currentBean);
				logPlayEvent(currentBean, progress);
				stopRefreshTimer();
				if (!TextUtils.isEmpty(curTimeString))
				{
					// 保存播放时间
					trafficCache.savePlayTime(urlPlay, curTimeString);
					if (curSeconds > 2 && playing)
					{
						if (MusicPlayer.getInstance().isPlaying())
						{
							MusicPlayer.getInstance().pause();
						}
						playing = true;
						resumeFlag = true;
						stopSearchTimer();
						resetTipPlayer();
						if (httpUtils != null)
							httpUtils.closeHtp();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Ids of 0 or less are not reported, so synthetic entries such as the recommend bean are
	 * skipped. State 0 sends the numeric id; other states send articleIdText.
	 */
	void reportPlayPoint(int itemId, int progress, int state)
	{
		if (itemId > 0)
		{
			RootParams root = new RootParams("article", "userPoint");
			if (state == 0)
			{
				root.addParams("articleId", itemId);
			}
			else
			{
				root.addParams("articleId", articleIdText);
			}
			root.addParams("flag", state);
			root.addParams("progress", progress);
			SmartHttpUtils.getInst().sendPost(context, root, new EmptyCallBack(this), null);
		}
	}

	/**
	 * Reports only when the id differs from the last one reported, so finishing id 12 twice sends
	 * a single report. Flag 0 also stores the id in articleIdText for later reports.
	 */
	void reportArticleProgress(int flag, BeanNews item)
	{
		try
		{
			if (item != null)
			{
				lastId = item.id;
			}
			if (flag == 0)
			{
				articleIdText = lastId + "";
			}
			reportProgress = 0;
			if (lastIDBackup != lastId)
			{
				reportPlayPoint(lastId, reportProgress, flag);
			}
			lastIDBackup = lastId;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Every command restores the listeners, ducks the loading music, remembers the command and
	 * saves it in the background.
	 */
	void cmdPlay(int cmdId, String playUrl)
	{
		Log.d("HomeMainPageTAG", "cmdPlay - " + cmdId + ",url = " + playUrl);
		setListenersRestored();
		lowerBackgroundMusicVolume();
		this.cmdStateCode = cmdId;
		isUrlPlaying = false;
		if (musicService == null)
		{
			bindCarAppService();
		}
		DownloadStorageUtils.sFixedThreadPool.execute(new StateSaver(this, cmdId));
		// Right after a restart, the first command that arrives while already playing with
		// resumeFlag set is dropped once and isRestart is cleared.
		if (isRestart && playing && resumeFlag)
		{
			isRestart = false;
			Log.d("HomeMainPageTAG", "cmdPlay restart case return ");
		}
		else
		{
			// An empty playList is rebuilt from dataNews. The item at currentIndex is saved as the
			// last id and its progress is sent; saveProgress ignores repeats of the same id.
			if (playList.isEmpty())
			{
				Log.d("HomeMainPageTAG", "musList is empty, dataNews size = "
						+ dataNews.size());
				setPlayList(dataNews);
			}
			if (currentIndex < playList.size() && currentIndex > -1)
			{
				BeanNews playItem = playList.get(currentIndex);
				DownloadStorageUtils.sFixedThreadPool.execute(new SaveLastIdRunnable(this, playItem));
				saveProgress(playItem.id, 0, 3);
				playingTitle = playItem.title;
			}
			// Commands 1 and 4 pause, and 4 also saves play state 2. Command 5 plays the current
			// item through recordAndPlayCurrent.
			switch (this.cmdStateCode)
			{
			case 1:
				playing = false;
				musicService.pause();
				showLayerStop();
				break;
			case 2:
				playing = true;
				isUrlPlaying = false;
				boolean isRet = musicService.rePlay();
				int state = musicService.getPlayState();
				Log.d("HomeMainPageTAG", "replay result = "
						+ isRet + ",ishandlderClick = " + ishandlerClick
						+ ", status = " + state);
				// && binds tighter than ||, so this branch runs when the replay worked with a
				// state other than 0 or -1, or whenever ishandlerClick is false. In the second
				// case a failed replay tries musicService.next() and then playNext(false), except
				// while firstEnterFlag is 1. With ishandlerClick true and a failed replay, an
				// empty list loads smart recommendations and otherwise jumpNextMusic runs.
				if (isRet && state != 0 && state != -1 || !ishandlerClick)
				{
					if ((!isRet || state == 0 || state == -1) && !ishandlerClick)
					{
						// 是否第一次
						if (firstEnterFlag == 1)
						{
							Log.d("HomeMainPageTAG", "first time launch");
						}
						else if (!musicService.next())
						{
							Log.d("HomeMainPageTAG",
									"play list is empty an not the first time comming jump to next(player next play also fail)");
							playNext(false);
						}
					}
				}
				else if (dataNews.isEmpty())
				{
					Log.d("HomeMainPageTAG", "empty list");
					playSmartRecommend();
				}
				else
				{
					jumpNextMusic();
				}
				showCoverPlaying();
				break;
			case 4:
				playing = false;
				musicService.pause();
				showLayerStop();
				sendPlayState(2);
				break;
			case 5:
				recordAndPlayCurrent();
				break;
			default:
				break;
			}
			count = 0;
		}
	}

	/**
	 * News items and entries with tagType 1 or 3 get a DeleteNewsTask on the pool. A null item
	 * throws inside the try and is ignored.
	 */
	void downloadIfNeeded(BeanNews item)
	{
		try
		{
			if (item.isNews == 1 || item.tagType == 1 || item.tagType == 3)
			{
				DownloadStorageUtils.sFixedThreadPool.execute(new DeleteNewsTask(this, item));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing without preferences or an item. type is the progress percent from
	 * updateProgressBar, or -1 from moveCurrentToFront.
	 */
	public void logPlayEvent(BeanNews item, int type)
	{
		if (mySharedPreferences != null && item != null)
		{
			try
			{
				DownloadStorageUtils.sFixedThreadPool.execute(new NewsStateSaver(this, item, type));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Plays voice type 11. Unlike playSoundEffectById, an error here does not call the listener.
	 */
	void playSoundEffect(SimpleCallback listener)
	{
		try
		{
			resetTipPlayer();
			closeTips();
			effectPlayer = MediaPlayer.create(this, FileUtils.getVoiceResId(context, 11));
			effectPlayer.setOnCompletionListener(new ActionCompletionListener(this, listener));
			effectPlayer.setOnErrorListener(new ActionErrorListener(this, listener));
			effectPlayer.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The caller chooses the voice type. Errors are printed, and the listener is not called.
	 */
	void playLocalTips(SimpleCallback listener, int type)
	{
		try
		{
			resetTipPlayer();
			closeTips();
			effectPlayer = MediaPlayer.create(this, FileUtils.getVoiceResId(context, type));
			effectPlayer.setOnCompletionListener(new CallbackCompletionListener(this, listener));
			effectPlayer.setOnErrorListener(new CallbackErrorListener(this, listener));
			effectPlayer.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * true selects voice type 13 and false selects type 9. ChainCompletionListener and
	 * ChainErrorListener receive the listener.
	 */
	void playLocalTips(SimpleCallback listener, boolean isQuerykind)
	{
		Log.d("HomeMainPageTAG", "playlocalTips - isQuerykind:" + isQuerykind);
		try
		{
			resetTipPlayer();
			closeTips();
			effectPlayer = MediaPlayer.create(this, FileUtils.getVoiceResId(context, isQuerykind ? 13 : 9));
			effectPlayer.setOnCompletionListener(new ChainCompletionListener(this, listener));
			effectPlayer.setOnErrorListener(new ChainErrorListener(this, listener));
			effectPlayer.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A reduced request that sends only first and searchKey, without briefing, recommend, passId
	 * or keepOn; isSearching blocks a repeat. SearchCallback receives likeType and the request
	 * text.
	 */
	void searchOnline(String key, int likeType)
	{
		if (httpUtils == null)
		{
			SmartHttpUtils.getInst().iniHttp();
			httpUtils = SmartHttpUtils.getInst();
		}
		if (!isSearching)
		{
			isSearching = true;
			searchKey = key;
			searchDiag = new SmartEasyDiag(this, "闪电查找［" + key + "］中...");
			useSearchingTip = false;
			searchDiag.setCancelable(dialogCancelable);
			searchDiag.setCanceledOnTouchOutside(dialogCancelable);
			searchDiag.show();
			isSearching = true;
			RootParams root = new RootParams("article", "articleList");
			brieflyId = brieflyIdBackup;
			root.addParams("first", firstEnterFlag);
			root.addParams("searchKey", key);
			String requestStr = root.toString();
			httpUtils.sendPost(context, root, new SearchCallback(this, likeType, key, requestStr), DataList.class);
		}
	}

	/**
	 * 智能搜索
	 *
	 * @param possibleKey 关键字
	 * @param likeType 为-1时为正常搜索，否则搜索本地喜欢的内容
	 * @param finishId 播放完成的条目id
	 */
	void queryPlayList(String possibleKey, int likeType, int finishId)
	{
		// Passes everything on to searchAndPlay unchanged.
		searchAndPlay(possibleKey, likeType, finishId);
	}

	/**
	 * 设置播放列表
	 */
	void setPlayList(List<BeanNews> playList2)
	{
		// Copies each listed field into a new BeanNews, so later edits to a dataNews item do not
		// reach playList; likeCurrent changes both lists for that reason. Fields not copied here
		// are missing from playList items. A null or empty source leaves playList empty, and the
		// music service receives the new list either way.
		playList.clear();
		if (playList2 != null && !playList2.isEmpty())
		{
			for (int i = 0; i < playList2.size(); i++)
			{
				BeanNews bean = playList2.get(i);
				BeanNews backupNews = new BeanNews();
				backupNews.id = bean.id;
				backupNews.tagType = bean.tagType;
				backupNews.title = bean.title;
				backupNews.url = bean.url;
				backupNews.date = bean.date;
				backupNews.like = bean.like;
				backupNews.artist = bean.artist;
				backupNews.smallPic = bean.smallPic;
				backupNews.showWord = bean.showWord;
				backupNews.content = bean.content;
				backupNews.coverPic = bean.coverPic;
				backupNews.isInLocal = bean.isInLocal;
				backupNews.isMusic = bean.isMusic;
				backupNews.isNews = bean.isNews;
				backupNews.likeCount = bean.likeCount;
				backupNews.localUrl = bean.localUrl;
				backupNews.source = bean.source;
				backupNews.Progress = bean.Progress;
				backupNews.points = bean.points;
				playList.add(backupNews);
			}
		}
		if (musicService == null)
			bindCarAppService();
		musicService.refreshMusicList(playList);
	}

	/**
	 * 查询天气
	 *
	 * @param isPlayMore
	 *            是否保留当前位置之后的条目
	 */
	void queryWeather(boolean isPlayMore)
	{
		// With isPlayMore, the items from currentIndex onward move to weatherBackupList and
		// dataNews is emptied; parseDataWhileWifi appends them after the head of a new list.
		// WeatherCallBack receives the flag and the request text, and isSearching blocks a second
		// request.
		if (!isSearching)
		{
			isSearching = true;
			weatherDialog = new SmartEasyDiag(this, "查询天气中...");
			useSearchingTip = false;
			weatherDialog.setCancelable(dialogCancelable);
			weatherDialog.setCanceledOnTouchOutside(dialogCancelable);
			weatherDialog.show();
			isSearching = true;
			RootParams root = new RootParams("article", "weather");
			weatherBackupList.clear();
			if (isPlayMore)
			{
				for (int i = currentIndex; i < dataNews.size(); i++)
				{
					weatherBackupList.add(dataNews.get(i));
				}
				dataNews.clear();
			}
			String requestStr = root.toString();
			SmartHttpUtils.getInst().sendPost(context, root, new WeatherCallBack(this, isPlayMore, requestStr), WeatherList.class);
		}
	}

	@Override
	public void reset()
	{
		cmdPlay(4, urlPlay);
		playNext(false);
	}

	/**
	 * 格式化时间
	 *
	 * @return 格式化字符串 mm:ss
	 */
	String formatTime(int p1, int p2)
	{
		// Only p2 is used. 200000 ms gives "03:20", and 3600000 gives "60:00", since minutes are
		// never folded into hours.
		int totalSeconds = p2 / 1000;
		int min = totalSeconds / 60;
		int second = totalSeconds % 60;
		return String.format("%02d:%02d", min, second);
	}

	/**
	 * 随机播放一条
	 */
	void playRandomItem()
	{
		// Checks playList but draws the index from the size of dataNews. A draw of the last index
		// becomes 0, so with 4 items a draw of 3 plays item 0.
		if (!playList.isEmpty())
		{
			currentIndex = offlineStore.randomIndex(dataNews.size());
			if (currentIndex == dataNews.size() - 1)
				currentIndex = 0;
			playCurrentItem();
		}
		else
		{
			currentIndex = 0;
			playSmartRecommend();
		}
	}

	/**
	 * Clears both lists, then LocalQueryTask loads items of tagType on the fixed pool rather than
	 * the async-task pool.
	 */
	void playByTagType(int tagType)
	{
		dataNews.clear();
		playList.clear();
		new LocalQueryTask(this, tagType).executeOnExecutor(DownloadStorageUtils.sFixedThreadPool, new Void[0]);
	}

	/**
	 * Sends once per article: a repeat of the last id, or an id of 0, is dropped.
	 */
	void saveProgress(int articleId, int progress, int flag)
	{
		if (this.lastProgressArticleId != articleId && articleId != 0)
		{
			this.lastProgressArticleId = articleId;
			RootParams root = new RootParams("article", "saveProgress");
			root.addParams("articleId", articleId);
			root.addParams("progress", progress);
			root.addParams("flag", flag);
			httpUtils.sendPost(context, root, new IdleCallBack(this), null);
		}
	}

	void searchAndPlay(String possibleKey, int likeType, int finishId)
	{
		// A blank keyword reuses lastHistoryKeyword, the voice start view reappears, and
		// isSearching blocks a second request. A like search (likeType other than -1) runs locally
		// and waits up to 5 s.
		isSearchInProgress = true;
		String key = possibleKey;
		if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(lastHistoryKeyword))
		{
			key = lastHistoryKeyword;
		}
		showVoiceBegin();
		if (httpUtils == null)
		{
			SmartHttpUtils.getInst().iniHttp();
			httpUtils = SmartHttpUtils.getInst();
		}
		if (!isSearching)
		{
			isSearching = true;
			searchKey = key;
			if (-1 != likeType)
			{
				searchDiag = new SmartEasyDiag(this, "系统为您查询您喜欢的类容..");
				Log.d("HomeMainPageTAG", "query like content in local");
				likeKeyword = key;
				searchLikeLocal(key, likeType);
			}
			else
			{
				// The online request carries briefing, first and recommend, finishId when one is
				// given, passId from the last saved id, and keepOn; SearchOnlineCallback handles
				// the answer.
				searchDiag = new SmartEasyDiag(this, useSearchingTip ? "系统为您查询中.." : ("闪电查找［" + key + "］中..."));
				searchRecordTime = timeFormat.format(System.currentTimeMillis());
				if (currentIndex > -1 && currentIndex < playList.size())
				{
					RecordOperationMain recordOperation = new RecordOperationMain(this);
					recordOperation.setPageName(RecordOperationMain.VOICE_INPUT_PAGE);
					recordOperation.setpBeginTime(appStartTime);
					recordOperation.setMusicName(playList.get(currentIndex).title);
					recordOperation.setMusicId(playList.get(currentIndex).id);
					recordOperation.record(this, OperationId.PASS,
							playList.get(currentIndex).id + "", searchRecordTime, searchRecordTime);
				}
				else
				{
					Log.d("HomeMainPageTAG", "bad index:" + currentIndex
							+ ", list size = " + playList.size());
				}
				useSearchingTip = false;
				searchDiag.setCancelable(dialogCancelable);
				searchDiag.setCanceledOnTouchOutside(dialogCancelable);
				searchDiag.show();
				isSearching = true;
				RootParams root = new RootParams("article", "articleList");
				brieflyId = brieflyIdBackup;
				root.addParams("briefing", brieflyId);
				root.addParams("first", firstEnterFlag);
				root.addParams("recommend", serverRecommendFlag);
				if (finishId != -1)
				{
					root.addParams("finishId", finishId);
				}
				// 从历史位置开始
				if (!TextUtils.isEmpty(mySharedPreferences.getString(lastIdKey, "")))
				{
					root.addParams("passId", mySharedPreferences.getString(lastIdKey, ""));
				}
				root.addParams("searchKey", key);
				root.addParams("keepOn", keepOn);
				if (keepOn == 1)
				{
					keepOn = 0;
				}
				String requestStr = root.toString();
				httpUtils.sendPost(context, root, new SearchOnlineCallback(this, key, requestStr, likeType), DataList.class);
			}
		}
	}

	/** 开始语音识别 */
	void startVoiceRecognition(boolean isStartUp)
	{
		// Pauses first, then plays the start prompt (voice type 4) at full volume.
		// chooseVoiceWhich runs in finally, so recognition opens even when the prompt fails; the
		// prompt's listeners are attached afterwards.
		statePause();
		if (voiceMediaPlayer != null)
		{
			voiceMediaPlayer.release();
			voiceMediaPlayer = null;
		}
		int voiceStatId = FileUtils.getVoiceResId(context, 4);
		try
		{
			voiceMediaPlayer = MediaPlayer.create(this, voiceStatId);
			voiceMediaPlayer.start();
			voiceMediaPlayer.setVolume(1.0f, 1.0f);
			Log.d("HomeMainPageTAG", "Begin voice start:urlPlay - "
					+ voiceStatId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			chooseVoiceWhich(isStartUp);
		}
		if (voiceMediaPlayer != null)
		{
			voiceMediaPlayer.setOnCompletionListener(new VoiceCompletionListener2(this));
			voiceMediaPlayer.setOnErrorListener(new VoiceErrorListener(this));
		}
	}

	/**
	 * 检查是否拨打电话
	 */
	public boolean isCallCommand(String text)
	{
		// Uses the same words as the test in resolveContactName.
		boolean callTag = (text.contains("拨打") || text.contains("打给"));
		return callTag;
	}

	void showLoadingDialog()
	{
		// Restarts the loading music on every call and replaces any open loading dialog;
		// dismissLoadingDialog undoes both.
		playBackgroundMusic(null);
		if (pendingDialog != null)
		{
			pendingDialog.dismiss();
		}
		pendingDialog = new SmartEasyDiag(this, "加载中...");
		pendingDialog.show();
	}

	/**
	 * 根据tag类型播放离线数据
	 */
	void playOfflineByTag(int tagType)
	{
		// Takes up to 5 stored items of the tag type. An empty result goes to playRandomItem,
		// which falls back to smart recommendations while playList is empty. Otherwise a random
		// start plays, with a draw of the last index moved to 0.
		dataNews.clear();
		playList.clear();
		List<BeanNews> offlineList = offlineDataManager.getNewsByTagType(tagType, 5);
		if (offlineList != null)
			dataNews.addAll(offlineList);
		setPlayList(dataNews);
		if (dataNews.isEmpty())
		{
			playRandomItem();
		}
		else
		{
			currentIndex = offlineStore.randomIndex(dataNews.size());
			if (currentIndex == dataNews.size() - 1)
			{
				currentIndex = 0;
			}
			playCurrentItem();
		}
	}

	/** 显示语音UI */
	public void showXunfeiVoice(boolean isStartUp)
	{
		// The recognizer is created once and reconfigured each time. A new helper is bound to the
		// wave view, the hint text and the prompt player, SearchListener receives the result, and
		// the handler and timer are attached after listening begins.
		Log.d("HomeMainPageTAG", "showXunfeiVoice");
		inVoiceInput = true;
		if (mIat == null)
		{
			mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
			Log.d("HomeMainPageTAG", "1 createRecognizer done");
		}
		canRun = true;
		configureVoiceRecognizer();
		speechIatListener = new SpeechRecognizeHelper(voice_wave, voice_hint_listen, isStartUp);
		speechIatListener.setMediaPlayer(voiceMediaPlayer);
		SearchListener doneListener = new SearchListener(this);
		speechIatListener.setDoneListener(doneListener);
		showVoiceWaveView();
		mIat.startListening(speechIatListener);
		speechIatListener.setHandler(pageHandler);
		speechIatListener.startTimer();
	}

	/**
	 * 检查下一条指令
	 */
	boolean isNextCommand(String text)
	{
		// Any text containing 下 counts, for example 下一首 or 下雨; texts without it match on 后一, 换一,
		// 切一 or through isJokeCommand.
		boolean isShouldPlayFlag = false;
		if (!TextUtils.isEmpty(text))
		{
			if (text.contains("下"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("下一条"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("下一个"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("下一首"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("下一"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("下一曲"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("后一"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("换一"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("切一"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("换一条"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("换一个"))
			{
				isShouldPlayFlag = true;
			}
			else if (isJokeCommand(text))
			{
				isShouldPlayFlag = true;
			}
		}
		return isShouldPlayFlag;
	}

	/**
	 * 关闭加载对话框并释放背景音
	 */
	void dismissLoadingDialog()
	{
		// Also releases the loading music that showLoadingDialog started.
		if (pendingDialog != null)
		{
			pendingDialog.dismiss();
		}
		releaseBackgroundMusic();
	}

	/**
	 * State 1 records a COMPLETE operation for currentSearchID and keeps that id in articleIdText
	 * for reportPlayPoint. Every state is saved by StateSaver, the same runnable that cmdPlay uses
	 * for its command ids.
	 */
	void sendPlayState(int currentState)
	{
		if (currentState == 1)
		{
			articleIdText = currentSearchID + "";
			String ret = timeFormat.format(System.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.setMusicName(playingTitle);
			recordOperation.setMusicId(currentSearchID);
			recordOperation.record(this, OperationId.COMPLETE,
					currentSearchID + "", ret, ret);
		}
		DownloadStorageUtils.sFixedThreadPool.execute(new StateSaver(this, currentState));
	}

	/**
	 * 检查易被误识别的下一条指令
	 */
	boolean isJokeCommand(String text)
	{
		// 啥 on its own also matches 啥意思 and 侠义啥啊; 吓一跳, 下一站 and 下医生 count as well.
		boolean isShouldPlayFlag = false;
		if (!TextUtils.isEmpty(text))
		{
			if (text.contains("吓一跳"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("啥"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("啥意思"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("下一站"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("下医生"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("侠义啥啊"))
			{
				isShouldPlayFlag = true;
			}
		}
		return isShouldPlayFlag;
	}

	/**
	 * 注册状态监听器
	 */
	void registerStateReceivers()
	{
		// Both receivers are registered on this page. Any failure is printed and the remaining
		// registrations are skipped; unregisterReceivers undoes them.
		try
		{
			IntentFilter mStateBroadCastIF = new IntentFilter();
			mStateBroadCastIF.addAction("android.intent.action.SCREEN_ON");
			mStateBroadCastIF.addAction("android.intent.action.SCREEN_OFF");
			mStateBroadCastIF.addAction("android.intent.action.USER_PRESENT");
			mStateBroadCastIF.addAction("LOWER_POWER_ACTION");
			mStateBroadCastIF.addAction("car_app_com.application_");
			mStateBroadCastIF.addAction("PHONE_ACTION_");
			mStateBroadCastIF.addAction("ObserverNetService_NetBroadCast");
			mStateBroadCastIF.addAction("PRO_ACTION");
			mStateBroadCastIF.addAction("PLAYING_ACTION");
			mStateBroadCastIF.addAction("MA_ACTION_");
			mStateBroadCastIF.addAction(HooMessageService.bgFlagAction);
			context.registerReceiver(mainActionReceiver, mStateBroadCastIF);
			IntentFilter mTel = new IntentFilter();
			mTel.addAction("android.intent.action.PHONE_STATE");
			mTel.setPriority(Integer.MAX_VALUE);
			registerReceiver(phoneStateReceiver, mTel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 每5次点击返回true
	 */
	boolean shouldShowAd(int clickedCount)
	{
		// True on every fifth tap: 5, 10, 15 and so on.
		boolean isBool = false;
		if (clickedCount % 5 == 0)
		{
			isBool = true;
		}
		return isBool;
	}

	/**
	 * 检查是否为天气
	 */
	boolean containsWeather(String text)
	{
		boolean isWeather = false;
		if (!TextUtils.isEmpty(text) && text.contains("天气"))
		{
			isWeather = true;
		}
		return isWeather;
	}

	/**
	 * 注册关闭系统对话框广播监听
	 */
	void registerCloseDialogReceiver()
	{
		// Registered on each onStart and removed in onStop. CLOSE_SYSTEM_DIALOGS is also broadcast
		// when the home key is pressed, which is how homeKeyReceiver sees that key.
		IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		registerReceiver(homeKeyReceiver, filter);
	}

	/**
	 * 检查上一条指令
	 */
	boolean isPrevCommand(String text)
	{
		// Any text containing 上 counts, which covers 上衣, 上一条 and 上一个; otherwise 前一 or
		// isSongAgainCommand decides.
		boolean isShouldPlayFlag = false;
		if (!TextUtils.isEmpty(text))
		{
			if (text.contains("上衣"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("上"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("上一条"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("上一个"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("前一首"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("前一"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("前一曲"))
			{
				isShouldPlayFlag = true;
			}
			else if (text.contains("上一"))
			{
				isShouldPlayFlag = true;
			}
			else if (isSongAgainCommand(text))
			{
				isShouldPlayFlag = true;
			}
		}
		return isShouldPlayFlag;
	}

	/**
	 * Calls to finish() do nothing, so this page stays alive. It leaves the screen only through
	 * moveTaskToBack or when the system destroys it.
	 */
	@Override
	public void finish()
	{
	}

	/**
	 * Turns an interrupted call into a pending resume, once.
	 */
	void resumeFromPhone()
	{
		if (phoneInterrupted)
		{
			resumeAfterPhone = true;
			phoneInterrupted = false;
		}
	}

	/**
	 * 检查易被误识别的上一条指令
	 */
	boolean isSongAgainCommand(String text)
	{
		// 伤你, 上衣, 想你 and 上你 already cover the longer phrases tested after them.
		boolean isAgain = false;
		if (!TextUtils.isEmpty(text))
		{
			if (text.contains("伤你"))
			{
				isAgain = true;
			}
			else if (text.contains("上衣"))
			{
				isAgain = true;
			}
			else if (text.contains("想你"))
			{
				isAgain = true;
			}
			else if (text.contains("想你一天"))
			{
				isAgain = true;
			}
			else if (text.contains("想你一条"))
			{
				isAgain = true;
			}
			else if (text.contains("上衣条"))
			{
				isAgain = true;
			}
			else if (text.contains("上你"))
			{
				isAgain = true;
			}
			else if (text.contains("上你上"))
			{
				isAgain = true;
			}
		}
		return isAgain;
	}

	/**
	 * 注销广播
	 */
	void unregisterReceivers()
	{
		// If the first unregister throws, the phone receiver stays registered.
		try
		{
			unregisterReceiver(mainActionReceiver);
			unregisterReceiver(phoneStateReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 语音引擎初始化
	 */
	void initVoiceAsync()
	{
		// Queues LoadDefaultsRunnable on the fixed pool and returns at once.
		DownloadStorageUtils.sFixedThreadPool.execute(new LoadDefaultsRunnable(this));
	}

	/**
	 * Ducks the loading page's music, turns the buttons on, and chooses what plays first unless a
	 * pending push has already done so.
	 */
	void bindAllView()
	{
		if (LoadActy.loadingMusicPlayer != null)
		{
			LoadActy.loadingMusicPlayer.setVolume(0.2f, 0.2f);
		}
		Log.d("HomeMainPageTAG", "bindAllView");
		setListenersRestored();
		if (!fromPendingNews)
		{
			// With no saved keyword and no last URL: offline, the saved list is restored; online,
			// weather plays when due, a networkType of 1 plays the offline list, and anything else
			// starts a search.
			if (TextUtils.isEmpty(lastHistoryKeyword) && TextUtils.isEmpty(urlPlayBackup))
			{
				if (!NetUtils.checkNet(context))
				{
					closeTips();
					restoreLastPlayList();
					showCoverPlaying();
					restoreFromCache(urlPlayBackup);
				}
				else if (isWeatherPending)
				{
					isWeatherPending = false;
					queryWeather(false);
				}
				else if (networkType == 1)
				{
					currentIndex = 0;
					loadOfflineList();
					playCurrentItem();
				}
				else
				{
					queryPlayList(lastHistoryKeyword, -1, -1);
				}
			}
			else if (NetUtils.checkNet(context))
			{
				// With history and a connection, weather plays when due; otherwise the previous
				// list resumes on wifi and cellular alike. Without a connection, the cache is
				// restored around the last URL.
				if (isWeatherPending)
				{
					isWeatherPending = false;
					queryWeather(false);
				}
				else if (NetUtils.isWifi(context))
				{
					playPreContinue();
				}
				else
				{
					playPreContinue();
				}
			}
			else
			{
				closeTips();
				restoreFromCache(urlPlayBackup);
			}
		}
	}

	void playPreContinue()
	{
		// A saved URL restores the previous list through RestorePlaylistTask on the async pool;
		// without one, smart recommendations play.
		Log.d("HomeMainPageTAG", "playPreContinue");
		if (!TextUtils.isEmpty(urlPlayBackup))
		{
			Log.d("HomeMainPageTAG", "last play url is " + urlPlayBackup);
			new RestorePlaylistTask(this).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
		}
		else
		{
			Log.d("HomeMainPageTAG", "last play url is null");
			playSmartRecommend();
		}
	}

	void stopAndResume()
	{
		// Stops the loader and any tips, cancels voice input and replays the current item through
		// cmdPlay(5); tips are closed once more in finally.
		try
		{
			stopPlayerSafely();
			closeTips();
			cancelVoiceInput();
			cmdPlay(5, urlPlay);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeTips();
		}
	}

	void initViews()
	{
		mainPanelPopup = new PanelPopup(context);
		mainPanelPopup.setListener(popupListener);
		findDialog = new SmartEasyDiag(this, "查找中..");
		weatherDialog = new SmartEasyDiag(this, "查询中..");
		weatherDialog.setCancelable(dialogCancelable);
		weatherDialog.setCanceledOnTouchOutside(dialogCancelable);
		titleNews = (TextView) findViewById(R.id.title);
		extraIcon = (ImageView) findViewById(R.id.fullBgView);
		controlLayout = (FrameLayout) findViewById(R.id.select_layout);
		dragButton = (ImageView) findViewById(R.id.skip_discovre);
		blinkView = (ImageView) findViewById(R.id.flash);
		LikeHelper.startBlinkAnimation(blinkView);
		like_btn = (ImageView) findViewById(R.id.btn_like);
		fromPush = getIntent().getBooleanExtra("push", false);
		pushInfo = (BeanNews) getIntent().getSerializableExtra("info");
		pageLoadingDialog = new SmartEasyDiag(this, "数据载入中...");
		lastHistoryKeyword = mySharedPreferences.getString("key_last_his", "");
		urlPlayBackup = mySharedPreferences.getString(lastUrlPlayKey, "");
		lastTitle = mySharedPreferences.getString(lastTitleKey, "");
		isWeatherPending = isWeatherTime();
		hasPlayTips = mySharedPreferences.getBoolean("key_has_play_tips", true);
		voiceBeginView = (ImageView) findViewById(R.id.voice_begin);
		try
		{
			if (fromPendingNews && pushInfo != null)
			{
				restoreItem = pushInfo;
				initSubPlay();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		networkIcon = (ImageView) findViewById(R.id.home_network_status);
		mainPanel = (LinearLayout) findViewById(R.id.home_root);
		voiceAnimView = (ImageView) findViewById(R.id.voice_process);
		voiceChangeImg = (ImageView) findViewById(R.id.voice_wave);
		inputTanmu_textView = (AutoScrollTextViewHInput) findViewById(R.id.tanmuViewInput);
		loadAnimations();
		home_voice_begin_layout = (FrameLayout) findViewById(R.id.home_voice_begin_layout);
		voicePanel = (LinearLayout) findViewById(R.id.xunfei_input_root);
		voice_wave = (RelativeLayout) findViewById(R.id.footer_view);
		voice_hint_listen = (TextView) findViewById(R.id.txt_center_pull);
		progress_music = (SeekBar) findViewById(R.id.full_play_seek);
		progress_music.setEnabled(false);
		home_play_view = (ImageView) findViewById(R.id.home_play_view);
		home_pause_view = (ImageView) findViewById(R.id.home_circle_view);
		currentTime = (TextView) findViewById(R.id.home_current_time);
		totalTime_tv = (TextView) findViewById(R.id.home_total_time);
		artist_tv = (TextView) findViewById(R.id.home_audio_singer);
		showWordTV = (TextView) findViewById(R.id.home_tag_txt);
		mainAutoLayout = (LinearLayout) findViewById(R.id.home_pop_root);
		home_play_view.setVisibility(View.GONE);
		// 封面
		home_cover_layout = (LinearLayout) findViewById(R.id.home_parent);
		like_open_like_btn = (ImageView) findViewById(R.id.goto_like);
		String[] strings = new String[] { "体育", "汽车", "新闻", "日韩音乐", "房产 " };
		inputTanmu_textView.setTexts(strings);
		showTanmu();
		if (LoadActy.loadingMusicPlayer != null)
		{
			pageHandler.postDelayed(new ReleasePlayerRunnable(this), 500L);
		}
		initDownloadDialog();
		downloadBtn = (ImageView) findViewById(R.id.home_download_offline);
		// 允许左右滑动，用于切换视图
		vFlipper = (HorizontalViewFlipper) findViewById(R.id.home_flipper_view);
		vFlipper.setOnViewFlipperListener(this);
		// 构造页面视图队列
		mPageViews[0] = createPageView();
		mPageViews[1] = createPageView();
		vFlipper.addView(mPageViews[currentPageIndex]);
		cover_music = (CircleImagineView) mPageViews[currentPageIndex].findViewById(R.id.home_pic_view);
		readRecordTime();
		// 注册网络监听器
		registerNetworkListener();
	}

	/**
	 * 在当前位置附近插入待播条目并播放
	 */
	void initSubPlay()
	{
		fromPendingNews = false;
		pauseCurrent();
		int index = currentIndex - 1;
		int oldIndex = currentIndex;
		if (index > -1 && index < dataNews.size())
		{
			dataNews.add(index, restoreItem);
		}
		else if (index == -1)
		{
			index = currentIndex + 1;
			if (index < dataNews.size())
			{
				dataNews.add(index, restoreItem);
			}
			else
			{
				dataNews.add(restoreItem);
				index = dataNews.size() - 1;
			}
		}
		else
		{
			dataNews.add(restoreItem);
			index = dataNews.size() - 1;
		}
		titleNews.setText(restoreItem.title);
		currentIndex = index;
		int finalIndex = currentIndex;
		statePause();
		playSoundEffectById(R.raw.cut_news_push, new PlayIndexCallback(this, finalIndex));
	}

	public boolean canRunOnce()
	{
		boolean result;
		if (System.currentTimeMillis() - lastOnlineCheckTime > 0L)
		{
			lastOnlineCheckTime = System.currentTimeMillis();
			result = true;
			lastOnlineCheckTime = 0L;
		}
		else
		{
			result = false;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("HomeMainPageTAG", "onActivityResult - requestCode = " + requestCode + ", resultCode = " + resultCode);
		if (requestCode == likeRequestCode)
		{
			if (resultCode == RESULT_OK)
			{
				Log.w("HomeMainPageTAG", "user click a item or timeout");
				restoreLikeCancelled = false;
				isPlayingLike = 0;
				selectedBean = (BeanNews) data.getParcelableExtra("data");
				if (selectedBean != null)
				{
					Log.w("HomeMainPageTAG", "user click a item : " + selectedBean);
				}
				else
				{
					Log.d("HomeMainPageTAG", "timeout case");
				}
				showLoadingDialog();
				playSoundEffectById(R.raw.net_buffing, new QuietCallback(this));
			}
			else
			{
				Log.w("HomeMainPageTAG", "user cancled");
				likePageOpened = false;
				restoreLikeCancelled = true;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed()
	{
		minimizeToBackground();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.home_download_offline:
			statePause();
			listener.resetClicked();
			downloadDialog.show();
			firstDownloadDialogShow = true;
			downloadBtn.setVisibility(View.GONE);
			break;
		case R.id.home_play_view:
			Log.d("HomeMainPageTAG", "home_play_view click");
			handlePlayClicked();
			break;
		case R.id.home_voice_begin_layout:
			Log.d("HomeMainPageTAG", "activity listener home_voice_begin_layout clicked");
			break;
		case R.id.voice_begin:
		{
			Log.d("HomeMainPageTAG", "activity listener voice_begin clicked");
			handleVoiceBegin();
			String ret = timeFormat.format(System.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.record(this, OperationId.SPEECH, "", ret, ret);
			break;
		}
		case R.id.btn_like:
			Log.d("HomeMainPageTAG", "like btn");
			if (isLike == 1)
			{
				unlikeCurrent();
				break;
			}
			likeCurrent();
			break;
		case R.id.goto_like:
			openLikePage();
			break;
		case R.id.footer_view:
		{
			Log.d("HomeMainPageTAG", "activity listener voice_wave clicked");
			handleVoiceWaveClicked();
			String ret = timeFormat.format(System.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.VOICE_INPUT_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.record(this, OperationId.CANCELL_PHONE, "", ret, ret);
			break;
		}
		case R.id.guide_view:
			handleFirstLaunchTap();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		long millis = System.currentTimeMillis();
		Log.d("HomeMainPageTAG", "onCreate begin : " + millis + "," + AppConfig.dataBase_Type);
		super.onCreate(savedInstanceState);
		setBackgroundState(0);
		// 把当前Class放入栈
		CarApp.pushTopRunningClass(getClass().getName());
		pageHandler = new MainPageHandler(this);
		context = this;
		trafficCache = new TrafficCache(context);
		mySharedPreferences = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);
		offlineStore = OfflineDataStore.getInstance();
		uploadCache = CarApp.getShareInfo();
		imageLoaderUtils = new SmartImageDownLoader(context);
		createCount++;
		isResumed = false;
		screenWidth = DensityUtil.ScreenWidth(getApplicationContext());
		Log.d("HomeMainPageTAG", "screenWidth = " + screenWidth);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		FastBlur.setScreenSize(screenHeight, screenWidth);
		Log.d("HomeMainPageTAG", "heightScreen = " + screenHeight);
		if (DensityUtil.ScreenWidth(context) <= 480)
		{
			screenHeight = DensityUtil.ScreenHeight(context) / 2 + 50;
		}
		else if (DensityUtil.ScreenWidth(context) <= 550)
		{
			screenHeight = DensityUtil.ScreenHeight(context) / 2 + 128;
		}
		if (screenWidth <= 480)
		{
			setContentView(R.layout.home_main);
		}
		else
			setContentView(R.layout.home_main);

		timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		appStartTime = timeFormat.format(System.currentTimeMillis());
		new RecordOperationMain(this);
		new RecordOperationMain(this);
		// 屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		logUploadCache = new LogUploadCache(context);
		app = (CarApp) getApplication();
		isRestart = getIntent().getBooleanExtra("isrestart", false);
		if (CarApp.serviceManager == null)
		{
			app.reInitData();
		}
		// 开启下载服务
		DownHelper.openDownloadService(context);
		DownloadStorageUtils.sFixedThreadPool.execute(new RestoreVoiceListRunnable(this));
		initVoiceAsync();
		TCAgent.onEvent(context, pageName, pageName);
		TCAgent.onPageStart(context, pageName);
		uploadAction.aClickPage = pageName;
		initViews();
		initTimers();
		isFirstLaunch = mySharedPreferences.getBoolean(lastFirstEnterKey, true);
		if (isFirstLaunch)
			showFirstLaunchGuide();
		else
		{
			new LoadingCheckTask(this).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
		}
		registerStateReceivers();
		// 注册喜欢广播
		IntentFilter filter = new IntentFilter("com.quaveren.action.like");
		registerReceiver(likeReceiver, filter);
		scheduleCarAlarms();
		long millis2 = System.currentTimeMillis();
		Log.d("HomeMainPageTAG", "onCreate end : " + millis2 + ", elapsed = " + (millis2 - millis));
		setupTouchListener();
	}

	@Override
	protected void onDestroy()
	{
		String ret = timeFormat.format(System.currentTimeMillis());
		if (currentIndex > -1 && currentIndex < playList.size())
		{
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.setMusicName(playList.get(currentIndex).title);
			recordOperation.setMusicId(playList.get(currentIndex).id);
			recordOperation.record(this, OperationId.EXIT,
					playList.get(currentIndex).id + "", ret, ret);
		}
		else
		{
			Log.d("HomeMainPageTAG", "bad index:" + currentIndex
					+ ", list size = " + playList.size());
		}
		setBackgroundState(-1);
		Log.d("HomeMainPageTAG", "onDestroy called now isBackGroudRun = " + backgroundState);
		// 把当前Class从栈中删除
		CarApp.popTopRunningClass();
		Log.d("HomeMainPageTAG", "onDestroy remove result = ");
		DownloadStorageUtils.saveLog("onDestroy remove result = ");
		try
		{
			if (mIat != null)
			{
				mIat.destroy();
				mIat = null;
			}
			// The tick timer and its task are cancelled so PlayStateTimerTask stops firing after the
			// page is gone.
			if (tm != null)
			{
				tm.cancel();
				tm = null;
			}
			if (task != null)
			{
				task.cancel();
				task = null;
			}
			unregisterReceivers();
			if (musicService != null)
			{
				try
				{
					musicService.exit();
					musicService = null;
				}
				catch (IllegalArgumentException e)
				{
					Log.w("HomeMainPageTAG", "IllegalArgumentException :" + e.getMessage());
					e.printStackTrace();
				}
			}
			stopProgressTimer();
			stopRefreshTimer();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		unregisterReceiver(likeReceiver);
		unregisterNetworkListener();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
				|| (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME))
		{
			try
			{
				isSmallMain = true;
				minimizeToBackground();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			isSmallMain = false;
		}

		if (keyCode == KeyEvent.KEYCODE_ENTER)
		{
			if (System.currentTimeMillis() - lastKeyTime > 100L)
			{
				if (!keyPressed && isShiftDown)
				{
					keyPressed = true;
				}
				else
				{
					keyPressed = false;
				}
				lastKeyTime = System.currentTimeMillis();
			}
			else
			{
				lastKeyTime = System.currentTimeMillis();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.d("HomeMainPageTAG", "onNewIntent");
		boolean isReStart = intent.getBooleanExtra("isrestart", false);
		Log.d("HomeMainPageTAG", "onNewIntent - isRestart:" + isReStart + ",isBreakTel = "
				+ isBreakTel);
		Boolean push = intent.getBooleanExtra("push", false);
		if (push)
		{
			BeanPush pushItem = (BeanPush) intent.getParcelableExtra("info");
			handlePush(pushItem);
			Intent intent_play = new Intent(this, PushNewPlayService.class);
			intent_play.putExtra("stop_brief", true);
			startService(intent_play);
		}
		else
		{
			mInPushStatus = false;
		}
		super.onNewIntent(intent);
		DownloadStorageUtils.saveLog("%%%%%Home Main onNewIntent - isRestart:" + isReStart + "%%%%");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		try
		{
			if (!isSmallMain)
			{
				if (!isTelPause)
				{
					if (!isHoldingPlayback())
					{
						statePause();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		setBackgroundState(0);
		isOpenPageFlag = false;
		recordStartTime();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			isOpenPageFlag = false;
			if (LoadActy.currentActivity != null)
			{
				LoadActy.currentActivity.finish();
				LoadActy.currentActivity = null;
			}
			if (UserHobbyActy.instance != null)
			{
				UserHobbyActy.instance.finish();
				UserHobbyActy.instance = null;
			}
			if (UserCareerActy.instance != null)
			{
				UserCareerActy.instance.finish();
				UserCareerActy.instance = null;
			}
			if (FirstChooseVoiceActy.activeInstance != null)
			{
				FirstChooseVoiceActy.activeInstance.finish();
				FirstChooseVoiceActy.activeInstance = null;
			}
			if (!NetUtils.isWifi(context))
			{
				DownHelper.pauseDownloadService(context);
			}
			if (NetUtils.checkNet(context))
			{
				isOnlineVoice = true;
				if (NetUtils.isWifi(context))
				{
					logUploadCache.saveNetType(-101);
					networkType = -101;
				}
				else if (NetworkClassHelper.isNetworkAvailable(context))
				{
					networkType = 2;
				}
				else
				{
					networkType = 1;
				}
			}
			else
			{
				isOnlineVoice = false;
			}
			if (quicklyClickedCount > 0)
			{
				quicklyClickedCount = 0;
			}
			DownloadStorageUtils.sFixedThreadPool.execute(new RecordTimeLoader(this));
			Log.d("HomeMainPageTAG", "onResume isBreakTel = " + isBreakTel);
			if (likePageOpened)
			{
				likePageOpened = false;
				Log.d("HomeMainPageTAG", "onResume get like page clicked");
				NewsDownloadHelper.loadAlbumAsync(context, selectedBean, new LikeListLoadHandler(this));
			}
			else if (isGettingOffLine && -1 != networkType)
			{
				Log.d("HomeMainPageTAG", "onResume mIsCheckingNeedDownloadOffline is true");
			}
			else if (firstDownloadDialogShow)
			{
				Log.d("HomeMainPageTAG", "onResume mFirstDownloadDialogShow");
			}
			else if (isWarningDialogShowing)
			{
				Log.d("HomeMainPageTAG", "onResume IsWarningDialogShowing");
			}
			else if (!handClickPause && !isBreakTel)
			{
				if (!inVoiceInput)
				{
					if (MusicPlayer.getInstance().isPlaying())
					{
						MusicPlayer.getInstance().stop();
					}
					if (isFirstLaunch)
					{
						Log.d("HomeMainPageTAG", "first time launch do not execute sateWakePlay");
					}
					else
					{
						if (!mInPushStatus && !likePageOpened)
						{
							Log.d("HomeMainPageTAG", "onResume mInPushStatus is false");
							resumePlayback();
						}
						else
						{
							Log.d("HomeMainPageTAG", "onResume mInPushStatus is true or mIsGetLikePageClicked is true");
						}
						if (restoreLikeCancelled)
						{
							restoreLikeCancelled = false;
							Log.d("HomeMainPageTAG", "onResume continue play when user cancle select a like item");
							resumePlayback();
						}
						else if (backFromSelect)
						{
							backFromSelect = false;
							Log.d("HomeMainPageTAG", "onResume continue play when user back from select music");
							resumePlayback();
						}
					}
				}
				else
				{
					Log.d("HomeMainPageTAG", "onResume is in voice input status");
				}
			}
			else
			{
				canRun = false;
				isBreakTel = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.d("HomeMainPageTAG", "onStart()");
		registerCloseDialogReceiver();
		try
		{
			quicklyClickedCount = 1;
			// 记录开始时间
			recordStartTime();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (uitls.isBackWork)
		{
			String ret = timeFormat.format(System.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.record(this, OperationId.RUN_WORK, "", ret, ret);
			uitls.isBackWork = false;
		}
	}

	@Override
	protected void onStop()
	{
		Log.d("HomeMainPageTAG", "onStop called");
		mInPushStatus = false;
		unregisterHomeKeyReceiver();
		notifyNetworkStop();
		try
		{
			setBackgroundState(1);
			// 播放页停留的时间
			SLog.printRed("停留时间" + pageName
					+ DateUtils.getSecondsBetween(startTimeMillis, stopTimeMillis));
			reportPageStay();
			if (!isSmallMain && cmdStateCode == 4 && !isTelPause)
			{
				cmdPlay(4, urlPlay);
				showLayerStop();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			TCAgent.onPageEnd(context, pageName);
		}
		if (!uitls.isRuning(this))
		{
			String ret = timeFormat.format(System.currentTimeMillis());
			RecordOperationMain recordOperation = new RecordOperationMain(this);
			recordOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
			recordOperation.setpBeginTime(appStartTime);
			recordOperation.record(this, OperationId.BACK_WORK, "", ret, ret);
			uitls.isBackWork = true;
		}
		super.onStop();
	}

	/**
	 * 跳到下一曲
	 */
	public void jumpNextMusic()
	{
		try
		{
			// 判断网络
			if (NetUtils.isWifi(context))
			{
				networkType = -101;
			}
			else if (NetUtils.is3G(context))
			{
				networkType = 2;
			}
			else
			{
				networkType = -1;
			}
			int lastSelectedId;
			if (currentBean != null)
			{
				lastSelectedId = currentBean.id;
			}
			else
			{
				lastSelectedId = -1;
			}
			if (networkType == -101)
			{
				Log.d("HomeMainPageTAG", "jumpNextMusic wifi case");
				currentIndex = 0;
				if (isPlayingLike != -1)
				{
					searchAndPlay(likeKeyword, -1, lastSelectedId);
				}
				else
				{
					searchAndPlay(searchKey, isPlayingLike, lastSelectedId);
				}
				playSoundEffectById(R.raw.moren_012, new SilentCallback(this));
			}
			else if (!dataNews.isEmpty())
			{
				BeanNews nextBean = dataNews.get(dataNews.size() - 1);
				if (nextBean != null && nextBean.tagType == 1)
				{
					currentIndex = 0;
					dataNews.clear();
					playList.clear();
					if (networkType != -101 && networkType != 2 && networkType != 3)
					{
						playOfflineByTag(1);
					}
					else
					{
						searchAndPlay(searchKey, -1, lastSelectedId);
					}
				}
				else
				{
					dataNews.clear();
					playList.clear();
					if (nextBean != null && nextBean.tagType != 0)
					{
						playByTagType(nextBean.tagType);
					}
					else
					{
						currentIndex = 0;
						playSmartRecommend();
					}
				}
			}
			else
			{
				if (isPlayingLike != -1)
				{
					searchAndPlay(likeKeyword, -1, lastSelectedId);
				}
				else
				{
					searchAndPlay(searchKey, -1, lastSelectedId);
				}
				playSoundEffectById(R.raw.moren_012, new NullCallback(this));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void playTipsError()
	{
		try
		{
			playLocalTips(new RefreshCallback(this), false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void showCoverPlaying()
	{
		playing = true;
		cover_music.setVisibility(View.VISIBLE);
		home_play_view.setVisibility(View.GONE);
	}

	public void showLayerStop()
	{
		Log.d("HomeMainPageTAG", "layerStop");
		playing = false;
		home_play_view.setVisibility(View.VISIBLE);
	}

	/**
	 * 是否在点击时间窗口内
	 */
	public boolean isClickInMilliSeconds()
	{
		boolean retVal;
		if (lastClickTime - firstClickTime < clickWindowMillis)
		{
			retVal = true;
		}
		else
		{
			firstClickTime = lastClickTime;
			retVal = false;
		}
		return retVal;
	}

	/**
	 * 是否快速连续点击
	 */
	public boolean isRapidClick()
	{
		boolean retVal = false;
		if (quickClickNow - quickClickStart < quickClickSeconds * 1000)
		{
			quickClickStart = quickClickNow;
			retVal = true;
		}
		else
		{
			quickClickStart = System.currentTimeMillis() - 1000L;
			quicklyClickedCount = 0;
		}
		return retVal;
	}

	/**
	 * 处理第一次引导结束
	 */
	void handleGuideDone()
	{
		if (pendingWake)
		{
			pendingWake = false;
		}
		resetServerRecommend();
	}

	void setupTouchListener()
	{
		DisplayMetrics screen = getResources().getDisplayMetrics();
		int maxWidth = screen.widthPixels;
		int maxHeight = screen.heightPixels;
		dragButton.setOnTouchListener(new DragButtonTouchListener(this, maxWidth, maxHeight));
	}

	public void handleFirstLaunchTap()
	{
		switch (firstLaunchIndex)
		{
		case 0:
			guide_imageView.setImageResource(R.drawable.guide_2);
			firstLaunchIndex++;
			break;
		case 1:
			guide_imageView.setImageResource(R.drawable.guide_3);
			firstLaunchIndex++;
			break;
		case 2:
		{
			guide_imageView.setVisibility(View.GONE);
			ImageView lightView = (ImageView) findViewById(R.id.firsr_hand);
			lightView.setVisibility(View.VISIBLE);
			lightView.setImageResource(R.drawable.first_director);
			lightView.bringToFront();
			lightView.setClickable(false); // 设置不可点击
			((AnimationDrawable) lightView.getDrawable()).start();
			Log.d("HomeMainPageTAG", "Handle user first time launch");
			String ret = timeFormat.format(System.currentTimeMillis());
			if (LoadActy.loadingMusicPlayer != null)
			{
				LoadActy.loadingMusicPlayer.setVolume(0.2f, 0.2f);
			}
			playSoundEffectById(R.raw.moren_004, new PlayCompleteCallback(this, lightView, ret));
			break;
		}
		default:
			break;
		}
	}

	boolean isHoldingPlayback()
	{
		return false;
	}
}
