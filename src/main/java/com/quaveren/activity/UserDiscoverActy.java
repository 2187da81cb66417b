/*
 * Runs a three-tab screen: discovery (a banner pager plus grid sections from "article/find"), play
 * history (paged "article/historyList" at five items per page) and a liked list
 * ("article/likeList"), chosen by pageType 1, 0 and 2. A footer mini-player mirrors the shared
 * MusicPlayer singleton; its previous, next and play/pause controls drive the player and log each
 * action through RecordOperationMain, stamped with the static pageBeginTime. onCreate builds the
 * views, and initViews picks the opening tab and fires the first request. onStart and onStop pair
 * up to log going to and returning from the background. Two Timer/TimerTask pairs, one for banner
 * auto-advance and one for the favorite toast, are always cancelled and nulled before being
 * recreated.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beans.BannerBean;
import com.beans.BeanNews;
import com.beans.FindBean;
import com.beans.FindCell;
import com.beans.FindList;
import com.beans.HisListRoot;
import com.beans.HistoryDetail;
import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.example.topnewgrid.view.VPagerAdaLoader;
import com.example.utils.DateUtils;
import com.example.utils.MusicPlayer;
import com.example.utils.OnStateChangedListener;
import com.example.utils.logupload.uploadParamsEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jaltadex.OperationId;
import com.quaveren.helper.LikeHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.model.request.RootParams;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartHttpUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;
import com.smart.view.AutoHeightViewPager;
import com.smart.view.SmartViewHelper;
import com.smart.view.rounderImg.CircleImagineView;
import com.tendcloud.tenddata.TCAgent;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class UserDiscoverActy extends RootStack implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the instance being
	 * destroyed, so an older instance finishing late cannot clear a newer one.
	 */
	public static Activity currentActivity = null;
	/**
	 * Formatted once in onCreate as "yyyy-MM-dd HH:mm:ss" and passed as pBeginTime to every
	 * RecordOperationMain this screen creates.
	 */
	public static String pageBeginTime ="";
	
	/**
	 * Static, so it outlives the activity: initViews renders whatever it holds before the find
	 * request returns, which gives a reopened screen its last sections at once. handleFindResult
	 * replaces the contents only when the new list is non-empty.
	 */
	private static ArrayList<FindCell> discoverCells = new ArrayList<FindCell>();
	ArrayList<BeanNews> historyBeans = new ArrayList<BeanNews>();
	ArrayList<BeanNews> favoriteBeans = new ArrayList<BeanNews>();
	
	ArrayList<FindBean> findBeans = new ArrayList<FindBean>();
	
	/**
	 * Created once by setupHistoryAdapter and handed historyBeans; later calls only swap the item
	 * click listener and notify.
	 */
	NewsListAdapter3 historyAdapter = null;
	NewsListAdapter2 favoriteAdapter = null;

	Button historyTabButton;
	Button likeTabButton;
	Button discoverTabButton;
	
    SharedPreferences prefs = null;
    Context context = null;
    TextView titleView = null;
    
    /**
     * Both timestamps are in milliseconds; onDestroy turns the pair into the stay time uploaded in
     * uploadEvent.
     */
    long leaveTime = 0;
	long enterTime = 0;
	
	LogUploadCache logUploadCache = CarApp.getLogUploadCache();
	TrafficCache statsHelper = null;
	
	private FavoriteItemClickListener favoriteItemClickListener = new FavoriteItemClickListener(this);
 
	/**
	 * Checked only in resumePendingLoad; it is cleared there only while the history or liked tab
	 * is active, so a pending reload on the discovery tab waits for a later resume on one of those
	 * tabs.
	 */
	boolean needReload = false;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("UserDiscoverActyTAG", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_main_layout);
		// The formatter must exist before initViews runs, because initViews ends in loadFindList
		// or loadHistoryList, and both format the request start time with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		pageBeginTime = dateFormat.format(System.currentTimeMillis());   
		context = this;
		musicPlayer = MusicPlayer.getInstance();
		currentActivity = this;
		// play-history and empty-favorites broadcasts
		registerReceiver(receiver, new IntentFilter(PlayHistoryDetail.changeStateAction));
		registerReceiver(receiver, new IntentFilter(PlayHistoryDetail.changeStateByCancelHistoryAction));
		registerReceiver(receiver, new IntentFilter("EMPTY_DATA_FAVS"));

		// Resumes the Universal Image Loader singleton; the SmartImageDownLoader created below is
		// a separate loader used only for the footer cover.
		ImageLoader.getInstance().resume();

		statsHelper = new TrafficCache(context);
		enterTime = System.currentTimeMillis();
		
		String timeText = DateUtils.getNowTime();
		uploadEvent.pBeginTime = timeText;
		
		loadingDialog = new SmartEasyDiag(this, "数据载入中...");
		loadingDialog.setCancelable(true);
		prefs = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);
		// Wires every view and, depending on the intent extra, sends the first network request, so
		// everything it reads (dateFormat, context, httpClient) must already be set.
		initViews();
		// Assigned after initViews; its first use is in playNews, which is reached from onStart or
		// from clicks, both after onCreate returns.
		imageLoader = new SmartImageDownLoader(context);
		TCAgent.onPageStart(context, "历史列表");
		// dragX and dragY are still -1 on a fresh instance, so this normally starts the background
		// task that restores the saved button position.
		restorePosition();
		dragTouchSetup();

	}


	/**
	 * Gives the drag listener the screen size in pixels, taken from the display metrics at
	 * creation time.
	 */
	void dragTouchSetup() { 
		DisplayMetrics metric = getResources().getDisplayMetrics();
		int width = metric.widthPixels;
		int height = metric.heightPixels; 
		dragImage.setOnTouchListener(new UserDiscoverDragTouchListener(this, width, height));
	}

	@Override
	protected void onDestroy() {
		Log.d("UserDiscoverActyTAG", "onDestroy");
		final MusicPlayer player = MusicPlayer.getInstance();
		// Playback is stopped whenever this screen is destroyed, even though the player is a
		// shared singleton.
		if(player.isPlaying()){
			player.stop();
		}
		leaveTime = System.currentTimeMillis();
		
		
		String timeText = DateUtils.getNowTime();
		uploadEvent.pEndTime = timeText;
		uploadEvent.pName = pageName;
		// The event fields are filled before the runnable is queued, so the background upload sees
		// the end time, page name and stay seconds.
		uploadEvent.pStayTime = DateUtils.getSecondsBetween(enterTime, leaveTime);
		 
		DownloadStorageUtils.sFixedThreadPool.execute(new UserDiscoverLoadRunnable(this)); 

		SLog.printRed("停留时间" + pageName + DateUtils.getSecondsBetween(enterTime, leaveTime));
		
		
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the catch swallows it so destroy continues. Note that stopBannerTimer shares
		// the try, so it is skipped if unregistering throws. One unregisterReceiver call removes
		// the receiver for all three filters registered in onCreate.
		try {
			unregisterReceiver(receiver);
			stopBannerTimer();
		} catch (Exception e) {
		}

		TCAgent.onPageEnd(context, "历史列表");
		if (currentActivity == this) currentActivity = null;

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("UserDiscoverActyTAG", "onNewIntent");
		super.onNewIntent(intent);
		 
	}

	
	 
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop stops the timer only when there are at least two dots; this restarts it under the
		// same condition, using bannerStopped to avoid restarting a timer that is still running.
		if(bannerDots.size()>1&&bannerStopped){
			startBannerTimer();
		}  
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try
		{
			ImageLoader.getInstance().resume();
			// The service manager may be absent; the call is made only to refresh play state, and
			// its result is not used here.
			if(CarApp.serviceManager != null)
				CarApp.serviceManager.getPlayState();
			resumePendingLoad();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Reloads only the list of the active tab (0 history, 2 liked) from page 1; requestPending is
	 * cleared first so the new request is not treated as a duplicate.
	 */
	void resumePendingLoad()
	{
		if(needReload)
		{
			if(pageType == 0)
			{
				needReload = false;
				requestPending = false;
				// Restarting at page 1 with historyFirstPage set lets the list callback treat the
				// response as a fresh first page rather than an appended one.
				historyPageNum = 1;
				historyFirstPage = true;
				loadHistoryList();
			}
			if(pageType == 2)
			{
				needReload = false;
				requestPending = false;
				likePageNum = 1;
				likeFirstPage = true;
				reloadLikeList();
			}			
		}
	}

	
	SimpleDateFormat dateFormat;
	@Override
	protected void onStart() {
		 
		super.onStart();
		
		
		// Re-syncs the footer with the shared player each time the screen becomes visible, since
		// playback may have changed on another screen.
		restorePlayerState();
		
	
		String timeText;
		RecordOperationMain main ;
		
		// isBackWork is set by onStop when the app left the foreground; logging RUN_WORK and
		// clearing it here records the return exactly once.
		if(uitls.isBackWork)
		{      
			//主页面进入前台
			timeText = dateFormat.format(System.currentTimeMillis());
			main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
			main.setpBeginTime(pageBeginTime); 
			main.record(this, OperationId.RUN_WORK, "", timeText, timeText);
			uitls.isBackWork = false;  
		}
	}
	@Override
	protected void onStop() { 
		Log.d("UserDiscoverActyTAG", "onStop"); 
		// The timer is only ever started when there are two or more dots, so a screen with zero or
		// one banner has nothing to stop.
		if(bannerDots.size()>1)
		{ 
			stopBannerTimer(); 
		}
		

		String timeText;
		RecordOperationMain main ;
		// When isRuning reports false for this activity, BACK_WORK is logged and isBackWork is
		// raised for the matching onStart.
		if(uitls.isRuning(UserDiscoverActy.this) != true){
			timeText = dateFormat.format(System.currentTimeMillis());
			main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
			main.setpBeginTime(pageBeginTime); 
			main.record(this, OperationId.BACK_WORK, "", timeText, timeText);
			uitls.isBackWork = true;
		}
		sendStopEvents();
		super.onStop();
	}
	 

	final void sendStopEvents() {
		// Queues the task that saves the current position on the shared fixed pool, off the main
		// thread.
		DownloadStorageUtils.sFixedThreadPool.execute(new UserDiscoverSavePositionTask(this)); 
	}

	final void loadFindList() {
		// startTimeText is the begin time that handleFindResult later logs with the FIND
		// operation; requestPending marks a request in flight for the callbacks.
		startTimeText = dateFormat.format(System.currentTimeMillis());
		requestPending = true;
		RootParams p = new RootParams("article", "find");
		httpClient.sendPost(context, p, new UserDiscoverHomeDataCallBack(this), FindList.class);
	}
	
	final void loadHistoryList() {
		startTimeText = dateFormat.format(System.currentTimeMillis());   
		requestPending = true;
		
		loadingBar.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.VISIBLE);

		RootParams p = new RootParams("article", "historyList");
		p.addParams("pageNum", historyPageNum);
		// Fixed page size of 5; historyPageNum selects the page, so page 3 asks for items 11 to 15
		// if the server pages from 1.
		p.addParams("pageSize", 5);
		httpClient.sendPost(context, p, new UserDiscoverListCallBack(this), HisListRoot.class);
	}

	final void reloadLikeList() {
		loadLikeList();
	}

	private void loadLikeList() {
		startTimeText = dateFormat.format(System.currentTimeMillis());   
		requestPending = true;
		RootParams p = new RootParams("article", "likeList");
		p.addParams("pageNum", likePageNum);		
		// Unlike the history request, no pageSize is sent, so the server's default page size
		// applies.
		httpClient.sendPost(context, p, new UserDiscoverMoreCallBack(this), HisListRoot.class);
	}
	String pageName = "第一次初始化标签页面";
	uploadParamsEvent uploadEvent = new uploadParamsEvent();

	/**
	 * One receiver instance serves all three filters registered in onCreate, so a single
	 * unregisterReceiver in onDestroy covers them all.
	 */
	BroadcastReceiver receiver = new UserDiscoverReceiver(this);

	
	/**
	 * Used as both the first delay and the period, so the banner advances 2000 ms after the timer
	 * starts and every 2000 ms after that.
	 */
	final int bannerInterval = 2000;
	
	TimerTask bannerTask = null;
	Timer bannerTimer = null;
	int counter = 0;
	
	Handler uiHandler = new UserDiscoverBannerHandler(this);

 

	BeanNews currentNews = null;

	View historyFooterView ;
	View favoriteFooterView ;
	
	TextView toastText;
	View toastLayout;
	View listHeader;
	View emptyView; 
	ImageView loadingIcon;
	ImageView refreshButton;
	ImageView rightArrow;
	View moreButton;
	View loadingBar;
	/**
	 * Starts true and is cleared only in resumePendingLoad in this class; each load method sets it
	 * again before posting.
	 */
	boolean requestPending = true;
	VPagerAdaLoader bannerAdapter = null;

	View historyContainer;
	ViewGroup discoverContainer;
	ViewGroup bannerDotsContainer;
	TextView dotTemplate;
	/**
	 * Holds one indicator per non-null banner, built only when there are at least two banners; its
	 * size decides whether the auto-advance timer runs.
	 */
	ArrayList<TextView> bannerDots = new ArrayList<TextView>();
 
	AutoHeightViewPager bannerPager = null;
	PullToRefreshListView historyListView;
	PullToRefreshListView favoriteListView;
	PullToRefreshListView likeListView;

	PullToRefreshScrollView discoverScroll;

	private String unusedText = "";
	String startTimeText = "";
	String endTimeText = "";
	private String extraText = "";
	ImageView dragImage = null; //移动按钮

	/**
	 * -1 marks a position that has not been restored yet; restorePosition applies the margins only
	 * when both coordinates are set.
	 */
	int dragX = -1;
	int dragY = -1;
	
	void restorePosition(){
		if(dragX!=-1 && dragY!=-1)
		{
			Log.d("UserDiscoverActyTAG", "the position is already inited");
			LikeHelper.setViewMargins(dragImage, dragX, dragY);
		}
		else
		{
			Log.d("UserDiscoverActyTAG", "the position is not already inited");
			// Runs on the shared AsyncTask pool with no arguments.
			new UserDiscoverRestorePositionTask(this).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[]{});
		}
	}
	// 首页 模块切换标示
	int pageType = 0;
	
	/**
	 * The toast timer pair, kept separate from the banner pair so showing a favorite toast never
	 * cancels banner auto-advance.
	 */
	Timer likeTimer = null;
	TimerTask likeTask = null;
	
	Handler timerHandler = new DiscoverMessageHandler(this);
	View.OnClickListener tabClickListener = new DiscoverTabClickListener(this);
	
	OnStateChangedListener historyItemListener = new NetChangeListener(this);
	OnStateChangedListener likeItemListener = new NetPlayStateListener(this);

	/**
	 * The page number is not reset here, so the request uses whatever historyPageNum currently
	 * holds; resumePendingLoad resets it to 1 before its own load.
	 */
	void showHistoryTab(){
		historyTabButton.setBackgroundResource(R.drawable.tab_button_selected_bg);
		discoverTabButton.setBackgroundResource(R.drawable.tab_button_bg);
		likeTabButton.setBackgroundResource(R.drawable.tab_button_bg);
		SmartViewHelper.viewGone(discoverScroll,likeListView);
		SmartViewHelper.viewVisiable(historyContainer,historyListView);
		 
		loadHistoryList();
	}

	FindList findResult = null;

	SmartHttpUtils httpClient = SmartHttpUtils.getInst();

	/**
	 * Appends one inflated section per non-null cell without clearing discoverContainer;
	 * handleFindResult removes the old views first, and initViews runs it on an empty container.
	 */
	private void setupDiscoverCells(){
		for(int i=0; i < discoverCells.size(); i ++){ 
			final FindCell cell = discoverCells.get(i);
			if(cell != null){
				View view = getLayoutInflater().inflate(R.layout.discover_item_layout, null);
				discoverContainer.addView(view);
				// the first cell has no divider tag
				if(i==0){
					view.findViewById(R.id.more_tag).setVisibility(View.GONE);
				}else{
					view.findViewById(R.id.more_tag).setVisibility(View.VISIBLE);
				}
				GridView gridView = (GridView)view.findViewById(R.id.item_con);
				// A transparent ColorDrawable replaces the grid's default selector, so pressed
				// cells show no highlight.
				gridView.setSelector(new ColorDrawable(0));
				FindListAdapter adapter = new FindListAdapter(context);
				adapter.setItems(cell.list);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new FindItemClickListener(this, cell.list));
				adapter.notifyDataSetChanged();
				SmartViewHelper.setValueToView(view.findViewById(R.id.discover_title), cell.title);
				view.findViewById(R.id.tag_more_lay).setOnClickListener(new SonSpecialClickListener(this, cell));
			}
		}
	}

	/**
	 * Called with the find response. On error or an empty result it only ends the refresh
	 * animation and returns, leaving the current sections and banner on screen and logging
	 * nothing.
	 */
	void handleFindResult(SmartResultInfo<?> obj){
		try {    
			discoverScroll.onRefreshComplete();
			loadingIcon.setVisibility(View.GONE);
			loadingIcon.setImageResource(0);
			if (obj.hasError() || obj.result == null ) return;
			try
			{
				findResult = (FindList) obj.getResult();

				// Views and dots are cleared before both branches below, because each branch
				// rebuilds the banner and re-renders the sections from discoverCells.
				discoverContainer.removeAllViews();
				bannerDotsContainer.removeAllViews();
				
				bannerDots.clear();
				// The config is handled by a task on the shared pool, separate from rendering.
				if(findResult!=null && findResult.config!=null){
					DownloadStorageUtils.sFixedThreadPool.execute(new ConfigLoadTask(this));   
				}
				
				// A null or empty findList keeps the static cache; it is replaced only when the new
				// list has entries.
				if (findResult!=null && findResult.findList!=null && !findResult.findList.isEmpty())
				{
					// initbanner adapter
					setupBanner();
					discoverCells.clear();
					discoverCells.addAll(findResult.findList);  
							
					setupDiscoverCells();
					
					Log.d("UserDiscoverActyTAG", "update discovery page done");
				}
				else
				{
					// setupBanner reads findResult.banner directly, so it is only called once
					// findResult is known to be non-null; the cached sections are drawn again
					// after the clear above.
					if (findResult!=null) setupBanner();
					setupDiscoverCells();
				}
			}catch (Exception e) {
				e.printStackTrace();
				
			} 


			// The logged FIND interval runs from the startTimeText set in loadFindList to now, so
			// it covers the request round trip plus rendering.
			endTimeText = dateFormat.format(System.currentTimeMillis());   
			RecordOperationMain main;
			main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.DISCOVERY_PAGE);
			main.setpBeginTime(pageBeginTime); 
			main.record(this, OperationId.FIND, "", startTimeText, endTimeText);
		 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void setupHistoryAdapter(){
		if(historyAdapter==null)
		{
			historyAdapter = new NewsListAdapter3(context);
			historyAdapter.setNewsList(historyBeans);
			historyAdapter.setListener(historyItemListener);
			historyListView.setAdapter(historyAdapter);
		}
		// A new click listener over historyBeans is created on every call, while the adapter
		// itself is built only once.
		historyAdapter.setItemClickListener(new NewsItemClickListener4(this, historyBeans,false));
		historyAdapter.notifyDataSetChanged();
	}
	
	

	PullToRefreshBase.OnRefreshListener<ListView> favoriteRefreshListener = new FavoriteRefreshListener(this);
	PullToRefreshBase.OnRefreshListener<ListView> historyRefreshListener = new DiscoverRefreshListener(this);

	void startBannerTimer(){
		try {
			// Stopping first cancels and nulls both the old task and the old timer. A cancelled
			// TimerTask cannot be scheduled again, so the null checks that follow always create a
			// fresh pair.
			stopBannerTimer();
			bannerStopped = false;
			if(bannerTask==null) bannerTask = new UserDiscoverBannerTimerTask(this);
			if(bannerTimer==null){
				bannerTimer = new Timer();
				bannerTimer.schedule(bannerTask, bannerInterval, bannerInterval);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Recolors the dots only for a position inside the dot list; with three dots and position 1,
	 * dot 1 turns dark and dots 0 and 2 turn light. The pager is moved even when the position has
	 * no dot.
	 */
	void setBannerPage(int position){
		try {
			if(position >-1 && position < bannerDots.size() ){
				for(int i=0; i<bannerDots.size(); i++){
					TextView dot = bannerDots.get(i);
					if(position==i){
						dot.setBackgroundColor(context.getResources().getColor(R.color.text_dark_color));
					}else{
						dot.setBackgroundColor(context.getResources().getColor(R.color.text_low_color));
					}
				}
			}
			bannerPager.setCurrentItem(position); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * true shows the saved-to-favorites text, false shows the removed-from-favorites text; the
	 * timer started by startToastTimer hides it again.
	 */
	void showCollectToast(boolean like){
		toastLayout.setVisibility(View.VISIBLE); 
		if(like) toastText.setText("收藏成功！");
		else toastText.setText("取消收藏成功！");
	}

	boolean bannerStopped = false;
	void stopBannerTimer(){
		try {
			// The flag is raised even when no timer exists; onRestart reads it to decide whether a
			// restart is needed.
			bannerStopped = true;
			if(bannerTask!=null){
				bannerTask.cancel();
				bannerTask = null;
			}
			if(bannerTimer!=null){
				bannerTimer.cancel();
				// purge drops cancelled tasks from the timer's queue after cancel stops its
				// thread.
				bannerTimer.purge();
				bannerTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancelling first hides any toast already showing and clears the old pair, so repeated taps
	 * restart the 1000 ms wait instead of stacking timers.
	 */
	void startToastTimer(boolean like){
		try {
			cancelToastTimer();
			showCollectToast(like);
			if(likeTask==null) likeTask = new UserDiscoverDelayTimerTask(this);
			if(likeTimer==null){
				likeTimer = new Timer();
				likeTimer.schedule(likeTask, 1000, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void hideToast(){
		toastLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the toast before tearing down the timer pair, so a cancel always leaves the toast
	 * gone.
	 */
	void cancelToastTimer(){
		try {
			hideToast();
			if(likeTask!=null){
				likeTask.cancel();
				likeTask = null;
			}
			if(likeTimer!=null){
				likeTimer.cancel();
				likeTimer.purge();
				likeTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Posts "article/detail" for the given id; the callback receives the response parsed as
	 * HistoryDetail.
	 */
	private void loadArticleDetail(int articleId,boolean refreshPlayInfo) { 
		Log.d("UserDiscoverActyTAG", "getDetailContent - articleId:" + articleId );

		RootParams param = new RootParams("article", "detail");
		param.addParams("articleId", articleId);
		httpClient.sendPost(context, param, new UserDiscoverDetailCallBack(this), HistoryDetail.class);

	}
	
	/**
	 * The adapter and its item click listener are set up once. The list is assigned again on every
	 * call before notifying, so the adapter always shows favoriteBeans.
	 */
	void setupFavoriteAdapter(){
		if(favoriteAdapter==null)
		{ 
			favoriteAdapter = new NewsListAdapter2(context);
			favoriteAdapter.setNewsList(favoriteBeans);
			favoriteAdapter.clickable = true;
			favoriteListView.setAdapter(favoriteAdapter);
			
			favoriteListView.setOnItemClickListener(favoriteItemClickListener);
		}
		favoriteAdapter.setNewsList(favoriteBeans);
		favoriteAdapter.notifyDataSetChanged();
	}

	/**
	 * Passes the whole BeanNews as the "data" extra to the like/special detail screen.
	 */
	void openDetail(BeanNews bean) {
		Intent i = new Intent(this, DetailLikeSpecialActy.class);
		i.putExtra("data", bean);
		startActivity(i);
	}
	
	/**
	 * Refreshes the footer (title, source, a 60 dp cover) for the given item. Playback is started
	 * only when the player is not playing or a track switch is under way, and then only if
	 * refreshPlayInfo is true. Every call still shows the footer, starts the cover spin and
	 * requests the article detail.
	 */
	void playNews(BeanNews news,boolean refreshPlayInfo){
		Log.d("UserDiscoverActyTAG", "item:"+news.toString());
		currentNews = news;
		songTitle.setText(news.title); 
		songSource.setText(news.source);
		imageLoader.downloadImage(news.smallPic, coverImage, DensityUtil.dip2px(context, 60.0f));
		// switchingTrack is set by the previous and next handlers, so an ongoing switch falls
		// through to the branch below instead of being treated as continued playback.
		if(musicPlayer.isPlaying() && switchingTrack==false){
			Log.d("UserDiscoverActyTAG", "Continue playing");
		}
		else{
			// Both internal callers, restorePlayerState and the previous/next handlers, pass
			// false, so neither starts playback here; the player has already been told what to
			// play.
			if(refreshPlayInfo){
				SmartEasyDiag dialog = new SmartEasyDiag(this,"加载中..");
				dialog.setCancelable(false);
				dialog.show();
				musicPlayer.playAt(sCurrentPos, this,dialog);
			}
 
		}
		footerVisible = true;
		startCoverRotation();
		showFooter();
		loadArticleDetail(news.id,refreshPlayInfo);
	}
	private CircleImagineView coverImage = null;
	/**
	 * Turns the round cover 3600 degrees in 100000 ms about its own center, which is one turn
	 * every 10 s, at constant speed.
	 */
	private void startCoverRotation() {
		
        RotateAnimation animation =new RotateAnimation(0f, 3600f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // -1 is Animation.INFINITE, so the spin repeats until another animation replaces it or the
        // view is cleared.
        animation.setRepeatCount(-1);
        animation.setDuration(100000);
        animation.setAnimationListener(new CoverRotationListener(this));            
        coverImage.startAnimation(animation);
	}
	private ImageView playPauseButton;
	private ImageView previousButton;
	private ImageView nextButton; 
	
	private RelativeLayout footerContent;
	private LinearLayout footerLayout;
	private TextView songTitle; 
	private TextView songSource;
	
	MusicPlayer musicPlayer;
	private boolean footerVisible = false;
	boolean switchingTrack = false;
	/**
	 * Shared click handler for the footer controls and the header settings button; ids not listed
	 * in the switch do nothing here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.footer_cover:
			openFullPlayer();
			break;
		case R.id.btn_previous:
			playPreviousNews();
			break;
		case R.id.btn_pause:
			togglePlayPause();
			break;
		case R.id.btn_next:
			playNextNews();
			break;
		case R.id.head_iv_more:
			Intent intent = new  Intent(context, UserSetingSys.class);
			context.startActivity(intent);
			break;
		} 
	}

	/**
	 * Passes currentNews as "current_item" and slides the full player in from the bottom; the 0
	 * means this screen has no exit animation.
	 */
	private void openFullPlayer() {
		Intent intent = new Intent();
    	intent.setClass(context, FullPlayActy.class);
		intent.putExtra("current_item", currentNews);
		context.startActivity(intent);
		overridePendingTransition(R.anim.push_bottom_in, 0);
	}

	/**
	 * Acts on the player's state: paused resumes and logs PLAY, playing pauses and logs PAUSE, and
	 * any other state starts currentNews.url from scratch without logging. The button icon is
	 * updated to match in each case.
	 */
	private void togglePlayPause() {
		
		
		//暂停->播放
		if(musicPlayer.getState() == MusicPlayer.STATE_PAUSED){
			musicPlayer.play();
			playPauseButton.setImageResource(R.drawable.play_button_pause);
			
			String timeText = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain bean = new RecordOperationMain(this);
			bean.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
			bean.setpBeginTime(pageBeginTime); 
			bean.setMusicName(currentNews.title); 
			bean.setMusicId(currentNews.id); 
			// Progress is divided by 1000 with integer division, so a progress of 65432 is logged
			// as 65.
			bean.setMusicPro(currentNews.getProgress()/1000); 
			bean.record(this, OperationId.PLAY, currentNews.id+"", timeText, timeText);
		}
		else if(musicPlayer.getState() == MusicPlayer.STATE_PLAYING){
			//播放->暂停
			musicPlayer.pause();
			playPauseButton.setImageResource(R.drawable.play_button_play); 
			String timeText = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain bean = new RecordOperationMain(this);
			bean.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
			bean.setpBeginTime(pageBeginTime); 
			bean.setMusicName(currentNews.title); 
			bean.setMusicId(currentNews.id); 
			bean.setMusicPro(currentNews.getProgress()/1000); 
			bean.record(this, OperationId.PAUSE, currentNews.id+"", timeText, timeText);
		
		}
		else{
			//start playing
			String url = currentNews.url;
			musicPlayer.playUrl(url);
			playPauseButton.setImageResource(R.drawable.play_button_pause); 
		} 
	}

	/**
	 * Returns without logging anything when the position is already at the last item of the
	 * list or past it.
	 */
	private void playNextNews() {
		int pos = musicPlayer.getCurrentPos();
		// For a list of 4 items at position 3, 3 >= 3 returns at once; an empty list gives 0 - 1 =
		// -1, so any position also returns here before get can fail.
		if(pos>=musicPlayer.getNewsList().size()-1)
		{ 
			Log.d("UserDiscoverActyTAG","handleNexClicked it's the last item");
			return;
		}

		// Logs PASS for the item being left, read before playNext moves the position.
		BeanNews bean = musicPlayer.getNewsList().get(musicPlayer.getCurrentPos());
		String timeText = dateFormat.format(System.currentTimeMillis());
		RecordOperationMain bean2 = new RecordOperationMain(UserDiscoverActy.this);
		bean2.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		bean2.setpBeginTime(pageBeginTime); 
		bean2.setMusicName(bean.title); 
		bean2.setMusicId(bean.id); 
		bean2.record(UserDiscoverActy.this, OperationId.PASS, bean.id+"", timeText, timeText);
		
		
		//just play next
		switchingTrack = true;
		SmartEasyDiag dialog = new SmartEasyDiag(this,"加载中..");
		dialog.setCancelable(false);
		// The dialog is built but not shown here; it is handed to the player with the request.
		musicPlayer.playNext(UserDiscoverActy.this,dialog);
		// Re-read after playNext so the footer shows the item the player moved to.
		BeanNews item = musicPlayer.getNewsList().get(musicPlayer.getCurrentPos());
		//更新ui
		playNews(item,false);
		
		// The new item's PLAY time is set 1000 ms ahead so it sorts after the PASS logged for the
		// previous item.
		timeText = dateFormat.format(System.currentTimeMillis()+1000);//最后一秒钟的时间差
		// Shares the newly playing article id through the static field on uitls.
		uitls.articleId = item.id;
		
		 bean2 = new RecordOperationMain(UserDiscoverActy.this);
		bean2.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		bean2.setpBeginTime(pageBeginTime); 
		bean2.setMusicName(item.title); 
		bean2.setMusicId(item.id); 
		bean2.record(UserDiscoverActy.this, OperationId.PLAY, item.id+"", timeText, timeText);
			
	}


	private void playPreviousNews() {
		int pos = musicPlayer.getCurrentPos();
		// Only position 0 is treated as the start of the list; any higher position steps back.
		if(pos==0)
		{
			Log.d("UserDiscoverActyTAG","handlePreClicked it's the first item");
			return;
		}
		BeanNews bean = musicPlayer.getNewsList().get(pos);
		String timeText = dateFormat.format(System.currentTimeMillis());
		RecordOperationMain bean2 = new RecordOperationMain(UserDiscoverActy.this);
		bean2.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		bean2.setpBeginTime(pageBeginTime); 
		bean2.setMusicName(bean.title); 
		bean2.setMusicId(bean.id); 
		bean2.record(UserDiscoverActy.this, OperationId.PASS, bean.id+"", timeText, timeText);
		
		//just play previous
		switchingTrack = true;
		SmartEasyDiag dialog = new SmartEasyDiag(this,"加载中..");
		dialog.setCancelable(false);
		musicPlayer.playPrevious(this,dialog);
		// The position is re-read after playPrevious so the footer and the PLAY log use the item
		// the player moved to.
		pos = musicPlayer.getCurrentPos();
		BeanNews item = musicPlayer.getNewsList().get(pos);
		//更新ui
		playNews(item,false);
		
		timeText = dateFormat.format(System.currentTimeMillis()+1000);//最后一秒钟的时间差
		uitls.articleId = item.id;
		
		 bean2 = new RecordOperationMain(UserDiscoverActy.this);
		bean2.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		bean2.setpBeginTime(pageBeginTime); 
		bean2.setMusicName(item.title); 
		bean2.setMusicId(item.id); 
		bean2.record(UserDiscoverActy.this, OperationId.PLAY, item.id+"", timeText, timeText);
	}


	/**
	 * Makes each footer piece visible, then raises the footer above the lists and the cover above
	 * its siblings, so they are not drawn underneath.
	 */
	private void showFooter() {
		footerLayout.setVisibility(View.VISIBLE);
		coverImage.setVisibility(View.VISIBLE);
		songTitle.setVisibility(View.VISIBLE);
		playPauseButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		previousButton.setVisibility(View.VISIBLE);
		
		footerLayout.bringToFront();
		footerLayout.bringChildToFront(coverImage);
		Log.d("UserDiscoverActyTAG", "showFooterView done");
	}
	/**
	 * Hides the footer and the same child views that showFooter makes visible.
	 */
	private void hideFooter() {
		footerLayout.setVisibility(View.GONE);
		coverImage.setVisibility(View.GONE);
		songTitle.setVisibility(View.GONE);
		playPauseButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		previousButton.setVisibility(View.GONE);
		Log.d("UserDiscoverActyTAG", "hideFooterView done");
	}
	/**
	 * For player state 1 or 2, shows the footer and reloads the item at the player's current
	 * position through playNews without restarting it; for any other state, hides the footer.
	 */
	private void restorePlayerState() {
		int playerStatus = musicPlayer.getState();
		Log.d("UserDiscoverActyTAG", "playerStatus = " + playerStatus);
		if(playerStatus==2 || playerStatus==1){
			showFooter();
			
			int lastPos = musicPlayer.getCurrentPos();
			Log.d("UserDiscoverActyTAG", "lastPos = " + lastPos);
			
			// Reads the player's list at its current position, so the list must hold that index
			// whenever the state is 1 or 2.
			currentNews = musicPlayer.getNewsList().get(lastPos);

			Log.d("UserDiscoverActyTAG", "mCurrentItem = " + currentNews);
			playNews(currentNews, false);
		}
		
		else hideFooter();
	}



	/**
	 * Callers check that findResult is non-null first. With no banners the pager is hidden and no
	 * dots are built; dots, pager styling and the timer are only set up for two or more banners.
	 */
	private void setupBanner() {
			if(findResult.banner==null || findResult.banner.isEmpty()){
				bannerPager.setVisibility(View.GONE);
				return;
			} 
		
			bannerPager.setVisibility(View.VISIBLE);
			bannerAdapter = new VPagerAdaLoader(this, findResult.banner);   
			bannerPager.setAdapter(bannerAdapter); 
			
			if(findResult.banner.size()>1){
				// Null banner entries get no dot, so banners [A, null, C] give an adapter with
				// three pages but only two dots; two dots are still enough to start the timer.
				for(int i=0; i < findResult.banner.size(); i ++)
				{
					BannerBean banner = findResult.banner.get(i);
					if(banner!=null){
						TextView dot = new TextView(context);
						// Each dot copies the layout params of the template view from the layout,
						// so dot size and spacing come from the XML.
						dot.setLayoutParams(dotTemplate.getLayoutParams());
						if(i==0) dot.setBackgroundColor(context.getResources().getColor(R.color.text_dark_color));
						else dot.setBackgroundColor(context.getResources().getColor(R.color.text_low_color));
						bannerDotsContainer.addView(dot);
						bannerDots.add(dot);
					}
				}
				bannerPager.setCurrentItem(0);
				
			 
				// The listener is set again here along with the alpha and offscreen limit; it is
				// the same object that initViews installed.
				bannerPager.setAlpha(0.8f);
				bannerPager.setOffscreenPageLimit(3);
				bannerPager.setOnPageChangeListener(pageChangeListener);
				
				if(bannerDots.size()>1){
					//动态更新开启
					startBannerTimer();
				}
			}
		 
		
	}
	
	/**
	 * Kept alongside sCurrentPos; only sCurrentPos is handed to the player in this class.
	 */
	int playPosition = 0;
	private SmartImageDownLoader imageLoader;
	
	/**
	 * Shared by initViews and setupBanner, so page swipes keep the dots in step through the same
	 * listener.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new BannerPageChangeListener(this); 
	
	/**
	 * Looks up and wires every view first, then reads DISCOVER_PAGE_INDEX to choose the opening
	 * tab; that choice sends the first request, so it has to come after all the wiring.
	 */
	void initViews() {
		toastLayout = findViewById(R.id.toast_like_layout);
		toastText = (TextView)findViewById(R.id.toast_like_text);
		
		moreButton = findViewById(R.id.more_his);
		emptyView = findViewById(R.id.empty_view);
		loadingBar = findViewById(R.id.loading_bar);
		
		
		loadingIcon = (ImageView)findViewById(R.id.loading_icon);
		refreshButton = (ImageView)findViewById(R.id.refresh);
		rightArrow = (ImageView)findViewById(R.id.right_arrow);
		
		moreButton.setOnClickListener(new UserDiscoverTabClickListener(this));
		refreshButton.setOnClickListener(new UserDiscoverRefreshClickListener(this));
		loadingIcon.setOnClickListener(new UserDiscoverReloadClickListener(this));
		rightArrow.setOnClickListener(new UserDiscoverMoreClickListener(this));
		
		bannerPager = (AutoHeightViewPager)findViewById(R.id.banner_view_pager);
		bannerPager.setOnPageChangeListener(pageChangeListener);
 
		discoverScroll = (PullToRefreshScrollView) findViewById(R.id.discover_scroll_view);
		discoverScroll.setOnRefreshListener(new UserDiscoverPullRefreshListener(this)); 
 		
		historyContainer = findViewById(R.id.page_son_history);
		discoverContainer = (ViewGroup) findViewById(R.id.discover_scroll_view_container);
		bannerDotsContainer = (ViewGroup) findViewById(R.id.banner_dots_container);
		// Points at the same view as historyContainer.
		listHeader = findViewById(R.id.page_son_history);
		dotTemplate = (TextView) findViewById(R.id.template_dot);
          
		historyListView = (PullToRefreshListView) findViewById(R.id.news_list_history);
		
		likeListView = (PullToRefreshListView) findViewById(R.id.news_list_like);
		historyListView.setOnRefreshListener(historyRefreshListener);
		// Scroll listeners and footers go on the inner ListView returned by getRefreshableView,
		// not on the pull-to-refresh wrapper.
		historyListView.getRefreshableView().setOnScrollListener(historyScrollListener);
		// A load-more row is added as a list footer and starts hidden.
		historyFooterView = LayoutInflater.from(this).inflate(R.layout.list_load_more,null);
		historyFooterView.setVisibility(View.GONE);
		historyListView.getRefreshableView().addFooterView(historyFooterView);//添加尾加载项
		//loading bar in listview
		favoriteListView = (PullToRefreshListView) findViewById(R.id.news_list_favorite);
		favoriteListView.getRefreshableView().setOnScrollListener(favoriteScrollListener);
		favoriteFooterView = LayoutInflater.from(this).inflate(R.layout.list_load_more,null);
		favoriteFooterView.setVisibility(View.GONE);
		favoriteListView.getRefreshableView().addFooterView(favoriteFooterView);//添加尾加载项

		discoverTabButton = (Button) findViewById(R.id.ct_1);
		historyTabButton = (Button) findViewById(R.id.ct_2);
		likeTabButton = (Button) findViewById(R.id.ct_3);
		discoverTabButton.setOnClickListener(tabClickListener);
		historyTabButton.setOnClickListener(tabClickListener);
		likeTabButton.setOnClickListener(tabClickListener);
		
		dragImage = (ImageView)findViewById(R.id.drag);
		findViewById(R.id.head_tv_left).setVisibility(View.INVISIBLE);
		findViewById(R.id.head_iv_more) .setOnClickListener(this); 
		findViewById(R.id.head_iv_more).setVisibility(View.VISIBLE);
		SmartViewHelper.setValueToView(findViewById(R.id.head_iv_more), "设置");
		titleView = (TextView) findViewById(R.id.user_title_layout);
		findViewById(R.id.user_title_iv_left).setOnClickListener(this);
		titleView.setText("我的历史");

 
		favoriteListView.setOnRefreshListener(favoriteRefreshListener);
		coverImage = (CircleImagineView)findViewById(R.id.footer_cover);
		footerContent = (RelativeLayout) findViewById(R.id.footer_layout);
		songTitle = (TextView) findViewById(R.id.song_title);
		songSource = (TextView) findViewById(R.id.song_region);
		playPauseButton = (ImageView) findViewById(R.id.btn_pause); 
		nextButton = (ImageView) findViewById(R.id.btn_next);
		previousButton = (ImageView) findViewById(R.id.btn_previous); 
		footerLayout = (LinearLayout) findViewById(R.id.mediaplayer_footer); 
		Log.d("UserDiscoverActyTAG", "mFooterLayoutParent = " + footerLayout);
		Log.d("UserDiscoverActyTAG", "mFooterLayout = " + footerContent);
		
		coverImage.setOnClickListener(this);
		footerContent.setOnClickListener(this);
		songTitle.setOnClickListener(this);
		songSource.setOnClickListener(this);
		playPauseButton.setOnClickListener(this); 
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this); 
		
		
		// When the extra is missing, the default of 1 opens the discovery tab.
		int discoverPageIndex = getIntent().getIntExtra("DISCOVER_PAGE_INDEX", 1);
		Log.d("UserDiscoverActyTAG", "sDiscoverList size = " + discoverCells.size());
		if(discoverPageIndex==1 ){
			Log.d("UserDiscoverActyTAG", "get discover page data");
			// Renders the static cached sections right away, before loadFindList's response
			// arrives and replaces them.
			setupDiscoverCells();
			pageType = 1;
			discoverTabButton.setBackgroundResource(R.drawable.tab_button_selected_bg);
			historyTabButton.setBackgroundResource(R.drawable.tab_button_bg);
			likeTabButton.setBackgroundResource(R.drawable.tab_button_bg);
			SmartViewHelper.viewVisiable(discoverScroll);
			SmartViewHelper.viewGone(historyContainer);
			loadFindList();
		}else{
			Log.d("UserDiscoverActyTAG", "get play history page data");
			pageType = 0;
			// The adapter is attached before showHistoryTab sends its request, so the response has
			// a list to fill.
			setupHistoryAdapter();
			showHistoryTab();
		}
		
		
	}

	SmartEasyDiag loadingDialog = null;
	
	/**
	 * The history list's scroll listener; the paging fields below (scrolled, historyFirstPage,
	 * historyPageNum) are the state it works with, and resumePendingLoad resets them to page 1.
	 */
	AbsListView.OnScrollListener historyScrollListener = new UserDiscoverScrollListener(this);
	
	boolean scrolled = false;
	boolean historyFirstPage = true;
	int historyPageNum = 1;
	
	/**
	 * Paging state for the liked list, reset to page 1 by resumePendingLoad in the same way as the
	 * history fields.
	 */
	boolean likeScrolled = false;
	boolean likeFirstPage = true;
	int likePageNum = 1;
	
	AbsListView.OnScrollListener favoriteScrollListener = new UserDiscoverLoadMoreScrollListener(this);

	/**
	 * The index playNews passes to musicPlayer.playAt when asked to refresh play info; it starts
	 * at 0.
	 */
	int sCurrentPos = 0;
	
}
