/*
 * Shows one liked album as two episode lists, downloaded and downloading, with an album header
 * above them and a mini-player footer that drives the shared MusicPlayer. onCreate reads the album
 * from the "data" extra, builds the views, posts an article/findList request and registers a
 * download broadcast receiver. The receiver handlers update progress on the downloading list and
 * move finished items to the top of the downloaded list. An episode click hands the current tab's
 * list to the player and plays it by index, raising the episode and album play counts and
 * recording the operation. onStart rebuilds the footer from the player state, onResume starts
 * LayoutPositionTask, and onStop runs DetailLikeSpecialSaveTask.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralafen.TrafficCache;
import com.beans.BeanNews;
import com.beans.DataList;
import com.beans.FindBean;
import com.beans.HistoryDetail;
import com.example.topnewgrid.view.TipDialog;
import com.example.utils.MusicPlayer;
import com.example.utils.offlinedata.DownSqlUtil;
import com.jaltadex.OperationId;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.services.NetUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.view.rounderImg.CircleImagineView;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.text.SimpleDateFormat;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 喜欢的专辑下载播放详情页
 */
public class DetailLikeSpecialActy extends RootStack implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set to this in onCreate and used for network checks, receiver registration and starting
	 * activities; it is null before onCreate runs.
	 */
	Context context = null;
	private SmartHttpUtils httpUtils = SmartHttpUtils.getInst();
	/**
	 * 加载菊花
	 */
	SmartEasyDiag mLoadingdialog = null;
	/**
	 * 内容view
	 */
	private View mHeaderView = null;
	/**
	 * 内容
	 */
	private ListView mListView = null;
	/**
	 * adapter
	 */
	CommentListAdapter mAdapter = null;
	/**
	 * 顶部背景
	 */
	private ImageView mHeaderBackground= null;
	/**
	 * 专辑作者头像
	 */
	private ImageView mHeaderIcon = null;
	/**
	 * 专辑名称
	 */
	private TextView mHeaderTitle  = null;
	/**
	 * 专辑听的次数
	 */
	TextView mCount = null; 
	/**
	 * 专辑
	 */
	BeanNews mSpecialItem = null;
	/**
	 * 标题
	 */
	private TextView mTitle = null;
	/**
	 * 返回
	 */
	private TextView mBackLabel = null;
	/**
	 * 是否有新加歌
	 */
	private TextView mNewFlag = null;
	/**
	 * 节目列表提示
	 */
	private TextView mSectionTitle = null;
	/**
	 * 专辑描述
	 */
	private TextView mDescription = null;
	/**
	 * 已下载tab
	 */
	private Button mButtonDownloaded = null;
	/**
	 * 下载中tab
	 */
	private Button mButtonDownloading = null;
	/**
	 * 拖动
	 */
	ImageView mTouch = null;
	/**
	 * 当前播放item
	 */
	BeanNews mCurrentItem = null;
	/**
	 * Index passed to playAt only when showItem is asked to start playback itself; nothing in this
	 * class assigns it, so it keeps its initial value.
	 */
	private int mCurrentPosition = 0;
	/**
	 * mLayoutX is reset to -1 in loadPlaylistAndPlacePlayer each time LayoutPositionTask is
	 * started.
	 */
	int mLayoutX;
	int mLayoutY;
	/**
	 * 0 selects the downloaded list and 1 the downloading list; onItemClick reads it to decide
	 * which list a click refers to.
	 */
	int mCurrentTab = 0;
	/*
	 * 进入页面的时间，用于操作记录
	 */
	private String mStartCountTime;
	/**
	 * Pattern "yyyy-MM-dd HH:mm:ss" formats both the page start time and the end time passed to
	 * RecordOperationMain.
	 */
	private SimpleDateFormat mSimpleDateFormat;
	// 当前分页页码
	private int mPageIndex = 0;
	private boolean mHasLoad = false;
	/**
	 * 底部封面
	 */
	private CircleImagineView mLogoView = null;
	/**
	 * 底部播放器
	 */
	MusicPlayer mPlayer = null;
	/**
	 * 底部container
	 */
	private LinearLayout mFootLayoutParent = null;
	/**
	 * 底部播放器
	 */
	private RelativeLayout mFootLayout = null;
	/**
	 * 底部播放器标题
	 */
	private TextView mFootTitle = null;
	/**
	 * 底部播放器播放源
	 */
	private TextView mFootSource = null;
	/**
	 * 暂停按钮
	 */
	private ImageView mPauseButton = null;
	/**
	 * 下一首
	 */
	private ImageView mNexButton = null;
	/**
	 * 上一首
	 */
	private ImageView mPreButton = null;
	private boolean mNeedPlayFromPreActivity = false;
	/**
	 * 是否为自动下一首
	 */
	private boolean mNeedAutoNext = false;
	/**
	 * 下载完成
	 */
	CopyOnWriteArrayList<BeanNews> mDownloadedList = new CopyOnWriteArrayList<>();
	/**
	 * 下载中
	 */
	CopyOnWriteArrayList<BeanNews> mDownloadingList = new CopyOnWriteArrayList<>();
	/**
	 * 网络
	 */
	TrafficCache netSwitch =null;
	/**
	 * 下载管理
	 */
	DownSqlUtil mOfflineManager = DownSqlUtil.getInstance();
	public DisplayImageOptions mOP = new DisplayImageOptions.Builder()
			.showImageOnLoading(0).showImageForEmptyUri(0).showImageOnFail(0)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisc(true).build();
	SmartImageDownLoader mImageLoader = null;
	/**
	 * Filled in onCreate from the private "car_app" preferences.
	 */
	SharedPreferences mSp = null;
	private String mTitleStr = "喜欢过的专辑详情";

	/**
	 * 切换到指定位置播放并记录操作
	 */
	private void reportPlay(int position){
		// Pauses the other playback service, if one exists, before this player starts the new
		// item.
		if (CarApp.serviceManager != null) {
			CarApp.serviceManager.pause();
		}
		String endCountTime;
		// Made non-cancelable and handed to playAt along with the index.
		SmartEasyDiag loading = new SmartEasyDiag(this, "加载中..");
		loading.setCancelable(false);
		// Passing false only refreshes the footer and detail text, because playAt on the next line
		// starts playback.
		showItem(mCurrentItem, false);
		mPlayer.playAt(position, this, loading);
		// Both counts rise by one per play and the header shows the album total, e.g. an album
		// count of 12 becomes 13.
		mCurrentItem.count ++;
		mSpecialItem.count ++;
		mCount.setText(mSpecialItem.count+"");
		// The same timestamp is passed as both end arguments of record.
		endCountTime = mSimpleDateFormat.format(System
				.currentTimeMillis());
		uitls.articleId= mCurrentItem.id;
		
		/**
		 * 操作行为记录
		 */
		RecordOperationMain operationRunable = new RecordOperationMain(this);
		operationRunable.setPageName(RecordOperationMain.SPECIAL_DETAIL_PAGE);
		operationRunable.setpBeginTime(mStartCountTime);
		operationRunable.setMusicName(mCurrentItem.title);
		operationRunable.setMusicId(mCurrentItem.id);
		// Logs a TRY operation for the current episode, tagged with the album detail page and the
		// time this activity was created.
		operationRunable.record(this,OperationId.TRY, mCurrentItem.id+"", endCountTime, endCountTime);
	}
	/**
	 * 节目列表item点击事件,播放
	 * @param position
	 */
	private void playItem(int position){
		/*
		 * 设置播放列表
		 */
		mCurrentItem = mDownloadingList.get(position);
		// The downloading list becomes the player's list, so next and previous step through it.
		mPlayer.setNewsList(mDownloadingList);
		Log.d("DetailLikeSpecialActyTAG", "item = "+ mCurrentItem);
		// On Wi-Fi playback starts at once; on mobile data it starts only when the TrafficCache
		// switch is enabled; with neither, a tip dialog is shown and nothing plays.
		if(NetUtils.isWifi(context)){
			if (CarApp.serviceManager != null) {
				CarApp.serviceManager.pause();
			}
			SmartEasyDiag loading = new SmartEasyDiag(this, "加载中..");
			loading.setCancelable(false);
			mPlayer.playAt(position, this, loading);
			mCurrentItem.count ++;
			mSpecialItem.count ++;
			mCount.setText(mSpecialItem.count+"");
			showItem(mCurrentItem, false);
		}else if(NetUtils.is3G(context)){
			if (netSwitch.isEnabled()) {
				if (CarApp.serviceManager != null) {
					CarApp.serviceManager.pause();
				}
				SmartEasyDiag loading = new SmartEasyDiag(this, "加载中..");
				loading.setCancelable(false);
				loading.show();
				mPlayer.playAt(position, this, loading);
				mCurrentItem.count ++;
				mSpecialItem.count ++;
				mCount.setText(mSpecialItem.count+"");
				showItem(mCurrentItem, false);
			} else {
				// LikeDownloadTipListener keeps the position, so the same episode can be played
				// once the user accepts the data cost.
				new TipDialog(this,
						"当前处于非WIFI网络，收听会消耗流量，是否继续？",
						new LikeDownloadTipListener(this,position)).show();
			}
		}else{
			new TipDialog(this,
					"网络不给力，无法进入当前页面！", new LikeTipNoopListener(this), true)
					.show();
		}
	}
	/**
	 * 获取详细文本信息
	 */
	private void getDetailContent(int command, boolean isSkin) {
		Log.d("DetailLikeSpecialActyTAG", "getDetailContent - articleId:" + command);
		// Posts article/detail with the given id as articleId; the reply is parsed as
		// HistoryDetail and passed to LikeDetailCallBack.
		RootParams params = new RootParams("article", "detail");
		params.addParams("articleId", command);
		httpUtils.sendPost(context, params,
				new LikeDetailCallBack(this),
				HistoryDetail.class);
	}
	/**
	 * 下载进度
	 * @param intent
	 * @param url
	 */
	void handleDownloadProgressUpdated(Intent intent, String url) {
		// Progress arrives as a string extra and goes through Integer.valueOf, so a non-numeric
		// value throws NumberFormatException.
		String pros = intent.getStringExtra("process_progress");
		Log.d("DetailLikeSpecialActyTAG", "handleDownloadProgressUpdated url = "
				+ url + ", pros = " + pros);
		int pos = 0;
		int size = mDownloadingList.size();
		// Matches on url ignoring case and stops at the first match that has progress; a null url
		// matches nothing.
		for (; pos < size; pos++) {
			if (url != null && url.equalsIgnoreCase(mDownloadingList.get(pos).url)) {
				if (pros != null) {
					mDownloadingList.get(pos).downloadProgress = Integer
							.valueOf(pros);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * 下载完成，移到已下载列表顶部
	 */
	final void handleDownloadDone(Intent intent, String url) {
		Log.d("DetailLikeSpecialActyTAG", "handleDownloadDone url - " + url);
		// The size is read once, which is safe because the loop breaks right after the one remove.
		int size = mDownloadingList.size();
		for (int pos = 0; pos < size; pos++) {
			if (url != null && url.equalsIgnoreCase(mDownloadingList.get(pos).url)) {
				// Moves the item rather than copying it, e.g. downloading [A,B,C] with B done
				// gives downloading [A,C] and B at the head of the downloaded list, with its
				// progress forced to 100.
				mDownloadedList.add(0, mDownloadingList.remove(pos));
				mDownloadedList.get(0).downloadProgress = 100;
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Updates the footer text and cover for the item. It keeps the current audio if the player is
	 * playing and no skip was requested. Otherwise, when reportPlay is true, it plays
	 * mCurrentPosition itself. It then spins the cover, shows the footer and requests the item's
	 * detail.
	 */
	void showItem(BeanNews item, boolean reportPlay) {
		Log.d("DetailLikeSpecialActyTAG", "item" + item.toString());
		mCurrentItem = item;
		mFootTitle.setText(item.title);
		mFootSource.setText(item.source);
		mImageLoader.downloadImage(item.smallPic, mLogoView,
				DensityUtil.dip2px(context,60));

		/*
		 * 正在播放且非切歌时继续播放
		 */
		if (mPlayer.isPlaying() && !mNeedAutoNext) {
			Log.d("DetailLikeSpecialActyTAG", "Continue playing");
		} else if (reportPlay) {
			SmartEasyDiag loading = new SmartEasyDiag(this, "加载中..");
			loading.setCancelable(false);
			loading.show();
			mPlayer.playAt(mCurrentPosition, this, loading);
		}
		mNeedPlayFromPreActivity = true;
		startLogoAnim();
		showFooterView();
		getDetailContent(item.id, reportPlay);
	}

	void updateView(DataList data) {

		Log.d("DetailLikeSpecialActyTAG", "updateView list = " + data);
		Log.d("DetailLikeSpecialActyTAG", "mHeaderBackground = " + mHeaderBackground);
		Log.d("DetailLikeSpecialActyTAG", "mHeaderIcon = " + mHeaderIcon);

		/**
		 * 查看是否有更新
		 */
		if(data.hasNew == 1){
			mNewFlag.setVisibility(View.VISIBLE);
		}else{
			mNewFlag.setVisibility(View.GONE);
		}
		// 专辑次数
		mSpecialItem.count = data.album.count;
		// Copying the server count and cover into mSpecialItem keeps the header and
		// openAlbumDetail in step with the response.
		mSpecialItem.smallPic = data.album.smallPic;
		mCount.setText(mSpecialItem.count+"");
		// For example, a sizeCount of 24 gives "节目列表(共24集)".
		String title = "节目列表"+"(共"+data.album.sizeCount+"集)";
		mSectionTitle.setText(title);
		// 专辑作者头像
		mImageLoader.downloadImage(data.album.smallPic, mHeaderIcon, -1);
		// 顶部背景
		mImageLoader.downloadImage(data.coverPic, mHeaderBackground, -1);
		// list
		loadEpisodes(data, mLoadingdialog);
	}

	private void loadEpisodes(DataList list, SmartEasyDiag loading) {
		// Runs on the shared fixed thread pool instead of AsyncTask's default serial executor.
		new LikeSpecialLoadTask(this, loading, list)
				.executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool);
	}

	private void initViews() {
		// Cancelable loading dialog; getListData shows it, so initViews must run first.
		mLoadingdialog = new SmartEasyDiag(this, "数据载入中...");
		mLoadingdialog.setCancelable(true);

		mHeaderView = getLayoutInflater().inflate(R.layout.liked_special_detail_header, null);
		mListView = (ListView) findViewById(R.id.list_view);
		// The header goes in before setAdapter, which older Android versions require, and it takes
		// list position 0; onItemClick offsets for this.
		mListView.addHeaderView(mHeaderView);
		mAdapter = new CommentListAdapter(context);
		mListView.setAdapter(mAdapter);
		// 页面标题
		mTitle = (TextView) findViewById(R.id.title);
		// 返回
		mBackLabel = (TextView) findViewById(R.id.back);
		/**
		 * 头部顶部背景
		 */
		mHeaderBackground = (ImageView) mHeaderView.findViewById(R.id.header_background);
		/**
		 * 头部专辑作者头像
		 */
		mHeaderIcon = (ImageView) mHeaderView.findViewById(R.id.special_icon);
		/**
		 * 头部专辑名称
		 */
		mHeaderTitle = (TextView) mHeaderView.findViewById(R.id.special_title);
		/**
		 * 专辑播放次数
		 */
		mCount = (TextView) mHeaderView.findViewById(R.id.special_play_num);
		/**
		 * 是否有新加节目标识
		 */
		mNewFlag = (TextView) mHeaderView.findViewById(R.id.has_new_content);
		/**
		 * 节目列表提示
		 */
		mSectionTitle = (TextView) mHeaderView.findViewById(R.id.content_list_num);
		/**
		 * 专辑描述
		 */
		mDescription = (TextView) mHeaderView.findViewById(R.id.special_content);
		/**
		 * 已下载按钮
		 */
		mButtonDownloaded = (Button) mHeaderView.findViewById(R.id.downloaded);
		/**
		 * 下载中按钮
		 */
		mButtonDownloading = (Button) mHeaderView.findViewById(R.id.downloading);
		/**
		 * 拖动
		 */
		mTouch = (ImageView) findViewById(R.id.skip_home);

		// 是否有新加歌
		mNewFlag.setVisibility(View.GONE);
		// The header texts below read mSpecialItem, so onCreate must load the "data" extra before
		// calling initViews.
		mTitle.setText("专辑详情");
		// 专辑名称
		mHeaderTitle.setText(mSpecialItem.title);
		// 专辑次数
		mCount.setText(mSpecialItem.count + "");
		mDescription.setText(mSpecialItem.content);
		/**
		 * 旋转动画封面
		 */
		mLogoView = (CircleImagineView) findViewById(R.id.play_logo);
		// The footer views live in the activity layout, not in the list header.
		mFootLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		mFootTitle = (TextView) findViewById(R.id.audio_title);
		mFootSource = (TextView) findViewById(R.id.audio_src);
		mPauseButton = (ImageView) findViewById(R.id.sp_control_play);
		mNexButton = (ImageView) findViewById(R.id.sp_control_next);
		mPreButton = (ImageView) findViewById(R.id.sp_control_pre);
		mFootLayoutParent = (LinearLayout) findViewById(R.id.fotter);
		
		Log.d("DetailLikeSpecialActyTAG", "mFooterLayoutParent = " + mFootLayoutParent);
		Log.d("DetailLikeSpecialActyTAG", "mFooterLayout = " + mFootLayout);

		// 设置点击监听
		mLogoView.setOnClickListener(this);
		mFootLayout.setOnClickListener(this);
		mFootTitle.setOnClickListener(this);
		mFootSource.setOnClickListener(this);
		mPauseButton.setOnClickListener(this);
		mNexButton.setOnClickListener(this);
		mPreButton.setOnClickListener(this);
		mBackLabel.setOnClickListener(this);
		// 专辑相关
		mNewFlag.setOnClickListener(this);
		// 已下载tab
		mButtonDownloaded.setOnClickListener(this);
		// 下载中
		mButtonDownloading.setOnClickListener(this);
		// 节目列表
		mListView.setOnItemClickListener(this);
	}

	private void showDownloadingTab() {
		// Tab 1: highlights the downloading button and points the adapter at the downloading list.
		mCurrentTab = 1;
		mButtonDownloading.setBackgroundResource(R.drawable.c_half_ted);
		mButtonDownloaded.setBackgroundResource(R.drawable.c_half_nor);
		mAdapter.setItems(mDownloadingList);
		mAdapter.notifyDataSetChanged();
	}

	private void showDownloadedTab() {
		// Tab 0: highlights the downloaded button and points the adapter at the downloaded list.
		mCurrentTab = 0;
		mButtonDownloaded.setBackgroundResource(R.drawable.c_half_ted);
		mButtonDownloading.setBackgroundResource(R.drawable.c_half_nor);
		mAdapter.setItems(mDownloadedList);
		mAdapter.notifyDataSetChanged();
	}
	private void openAlbumDetail(){
		Intent intent = new Intent(context, DetailSpecialActy.class);
		// Copies the album into a FindBean for DetailSpecialActy, with the count turned into a
		// string and coverPic used as pic.
		FindBean favoriteList = new FindBean();
		favoriteList.id = mSpecialItem.id;
		favoriteList.like = mSpecialItem.like;
		favoriteList.count = mSpecialItem.count + "";
		favoriteList.title = mSpecialItem.title;
		favoriteList.pic = mSpecialItem.coverPic;
		favoriteList.content = mSpecialItem.content;
		intent.putExtra("vo", favoriteList);
		context.startActivity(intent);
	}
	private void getListData() {
		// Shows the loading dialog, then posts article/findList for this album with pageNum from
		// mPageIndex and from=1; the reply is parsed as DataList and passed to
		// LikeSpecialDataCallBack.
		mLoadingdialog.show();
		RootParams params = new RootParams("article", "findList");
		params.addParams("id", mSpecialItem.id);
		params.addParams("pageNum", mPageIndex);
		params.addParams("type", mSpecialItem.type);
		params.addParams("from", 1);
		httpUtils.sendPost(context, params,
				new LikeSpecialDataCallBack(this),
				DataList.class);
	}

	private void registerDownloadReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// Listens for one custom action; what arrives is handed to DownloadReceiver2.
		myIntentFilter.addAction("com.galdetec.download.activities.DownloadListActivity");
		context.registerReceiver(downloadReceiver, myIntentFilter);
	}

	private void unregisterDownloadReceiver() {
		// Must pair with registerDownloadReceiver; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		context.unregisterReceiver(downloadReceiver);
	}
	/**
	 * 显示底部视图
	 */
	private void showFooterView() {
		mFootLayoutParent.setVisibility(View.VISIBLE);
		mLogoView.setVisibility(View.VISIBLE);
		mFootTitle.setVisibility(View.VISIBLE);
		mPauseButton.setVisibility(View.VISIBLE);
		mNexButton.setVisibility(View.VISIBLE);
		mPreButton.setVisibility(View.VISIBLE);
		// Raises the footer above the list and the cover above its siblings in the footer.
		mFootLayoutParent.bringToFront();
		mFootLayoutParent.bringChildToFront(mLogoView);
		Log.d("DetailLikeSpecialActyTAG", "showFooterView done");
	}
	/**
	 * 隐藏底部视图
	 */
	private void hideFooterView() {
		mFootLayoutParent.setVisibility(View.GONE);
		mLogoView.setVisibility(View.GONE);
		mFootTitle.setVisibility(View.GONE);
		mPauseButton.setVisibility(View.GONE);
		mNexButton.setVisibility(View.GONE);
		mPreButton.setVisibility(View.GONE);
		Log.d("DetailLikeSpecialActyTAG", "hideFooterView done");
	}

	private void singleFragement() {
		// States 1 and 2 show the footer and restore the item at the player's current index in its
		// own list; that index must be valid for that list. Any other state hides the footer.
		int playerStatus = mPlayer.getState();
		Log.d("DetailLikeSpecialActyTAG", "playerStatus = " + playerStatus);
		// 停止状态时，隐藏底部视图
		if (playerStatus == 2
				|| playerStatus == 1) {
			showFooterView();
			int lastPos = mPlayer.getCurrentPos();
			Log.d("DetailLikeSpecialActyTAG", "lastPos = " + lastPos);
			mCurrentItem = mPlayer.getNewsList().get(lastPos);
			Log.d("DetailLikeSpecialActyTAG", "mCurrentItem = " + mCurrentItem);
			showItem(mCurrentItem, false);
		} else {
			hideFooterView();
		}
	}
	private void startLogoAnim() {
		// Ten turns (3600 degrees) about the view's centre over 100000 ms is 36 degrees per
		// second, one turn every 10 seconds; a repeat count of -1 repeats it forever.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 3600,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(-1);
		rotateAnimation.setDuration(100000);
		rotateAnimation.setAnimationListener(new SpinAnimationListener(this));
		mLogoView.startAnimation(rotateAnimation);
	}

	private void playCurrentItem() {
		Intent intent = new Intent();
		// Opens FullPlayActy for the current item, sliding it up with no exit animation.
		intent.setClass(context, FullPlayActy.class);
		intent.putExtra("current_item", mCurrentItem);
		context.startActivity(intent);
		overridePendingTransition(R.anim.push_up_in, 0);
	}
	private void handlePauseClicked(){
		// Paused resumes and playing pauses; any other state starts the current item's url afresh.
		if (mPlayer.getState() == MusicPlayer.STATE_PAUSED) {
			mPlayer.play();
			mPauseButton.setImageResource(R.drawable.b_play_playing);
		} else if (mPlayer.getState() == MusicPlayer.STATE_PLAYING) {
			mPlayer.pause();
			mPauseButton.setImageResource(R.drawable.b_play_pause);
		}else{
			mPlayer.playUrl(mCurrentItem.url);
			mPauseButton.setImageResource(R.drawable.b_play_playing);
		}
	}
	private void handleNexClicked(){
		int lastPos = mPlayer.getCurrentPos();
		CopyOnWriteArrayList<BeanNews> list = mPlayer.getNewsList();
		// Stops at the end, e.g. with 5 items and index 4, 4 >= 4 returns; with index 2 it plays
		// 3. An empty list gives -1, so it also returns.
		if(lastPos >= list.size()-1){
			Log.d("DetailLikeSpecialActyTAG", "handleNexClicked it's the last item");
			return;
		}
		mNeedAutoNext = true;
		mCurrentItem = list.get(lastPos + 1);
		reportPlay(lastPos + 1);
	}
	private void handlePreClicked(){
		int lastPos = mPlayer.getCurrentPos();
		CopyOnWriteArrayList<BeanNews> list = mPlayer.getNewsList();
		// Returns at the first item or on an empty list; otherwise it plays the item one place
		// earlier.
		if(lastPos == 0 || list.size() == 0){
			Log.d("DetailLikeSpecialActyTAG", "handleNexClicked it's the last item");
			return;
		}
		mNeedAutoNext = true;
		mCurrentItem = list.get(lastPos - 1);
		reportPlay(lastPos -1);
	}
	void loadPlaylistAndPlacePlayer(){
		// Called from onCreate and onResume, so the task runs again each time the page returns to
		// the foreground.
		mLayoutX = -1;
		new LayoutPositionTask(this)
		.executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool);
	}
	void initializeTouchHandler(){
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// The draggable view gets the screen width and height in pixels.
		mTouch.setOnTouchListener(new LikeDragTouchListener(this, screenWidth, screenHeight));
	}
	void parkPlayerAsync(){
		// Runs DetailLikeSpecialSaveTask as a plain Runnable on the fixed pool, off the main
		// thread.
		DownloadStorageUtils.sFixedThreadPool
				.execute(new DetailLikeSpecialSaveTask(this));
	}
	@Override
	public void onClick(View view) {
		// Handles only the ids listed below; clicks on other registered views fall through and do
		// nothing.
		switch (view.getId()) {
			case R.id.back:// 返回
				finish();
				break;
			case R.id.has_new_content:
				openAlbumDetail();
				break;
			case R.id.downloaded:
				showDownloadedTab();
				break;
			case R.id.downloading:
				showDownloadingTab();
				break;
			case R.id.play_logo:
				playCurrentItem();
				break;
			case R.id.sp_control_pre:
				handlePreClicked();
				break;
			case R.id.sp_control_play:
				handlePauseClicked();
				break;
			case R.id.sp_control_next:
				handleNexClicked();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("DetailLikeSpecialActyTAG", "onCreate");
		
		// The album must be in the "data" extra, because initViews and getListData read it
		// straight away.
		mSpecialItem = getIntent().getParcelableExtra("data");
		Log.d("DetailLikeSpecialActyTAG", "mSpecialItem = " + mSpecialItem);
		// 页面
		mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Captured once per activity and sent as the page begin time in every play record.
		mStartCountTime = mSimpleDateFormat.format(System.currentTimeMillis());

		// Must come before initViews, whose findViewById calls need the content view.
		setContentView(R.layout.like_special_list);
		context = this;
		netSwitch = new TrafficCache(context);
		mPlayer = MusicPlayer.getInstance();
		mImageLoader = new SmartImageDownLoader(context);
		initViews();
		// Runs after initViews because it shows mLoadingdialog, which initViews creates.
		getListData();
		registerDownloadReceiver();
		mSp = getSharedPreferences("car_app",
				Context.MODE_PRIVATE);
		loadPlaylistAndPlacePlayer();
		initializeTouchHandler();
		
	}


	/**
	 * Built while the activity's fields are set up; it is registered in onCreate and unregistered
	 * in onDestroy.
	 */
	BroadcastReceiver downloadReceiver = new DownloadReceiver2(this);

	@Override
	protected void onDestroy() {
		unregisterDownloadReceiver();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Log.d("DetailLikeSpecialActyTAG", "position = " + position + ", currentPage = "
				+ mCurrentTab);
		// 列表头部不是节目
		if (position < 1) {
			return;
		}
		// 当前为已下载tab
		if (mCurrentTab == 0) {
			// Subtracts one for the header row, e.g. list position 3 is index 2 of the downloaded
			// list.
			int newPos = position - 1;
			/*
			 * 设置播放列表
			 */
			mPlayer.setNewsList(mDownloadedList);
			mCurrentItem = mDownloadedList.get(newPos);
			Log.d("DetailLikeSpecialActyTAG", "item = " + mCurrentItem);
			reportPlay(newPos);
		} else {
			/*
			 * mCurrentTab 为1 下载中
			 */
			playItem(position - 1);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("DetailLikeSpecialActyTAG", "onNewIntent");
		super.onNewIntent(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		loadPlaylistAndPlacePlayer();
	}
	@Override
	protected void onStart() {
		// Each time the page becomes visible, the footer is rebuilt from the shared player's
		// current state.
		singleFragement();
		super.onStart();
	}
	@Override
	protected void onStop() {
		// Each time the page stops, DetailLikeSpecialSaveTask is run.
		parkPlayerAsync();
		super.onStop();
	}

}
