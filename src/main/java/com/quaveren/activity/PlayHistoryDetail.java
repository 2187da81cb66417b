/*
 * An Android activity that plays one audio article from a list handed over in the launching
 * intent. It shows the article's text, counts and images, and lets the user play or pause, step
 * through the list, add or remove a favourite, and share to WeChat or QQ. The item comes in
 * through the intent extras "data", "root" and "index". showNews plays it through the shared
 * MusicPlayer singleton, fills the views and posts a detail request, and each user action is
 * logged through RecordOperationMain with the page's begin time. Lifecycle callbacks and goToHome
 * keep a static state (-1, 0 or 1). Receivers are registered in onCreate or onStart and released
 * in onDestroy or onStop, so each pair must stay matched.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beans.BeanNews;
import com.beans.ConfigMsg;
import com.beans.HistoryDetail;
import com.beans.RootAllData;
import com.car.app.voicenews.wxapi.ShareConstant;
import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.example.service.HLHomeKeyEventBroadCastReceiver;
import com.example.service.PlayDetailPhoneStateReceiver;
import com.example.topnewgrid.view.PopupListener;
import com.example.topnewgrid.view.SharePopup;
import com.example.utils.DateUtils;
import com.example.utils.MusicPlayer;
import com.example.utils.PlayerListener;
import com.example.utils.logupload.uploadParamsEvent;
import com.google.gson.Gson;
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
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;
import com.smart.view.SmartViewHelper;
import com.smart.view.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlayHistoryDetail extends Activity implements View.OnClickListener,ShareConstant{
	/**
	 * Static, so other components can read the page state without a reference to the activity;
	 * touch it only through the synchronized accessors so that writes from lifecycle callbacks and
	 * reads elsewhere see each other.
	 */
	private static int currentState=-1;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the instance being
	 * destroyed, so a newer instance created first is not wiped out.
	 */
	public static Activity currentActivity=null;
	/**
	 * Sent as a global broadcast after every favourite or unfavourite tap in onClick.
	 */
	public static String changeStateAction="CHANGE_STATE";
	public static String changeStateByCancelHistoryAction="CHANGE_STATE_BY_CANCEL_HISTORY";//取消收藏动作

	/**
	 * 获取状态
	 * -1为退出
	 * 0为正常
	 * 1为按下home键
	 * @return
	 */
	public synchronized static int getState(){
		return currentState;
	}


	/**
	 * 设置当前状态
	 * @param currentState
	 */
	public synchronized static void setState(int currentState) {
		PlayHistoryDetail.currentState = currentState;
	}

	/**
	 * Appends the current time in milliseconds so each call gives a different string; for example,
	 * "text" at millisecond 12345 gives "text12345", and a null base gives just "12345".
	 */
	private String appendTimestamp(String base) {
		if (base == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return base + System.currentTimeMillis();
	}

	/**
	 * The Tencent instance is created on first use and reused after that. The share call runs on
	 * its own thread so the UI thread stays free while the progress dialog shows; onResume and
	 * onActivityResult close that dialog when the user comes back to this activity.
	 */
	private void sendQqShare(Bundle bundle) {
		if (tencent == null) {
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		}
		shareDialog = new SmartEasyDiag(this, "分享中...");
		shareDialog.show();
		new Thread(new QqShareTask(this,bundle)).start();
	}

	/**
	 * Builds a WeChat webpage message, sends it, logs the attempt and returns what sendReq
	 * returned. isTimeLine picks the timeline scene and puts the summary in the title; otherwise
	 * the summary goes to a chat session as the description. weixinApi must already exist, so
	 * registerShareReceivers has to run first.
	 */
	final boolean shareToWeixin(boolean isTimeLine) {
		WXWebpageObject webObj = new WXWebpageObject();
		// When no share URL was configured, a fixed address is used so the message always has a
		// link.
		if(TextUtils.isEmpty(shareUrl)){
			webObj.webpageUrl = "http://share.example";
		}else{
			webObj.webpageUrl = shareUrl;
		}
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webObj;
		if(isTimeLine){
			msg.title = shareSummary;
		}else{
			msg.description = shareSummary;
		}
		if(TextUtils.isEmpty(shareSummary)){

		}
		// The thumbnail is the app icon, decoded fresh on each share.
		Bitmap thumb=BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id gets a timestamp so each request carries its own id.
		req.transaction = appendTimestamp("text");
		req.message = msg;
		req.scene = isTimeLine?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
		boolean res=weixinApi.sendReq(req);
		SLog.printRed("-------send--------func_SendToWeiXin---->"+res);
		String time=dateFormat.format(System.currentTimeMillis());
		int action=OperationId.SHARE_WEIXIN;
		// The logged operation depends on the result: SHARE_FWEIXIN when sendReq reported true,
		// SHARE_WEIXIN otherwise.
		if(res){
			action=OperationId.SHARE_FWEIXIN;
		}else{
			action=OperationId.SHARE_WEIXIN;
		}
		// Logging pattern used across this class: a new RecordOperationMain for each event, tagged
		// with this page, the page begin time and the item's title and id, then recorded with an
		// operation id, the id as text and the same timestamp as both start and end.
		RecordOperationMain rom=new RecordOperationMain(this);
		rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
		rom.setpBeginTime(beginTimeText);
		rom.setMusicName(currentNews.title);
		rom.setMusicId(currentNews.id);
		rom.record(this, action, currentNews.id+"", time, time);
		return res;


	}

	/**
	 * Paired with registerHomeKeyReceiver in onStart. Android throws IllegalArgumentException when
	 * a receiver that is not registered is unregistered, so calls must alternate start, stop,
	 * start.
	 */
	private void unregisterHomeKeyReceiver() {
		context.unregisterReceiver(homeKeyReceiver);
	}

	/**
	 * Two receivers: the system PHONE_STATE broadcast at the highest priority, and the app's own
	 * "HIS_PHONE_ACTION". onDestroy releases both.
	 */
	private void registerPhoneReceivers() {
		IntentFilter f=new IntentFilter();
		f.addAction("android.intent.action.PHONE_STATE");
		f.setPriority(Integer.MAX_VALUE);//设置最高优先级
		registerReceiver(phoneStateReceiver, f);
		registerReceiver(phoneReceiver, new IntentFilter("HIS_PHONE_ACTION"));
	}

	private void unregisterPhoneReceiver(){
		context.unregisterReceiver(phoneStateReceiver);
	}

	/**
	 * Posts an article detail request for the current item. The reply is parsed as HistoryDetail
	 * and handed to PlayHistoryDetailCallBack. currentNews must not be null.
	 */
	private void loadDetail() {
		RootParams params=new RootParams("article","detail");
		params.addParams("articleId", currentNews.id);
		httpUtils.sendPost(context, params, new PlayHistoryDetailCallBack(this), HistoryDetail.class);
	}


	/**
	 * 停止进度时钟
	 */
	void stopProgressTimer(){
		// Hides the collect toast, then cancels and nulls both the task and the timer. A cancelled
		// Timer or TimerTask cannot be scheduled again, so the nulls make startProgressTimer build
		// fresh ones.
		try {
			hideToast();
			if (progressTask != null){
				progressTask.cancel();
				progressTask = null;
			}
			if (progressTimer != null) {
				progressTimer.cancel();
				progressTimer.purge();
				progressTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void updateViewState(View view,boolean state){

	}

	/**
	 * A null item is ignored. Otherwise it becomes currentNews, playback starts from its URL, the
	 * button shows the pause icon, the text views and images are filled, a detail request is
	 * posted and PLAY is logged. detailLoaded turns true as soon as the request is sent, not when
	 * the reply arrives, which opens prev and next again.
	 */
	void showNews(BeanNews news){
		if(news!=null){
			currentNews=news;
			player.playUrl(news.url);
			playButton.setImageResource(R.drawable.ic_play_state_pause);
			SmartViewHelper.setValueToView(findViewById(R.id.title), currentNews.title);
			SmartViewHelper.setValueToView(findViewById(R.id.likedCount), currentNews.count+"");
			SmartViewHelper.setValueToView(findViewById(R.id.likeCount), currentNews.likeCount+"");
			SmartViewHelper.setValueToView(findViewById(R.id.likedcountCollect), currentNews.likeCount+"");
			SmartViewHelper.setValueToView(findViewById(R.id.detailContent), currentNews.content+"");
			SmartViewHelper.setValueToView(findViewById(R.id.source), currentNews.source+"");
			int realHeight=DensityUtil.dip2px(context, 140);
			// The cover spans the full screen width at a fixed 140dp height, which replaces the
			// height onCreate set.
			coverImage.getLayoutParams().width=DensityUtil.ScreenWidth(context);
			coverImage.getLayoutParams().height=realHeight;
			coverImage.setLayoutParams(coverImage.getLayoutParams());
			imageDownloader.downloadImage(currentNews.coverPic, coverImage, -1);
			imageDownloader.downloadImage(currentNews.smallPic, smallImage, DensityUtil.dip2px(context, 100));
			// Placeholder text shown while the detail request started on the next line is pending.
			SmartViewHelper.setValueToView(findViewById(R.id.detailContent), "载入中...");
			loadDetail();
			String ctime=dateFormat.format(System.currentTimeMillis());
			RecordOperationMain rom=new RecordOperationMain(this);
			rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			rom.setpBeginTime(beginTimeText);
			rom.setMusicName(currentNews.title);
			rom.setMusicId(currentNews.id);
			rom.record(this, OperationId.PLAY, currentNews.id+"", ctime, ctime);
			detailLoaded=true;
		}

	}

	/**
	 * isSuccess true shows the "added to favourites" text, false the "favourite removed" text;
	 * stopProgressTimer hides the overlay through hideToast.
	 */
	void showCollectToast(boolean isSuccess){
		toastView.setVisibility(View.VISIBLE);
		if(isSuccess){
			toastText.setText("收藏成功！");
		}else{
			toastText.setText("取消收藏成功！");
		}
	}

	/**
	 * One receiver handles two local actions, "SHARE_WEIXIN" and "DISS_KEY_BOARD". The WeChat API
	 * object is created and registered here, and onDestroy unregisters shareReceiver from the same
	 * LocalBroadcastManager.
	 */
	void registerShareReceivers() {
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(shareReceiver, new IntentFilter(
				"SHARE_WEIXIN"));
		localBroadcastManager.registerReceiver(shareReceiver, new IntentFilter(
				"DISS_KEY_BOARD"));
		weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		weixinApi.registerApp("YOUR_WX_APP_ID");
	}

	/**
	 * Posts a saveProgress request for the given article with progress 0 and flag 3. The reply
	 * goes to PlayHistoryEmptyCallBack with no result class.
	 */
	void saveProgress(int id){
		RootParams params=new RootParams("article","saveProgress");
		params.addParams("articleId", id);
		params.addParams("progress", 0);
		params.addParams("flag", 3);
		httpUtils.sendPost(context, params, new PlayHistoryEmptyCallBack(this), null);
	}

	/**
	 * Logs PASS for the item being left, with its progress divided by 1000 and truncated (95500
	 * becomes 95), and only then calls showNews. Swapping the two steps would log the new item
	 * instead.
	 */
	void playNews(BeanNews news){
		String ctime=dateFormat.format(System.currentTimeMillis());
		RecordOperationMain rom=new RecordOperationMain(this);
		rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
		rom.setpBeginTime(beginTimeText);
		rom.setMusicName(currentNews.title);
		rom.setMusicId(currentNews.id);
		rom.setMusicPro(currentNews.getProgress()/1000);
		rom.record(this, OperationId.PASS, currentNews.id+"", ctime, ctime);
		showNews(news);
	}

	/**
	 * Stops any running timer first, so at most one runs at a time, shows the toast, then
	 * schedules the task to run after one second and every second after that.
	 */
	void startProgressTimer(boolean isSuccess){
		try {
			stopProgressTimer();
			showCollectToast(isSuccess);
			if (progressTask == null)
				progressTask = new PlayHistoryProgressTask(this);
			if (progressTimer == null) {
				progressTimer = new Timer();
				progressTimer.schedule(progressTask, 1000, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the QQ share bundle from the share fields (defaults, or values from the stored config
	 * loaded in onCreate) and starts the share. SHARE_QQ is logged right after the background
	 * share thread starts, so the log does not depend on whether the share succeeds.
	 */
	void shareToQq() {
		Bundle params=new Bundle();
		params.putInt("req_type", shareType);		 
		params.putString("title", shareTitle);
		params.putString("summary", shareSummary);
		params.putString("imageUrl", sharePicUrl); 
		params.putString("imageUrl", sharePicUrl);
		params.putString("targetUrl", shareTargetUrl); 
		sendQqShare(params);
		String time=dateFormat.format(System.currentTimeMillis());
		RecordOperationMain rom=new RecordOperationMain(this);
		rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
		rom.setpBeginTime(beginTimeText);
		rom.setMusicName(currentNews.title);
		rom.setMusicId(currentNews.id);
		rom.record(this, OperationId.SHARE_QQ, currentNews.id+"", time, time);
	}

	/**
	 * Sets state 1 before launching the home screen. The activity is left in the background and
	 * not finished, so playback carries on.
	 */
	void goToHome() {
		Log.d("PlayHistoryDetailTAG", "smallMain");
		PlayHistoryDetail.setState(1);
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startActivity(startMain);
	}

	/**
	 * ACTION_CLOSE_SYSTEM_DIALOGS is sent by the system when the home key is pressed, among other
	 * cases. Registered in onStart.
	 */
	void registerHomeKeyReceiver() {
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(homeKeyReceiver, filter);
	}

	//保存最后查看的内容
	final String lastFindKey="key_last_find";
	/**
	 * Stores the current item as Gson JSON under lastFindKey in TrafficCache so restoreLastFind
	 * can rebuild the page. Does nothing when currentNews is null, and any exception is printed
	 * and swallowed.
	 */
	void saveLastFind(){
		try{
			if(currentNews!=null){
				String jsonText=new Gson().toJson(currentNews);
				cacheStore.saveCacheData(lastFindKey, jsonText);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}
	//恢复最后查看的内容到界面
	void restoreLastFind(){
		// A non-empty cached JSON replaces currentNews; with no cache the item set in onCreate
		// stays. The views are then filled much as in showNews, but images load through
		// ImageLoader with displayOptions. The player is not called, PLAY is not logged and
		// detailLoaded is not set. updateNavButtons needs rootData, and any exception here is only
		// printed.
		try{
			String jsonText=cacheStore.getCacheString(lastFindKey);
			if(!TextUtils.isEmpty(jsonText)){
				currentNews=new Gson().fromJson(jsonText, BeanNews.class);
			}
			if(currentNews!=null){
				updateNavButtons();
				Log.d("PlayHistoryDetailTAG", "findBean.count:"+currentNews.count);
				Log.d("PlayHistoryDetailTAG", "findBean.likeCount:"+currentNews.likeCount);
				playButton.setImageResource(R.drawable.ic_play_state_pause);
				SmartViewHelper.setValueToView(findViewById(R.id.title), currentNews.title);
				SmartViewHelper.setValueToView(findViewById(R.id.likedCount), currentNews.count+"");
				SmartViewHelper.setValueToView(findViewById(R.id.likeCount), currentNews.likeCount+"");

				SmartViewHelper.setValueToView(findViewById(R.id.likedcountCollect), currentNews.likeCount+"");
				SmartViewHelper.setValueToView(findViewById(R.id.detailContent), currentNews.content+"");
				SmartViewHelper.setValueToView(findViewById(R.id.source), currentNews.source+"");
				int realHeight=DensityUtil.dip2px(context, 140);
				coverImage.getLayoutParams().width=DensityUtil.ScreenWidth(context);
				coverImage.getLayoutParams().height=realHeight;
				coverImage.setLayoutParams(coverImage.getLayoutParams());
				ImageLoader.getInstance().displayImage(currentNews.coverPic, coverImage,displayOptions);
				ImageLoader.getInstance().displayImage(currentNews.smallPic, smallImage,displayOptions);
				SmartViewHelper.setValueToView(findViewById(R.id.detailContent), "载入中...");
				loadDetail();
			}
		}catch(Exception e){
			e.printStackTrace();
		}


	}

	/**
	 * Sets state -1 and stops the shared player before finishing, so playback ends along with the
	 * page.
	 */
	void exitPage(){
		setState(-1);
		if(player!=null){
			player.stop();
		}
		finish();
	}

	/**
	 * 喜欢按钮
	 */
	View likeView=null;
	/**
	 * 已喜欢按钮
	 */
	View likedView=null;
	/**
	 * 收藏提示信息窗口
	 */	
	TextView toastText=null;
	TextView titleView=null;
	/**
	 * 播放上一首按钮
	 */
	ImageView prevButton = null;
	/**
	 * 播放按钮
	 */
	ImageView playButton = null;
	/**
	 * 播放下一首按钮
	 */
	ImageView nextButton = null;
	/**
	 * 收藏按钮
	 */
	ImageView collectButton = null;
	/**
	 * 已收藏按钮
	 */
	ImageView collectedButton = null;

	/**
	 * 分享按钮
	 */
	ImageView shareButton = null;

	/**
	 * 初始化各组件
	 */
	void initViews(){
		// Runs after setContentView. Both like views and both collect buttons go to onClick, which
		// shows one of each pair and hides the other.
		toastView=findViewById(R.id.toast);
		toastText=(TextView)findViewById(R.id.toastText);
		collectButton=(ImageView)findViewById(R.id.collect_button);
		collectedButton=(ImageView)findViewById(R.id.collected_button);
		nextButton=(ImageView)findViewById(R.id.next_button);
		playButton=(ImageView)findViewById(R.id.play_button);
		prevButton=(ImageView)findViewById(R.id.prev_button);
		likeView=findViewById(R.id.likeCount);
		likedView=findViewById(R.id.likedcountCollect);
		shareButton=(ImageView)findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);		
		prevButton.setOnClickListener(this);
		likeView.setOnClickListener(this);
		likedView.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		collectedButton.setOnClickListener(this);
		listView=(ListView)findViewById(R.id.listView);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		titleView=(TextView)findViewById(R.id.titleView);
		findViewById(R.id.title_right).setOnClickListener(this);

		titleView.setText("音频详情");
		findViewById(R.id.back).setOnClickListener(
				new View.OnClickListener(){

					@Override
					public void onClick(View v) {				
						// The list comes back to the caller as the result, so changes made while
						// on this page are passed back; the hardware back key goes through
						// onBackPressed and sets no result.
						Intent intent=new Intent();
						intent.putExtra("rootData",rootData);
						setResult(RESULT_OK,intent);
						exitPage();
					}

				});
	}



	void hideToast(){
		toastView.setVisibility(View.GONE);
	}

	/**
	 * 更新上一首和下一首按钮状态
	 */
	void updateNavButtons() {		
		// Sets the nav buttons from index and list size. Example with 3 items: index 2 hides next
		// and shows prev; index 0 shows next and hides prev; index 1 changes nothing. With 1 item
		// the first branch runs, then the last branch hides both. rootData.allList must not be
		// null.
		if(index==rootData.allList.size()-1){
			nextButton.setVisibility(View.INVISIBLE);
			updateViewState(nextButton, false);		
			updateViewState(prevButton, true);
			prevButton.setVisibility(View.VISIBLE);
		}
		if(index<rootData.allList.size() && rootData.allList.size()>1 && index==0){
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.INVISIBLE);		
			updateViewState(prevButton, false);	
			updateViewState(nextButton, true);			
		}	
		if (rootData.allList.size() == 1) {
			nextButton.setVisibility(View.INVISIBLE);
			prevButton.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Coming back to this activity from another one closes the share progress dialog if it is
	 * still showing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 		
		try {
			if (shareDialog != null && shareDialog.isShowing()) {
				shareDialog.dismiss();
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exitPage();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_right:{
			Intent intent=new Intent(context,UserSetingSys.class);
			context.startActivity(intent);
		}break;
		case R.id.shareBtn:{
			// The popup closes when either the local flag or the popup's own isShowing says it is
			// open; otherwise it opens anchored to player_layout and the flag is set.
			if(sharePopupShowing && sharePopup!=null){
				sharePopupShowing=false;
				sharePopup.dismissPopup();
			}else if(sharePopup.isShowing){
				sharePopupShowing=false;
				sharePopup.dismissPopup();
			}else{
				sharePopupShowing=true;
				sharePopup.showAt(findViewById(R.id.player_layout));
			}
		}break;
		// The icon and the count view both add a favourite. The UI flips at once, before any
		// server reply. Only the id and title are sent, with mode 1 here and mode 3 for removal,
		// and FavoriteCallback gets true or false to match.
		case R.id.collect_button:
		case R.id.likeCount:{
			likedView.setVisibility(View.VISIBLE);
			likeView.setVisibility(View.GONE);
			collectButton.setVisibility(View.GONE);
			collectedButton.setVisibility(View.VISIBLE);
			BeanNews news=new BeanNews();
			news.id=currentNews.id;
			news.title=currentNews.title;
			LikeHelper.sendLike(news, 1, true, context, new FavoriteCallback(this,true), beginTimeText, RecordOperationMain.AUDIO_DETAIL_PAGE);
			context.sendBroadcast(new Intent(changeStateAction));
		}break;
		case R.id.collected_button:
		case R.id.likedcountCollect:{
			collectButton.setVisibility(View.VISIBLE);
			collectedButton.setVisibility(View.GONE);
			likedView.setVisibility(View.GONE);
			likeView.setVisibility(View.VISIBLE);
			BeanNews news=new BeanNews();
			news.id=currentNews.id;
			news.title=currentNews.title;
			LikeHelper.sendLike(news, 3, true, context, new FavoriteCallback(this,false), beginTimeText, RecordOperationMain.AUDIO_DETAIL_PAGE);
			context.sendBroadcast(new Intent(changeStateAction));
		}break;	
		case R.id.prev_button:
		{
			// Prev only works once detailLoaded is true. It is cleared right away so repeated taps
			// are ignored until showNews sets it again. index never drops below 0, so a tap at the
			// first item plays item 0 again.
			if(detailLoaded){
				navigating=true;
				detailLoaded=false;
				if(index>0){
					index--;
				}
				if(index<rootData.allList.size()){
					playNews(rootData.allList.get(index));
					prevButton.setVisibility(View.VISIBLE);
					updateViewState(prevButton, true);
				}else{
					prevButton.setVisibility(View.INVISIBLE);
					updateViewState(prevButton, false);
				}						
				// After stepping, index 0 in a list of 2 or more shows next and hides prev; any
				// other index keeps prev visible. Example with 3 items: index 1 becomes 0, item 0
				// plays, next shows and prev hides.
				if(index<rootData.allList.size() && rootData.allList.size()>1){
					if(index==0){
						nextButton.setVisibility(View.VISIBLE);
						prevButton.setVisibility(View.INVISIBLE);	
						updateViewState(prevButton, false);		
						updateViewState(nextButton, true);			
					}else{		
						updateViewState(prevButton, true);
						prevButton.setVisibility(View.VISIBLE);
					}
				}		
			}
		}break;
		case R.id.play_button:
		{
			// Paused resumes and logs PLAY with the progress; playing pauses and logs PAUSE. Any
			// other player state plays the current URL from the start and logs nothing.
			if(player.getState()==MusicPlayer.STATE_PAUSED){
				player.play();
				playButton.setImageResource(R.drawable.ic_play_state_pause);
				String ctime=dateFormat.format(System.currentTimeMillis());
				RecordOperationMain rom=new RecordOperationMain(this);
				rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
				rom.setpBeginTime(beginTimeText);
				rom.setMusicName(currentNews.title);
				rom.setMusicId(currentNews.id);
				rom.setMusicPro(currentNews.getProgress()/1000);
				rom.record(this, OperationId.PLAY, currentNews.id+"", ctime, ctime);
			}else if(player.getState()==MusicPlayer.STATE_PLAYING){
				player.pause();
				playButton.setImageResource(R.drawable.ic_play_state_play);
				String ctime=dateFormat.format(System.currentTimeMillis());
				RecordOperationMain rom=new RecordOperationMain(this);
				rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
				rom.setpBeginTime(beginTimeText);
				rom.setMusicName(currentNews.title);
				rom.setMusicId(currentNews.id);
				rom.setMusicPro(currentNews.getProgress()/1000);
				rom.record(this, OperationId.PAUSE, currentNews.id+"", ctime, ctime);
			}else{
				player.playUrl(currentNews.url);
				playButton.setImageResource(R.drawable.ic_play_state_pause);
			}
		} break;
		case R.id.next_button:{
			// Same gate as prev. index grows by one only while below the size, and playNews runs
			// only when the new index is a valid position; otherwise next is hidden. Example with
			// 3 items: index 1 becomes 2, item 2 plays, next hides and prev shows.
			if(detailLoaded){
				navigating=true;
				detailLoaded=false;
				if(index<rootData.allList.size()){
					index++;
				}
				if(index<rootData.allList.size()){
					playNews(rootData.allList.get(index));
					nextButton.setVisibility(View.VISIBLE);
					updateViewState(nextButton, true);
				}else{
					nextButton.setVisibility(View.INVISIBLE);
				}			
				if(index<rootData.allList.size() && rootData.allList.size()>1){
					if(index==(rootData.allList.size()-1)){
						nextButton.setVisibility(View.INVISIBLE);
						updateViewState(nextButton, false);
						updateViewState(prevButton, true);
						prevButton.setVisibility(View.VISIBLE);
					}else{
						updateViewState(prevButton, true);
						prevButton.setVisibility(View.VISIBLE);
					}								
				}
			}
		} break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_history_detail);	
		// dateFormat and beginTimeText must be set before anything logs, because every record call
		// formats with dateFormat and carries beginTimeText.
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		beginTimeText=dateFormat.format(System.currentTimeMillis());
		context=this;
		currentActivity=this;
		try {
			imageDownloader=new SmartImageDownLoader(context);
			if(sharePopup==null){
				sharePopup=new SharePopup(this);
				sharePopup.setListener(sharePopupListener);
			}
			carApp = (CarApp) getApplication();
			className = getClass().getName();
			configStore=new LogUploadCache(context);
			// Share URL, target, picture and summary from the stored config replace the defaults
			// in the field declarations.
			if(configStore.getShareBean()!=null){
				ConfigMsg config=configStore.getShareBean();
				shareUrl=config.shareURL;
				shareTargetUrl=config.shareURL;
				sharePicUrl=config.sharePic;
				shareSummary=config.shareMsg;
			}

			// The player is a singleton, so setting the listener here sends its callbacks to this
			// latest instance.
			player=MusicPlayer.getInstance();		
			player.setListener(playerListener);
			Intent intent=getIntent();
			Bundle bundle = intent.getExtras();
			Log.d("PlayHistoryDetailTAG", "bundle = " + bundle.toString());
			if(intent.getParcelableExtra("data")!=null){
				currentNews=(BeanNews)intent.getParcelableExtra("data");
			}
			rootData=(RootAllData)intent.getParcelableExtra("root");
			// index is the position of the passed item in rootData.allList, 0 when the extra is
			// missing.
			index=intent.getIntExtra("index", 0);
			Log.d("PlayHistoryDetailTAG", "index ="+index);
			Log.d("PlayHistoryDetailTAG", "rootData ="+rootData);
			Log.d("PlayHistoryDetailTAG", "findBean =" + currentNews);
			coverImage=(ImageView)findViewById(R.id.coverImage);
			smallImage=(ImageView)findViewById(R.id.smallImage);
			detailLayout=findViewById(R.id.detailLayout);
		} catch (Exception e1) {
			e1.printStackTrace();
		}	
		// These calls run outside the try, so the share receivers and WeChat API are set up even
		// if reading the extras failed.
		registerShareReceivers();
		cacheStore = new TrafficCache(context);
		createTime = System.currentTimeMillis();
		uploadParams.pBeginTime = DateUtils.getNowTime();
		loadingDialog = new SmartEasyDiag(this, "数据载入中...");
		sharedPrefs = context.getSharedPreferences("car_app",
				MODE_PRIVATE);
		// initViews has to come before the block below, which uses the buttons and like views.
		initViews();
		if(currentNews!=null){
			// Cover height is half the screen width minus 10dp. For example, on a 1080-px-wide
			// screen where 10dp is 30px, that gives 540 - 30 = 510 px; showNews later resizes it
			// to 140dp.
			imageHeight=DensityUtil.ScreenWidth(context)/2-DensityUtil.dip2px(context, 10);
			coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			coverImage.setImageResource(R.drawable.trans_img);
			coverImage.getLayoutParams().width=DensityUtil.ScreenWidth(context);
			coverImage.getLayoutParams().height=imageHeight;
			coverImage.setLayoutParams(coverImage.getLayoutParams());
			detailLayout.getLayoutParams().width=DensityUtil.ScreenWidth(context);;
			detailLayout.setLayoutParams(detailLayout.getLayoutParams());
			// The item is cached before playback so a later start with "isrestart" can restore it.
			saveLastFind();
			updateNavButtons();	
			// An item with id 0 skips the FULL_PLAY record and the saveProgress request.
			if(currentNews.id!=0){
				String ctime=dateFormat.format(System.currentTimeMillis());
				RecordOperationMain rom=new RecordOperationMain(this);
				rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
				rom.setpBeginTime(beginTimeText);
				rom.setMusicName(currentNews.title);
				rom.setMusicId(currentNews.id);
				rom.record(this, OperationId.FULL_PLAY, currentNews.id+"", ctime, ctime);
				saveProgress(currentNews.id);
			}
			showNews(currentNews);			
			// like 0 shows the not-favourited pair of views; any other value shows the favourited
			// pair.
			if(currentNews.like==0){
				collectButton.setVisibility(View.VISIBLE);
				collectedButton.setVisibility(View.GONE);
				likedView.setVisibility(View.GONE);
				likeView.setVisibility(View.VISIBLE);
			}else{
				likedView.setVisibility(View.VISIBLE);
				likeView.setVisibility(View.GONE);
				collectButton.setVisibility(View.GONE);
				collectedButton.setVisibility(View.VISIBLE);
			}

		}

		registerPhoneReceivers();
		// Paired with onPageEnd under the same page name in onDestroy.
		TCAgent.onPageStart(context, "音频详情");
	}

	@Override
	protected void onDestroy() {
		if (currentActivity == this) currentActivity = null;
		Log.d("PlayHistoryDetailTAG", "onDestroy called");
		setState(-1);
		// All three unregisters share one try, so an exception from one skips the ones after it,
		// and the exception is dropped without logging. The home key receiver is released in
		// onStop instead.
		try{
			localBroadcastManager.unregisterReceiver(shareReceiver);
			unregisterPhoneReceiver();
			context.unregisterReceiver(phoneReceiver);
		}catch(Exception e){

		}


		TCAgent.onPageEnd(context, "音频详情");
		super.onDestroy();
	}	
	@Override
	protected void onRestart() {
		// Coming back after a stop puts the state back to normal (0).
		setState(0);
		super.onRestart();
	}
	@Override
	protected void onResume() {
		// Closes any share dialog left from a share flow and resumes image loading.
		super.onResume();	
		try {
			if (shareDialog != null && shareDialog.isShowing()) {
				shareDialog.dismiss();
			}
			ImageLoader.getInstance().resume();
		} catch (Exception ee) {
			ee.printStackTrace();
		}

	}
	@Override
	protected void onStart() {
		super.onStart();
		// Registered on every start to match the unregister in onStop.
		registerHomeKeyReceiver();
		try{
			// The "isrestart" extra makes the page rebuild from the cached item instead of relying
			// only on the intent.
			isRestart=getIntent().getBooleanExtra("isrestart", false);
			if(isRestart){
				ToastUtils.showMsg(context, "small_main");
				restoreLastFind();
			}
		}catch(Exception e){
		}

		// uitls.isBackWork is a static flag set in onStop when the check there fails. RUN_WORK is
		// logged once on the next start, then the flag is cleared. currentNews must not be null
		// here.
		if(uitls.isBackWork){
			String ctime=dateFormat.format(System.currentTimeMillis());
			RecordOperationMain rom=new RecordOperationMain(this);
			rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			rom.setpBeginTime(beginTimeText);
			rom.record(this, OperationId.RUN_WORK, currentNews.id+"", ctime, ctime);
			uitls.isBackWork=false;
		}
	}

	@Override
	protected void onStop() {
		// Any stop sets state 1, the same value goToHome uses.
		PlayHistoryDetail.setState(1);
		unregisterHomeKeyReceiver();
		// When uitls.isRuning returns false for this activity, BACK_WORK is logged with an empty
		// id and the flag is set for onStart.
		if(!uitls.isRuning(PlayHistoryDetail.this)){
			String ctime=dateFormat.format(System.currentTimeMillis());
			RecordOperationMain rom=new RecordOperationMain(this);
			rom.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			rom.setpBeginTime(beginTimeText);
			rom.record(this, OperationId.BACK_WORK, "", ctime, ctime);
			uitls.isBackWork=true;
		}
		super.onStop();
	}

	ListView listView=null;
	NewsListAdapter newsAdapter=null;
	LogUploadCache configStore=null;
	View toastView=null;

	ArrayList<BeanNews>newsList=new ArrayList<BeanNews>();

	SharedPreferences sharedPrefs = null;
	Context context = null;
	SmartEasyDiag loadingDialog = null;
	String tabInitHint = "第一次初始化标签页面";
	CarApp carApp = null;
	LogUploadCache appHelper = CarApp.getShareInfo();
	

	long createTime = 0l;
	long lastTime = 0l;
	TrafficCache cacheStore = null;	

	ImageView coverImage=null;
	ImageView smallImage=null;

	MusicPlayer player=null;

	RootAllData rootData=null;
	/**
	 * Index into rootData.allList for currentNews, moved by the prev and next buttons.
	 */
	public int index=0;
	SmartImageDownLoader imageDownloader=null;



	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and images are cached in memory
	 * and on disk. Only restoreLastFind uses these options.
	 */
	DisplayImageOptions displayOptions =new DisplayImageOptions.Builder()
	.showImageOnLoading(0).showImageForEmptyUri(0).showImageOnFail(0)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.cacheInMemory(true).cacheOnDisc(true).build();


	/**
	 * Passed to the MusicPlayer singleton in onCreate.
	 */
	PlayerListener playerListener=new PlayHistoryPlayerListener(this);

	SmartEasyDiag shareDialog = null;
	BroadcastReceiver shareReceiver =new ShareKeyboardReceiver(this);
	private int shareType=1;

	LocalBroadcastManager localBroadcastManager = null;
	ArrayList<String> pendingList = new ArrayList<String>();
	Handler uiHandler =new ShareResultHandler2(this);

	Tencent tencent;

	private IWXAPI weixinApi;
	String shareUrl="http://www.baid.com";
	String sharePicUrl="http://oss.aliyuncs.com/axq/120_icon.png";
	String shareTargetUrl="http://share.example";
	String shareSummary = "快去下载听你妹";
	String shareTitle = "分享听你妹";


	String className = "";
	/**
	 * Registered in onStart and unregistered in onStop.
	 */
	HLHomeKeyEventBroadCastReceiver homeKeyReceiver =new HomeKeyListener(this);	
	boolean pendingFlag=false;


	/**
	 * Registered for "HIS_PHONE_ACTION" in registerPhoneReceivers and unregistered in onDestroy.
	 */
	BroadcastReceiver phoneReceiver =new PhoneStateReceiver2(this);


	int imageHeight=180;

	boolean isRestart=false;
	PlayDetailPhoneStateReceiver phoneStateReceiver = new PlayDetailPhoneStateReceiver();
	View detailLayout=null;

	SimpleDateFormat dateFormat=null;
	String beginTimeText="";


	private String pageTag = "";
	uploadParamsEvent uploadParams = new uploadParamsEvent();
	/**
	 * The timer and task are either both null or both live; startProgressTimer and
	 * stopProgressTimer manage them.
	 */
	Timer progressTimer=null;
	TimerTask progressTask=null;
	Handler progressHandler=new RefreshHandler(this);
	/**
	 * Item on screen: set from the intent, by showNews, or by restoreLastFind from the cache.
	 */
	BeanNews currentNews=null;
	SharePopup sharePopup=null;
	PopupListener sharePopupListener=new OptionClickListener(this);
	/**
	 * Kept in step with the share popup's visibility by the share button case in onClick.
	 */
	boolean sharePopupShowing=false;
	SmartHttpUtils httpUtils=SmartHttpUtils.getInst();
	boolean navigating=false;
	/**
	 * True once showNews has run for an item, and cleared by a prev or next tap, so stepping waits
	 * for the current item to be set up.
	 */
	boolean detailLoaded=false;
}
