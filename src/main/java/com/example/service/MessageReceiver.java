/*
 * Handles pass-through push messages. Each text message is parsed from JSON into a BeanPush. If
 * HomeMainPage or MusicPlayer reports playback, the pushed content is downloaded for later;
 * otherwise it goes to PushNewPlayService to play at once. mPushNews holds the latest parsed push
 * and is shared with DownloadCompleteReceiver, which finishes the download path by calling
 * goHomePage and unregDownloadReceiver.
 */
package com.example.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.beans.BeanPush;
import com.example.utils.MusicPlayer;
import com.google.gson.Gson;
import com.quaveren.activity.HomeMainPage;
import com.quaveren.service.PushNewPlayService;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.galdetec.download.utils.DownloadStorageUtils;

public class MessageReceiver extends XGPushBaseReceiver {
	private static final String TAG = "MessageReceiverTAG";
	/**
	 * Action of the broadcast built by sendPushBroad; receivers must filter on this exact string.
	 */
	public static final String MSG_KEY_action = "car_app_com.application_";
	// 推送消息
	BeanPush mPushNews = null;
	/**
	 * A single receiver object per MessageReceiver, so registration and unregistration both refer
	 * to the same instance.
	 */
	BroadcastReceiver mDownloadCompleteReceiver = new DownloadCompleteReceiver(this); //下载推送新闻的广播（如果当前app播放音乐）

	void regDownloadReceiver(Context ctx) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.galdetec.download.activities.DownloadListActivity");
			// The application context is used because a receiver's own context cannot register
			// receivers.
			ctx.getApplicationContext().registerReceiver(mDownloadCompleteReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void unregDownloadReceiver(Context ctx) {
		try {
			// Unregistering a receiver that is not registered throws, and the catch turns a repeat
			// call into just a printed stack trace.
			ctx.getApplicationContext().unregisterReceiver(mDownloadCompleteReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 注册结果的回调，注册成功时可取得token
	 */
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		
		Log.d(TAG, "onRegisterResult - errorCode:" + errorCode);
		String text = "";
		if (context == null || message == null) {
			return;
		}
		if (errorCode == 0) {
			text = message + "注册成功";
		    String token = message.getToken();
		    // 在这里拿token
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		
	}
	
	/**
	 * 反注册的回调
	 */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    	Log.d(TAG, "onUnregisterResult - errorCode:" + errorCode);
        String text = "";
        if(context == null){
            return;
        }
        if(errorCode != 0){
            text = "反注册失败" + errorCode;
        }
    }

	/**
	 * 设置标签的回调
	 */
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		Log.d(TAG, "onSetTagResult - errorCode:" + errorCode);
		String text = "";
		if(context == null){
            return;
        }
        if(errorCode == 0){
            text = "\"" + tagName + "\"设置成功";
        }else{
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }

	}

	/**
	 * 删除标签的回调
	 */
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		Log.d(TAG, "onSetTagResult - errorCode:" + errorCode + ", tagName = " + tagName);
		String text = "";
		if(context == null){
            return;
        }
        if(errorCode == 0){
            text = "\"" + tagName + "\"删除成功";
        }else{
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
	}

	/**
	 * 消息点击回调
	 */
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		try {
			message.getActionType();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通知展示
	 */
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult message) {
		
		Log.d(TAG, "onNotifactionShowedResult - notifiShowedRlt:" + message);
	}

	/**
	 * 透传消息的处理
	 */
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		Log.d(TAG, "onTextMessage - message:" + message);
		// getContent() is the raw JSON body that parseMsg decodes.
		parseMsg(context,message.getContent());
	}
	/**
	 * 处理推送消息
	 * @param ctx
	 * @param msg
	 */
	private void parseMsg(Context ctx,String msg){
		try {
			// The field is overwritten before dispatch, so a newer push replaces one still
			// downloading and DownloadCompleteReceiver then only accepts the newer URL; malformed
			// JSON throws before the assignment and leaves the old value, and Gson returns null
			// for empty input, which is skipped below.
			mPushNews = new Gson().fromJson(msg, BeanPush.class);
			Log.d(TAG, "BeanPush = " + mPushNews);
			if(mPushNews != null){
				hanldePushMessage(ctx,mPushNews);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "parseMsg exception:"+e.getMessage());
		}
	}
	/**
	 * 处理推送消息	
	 * 若正在播放，则下载推送的资讯；否则直接播放推送的资讯
	 * @param ctx
	 * @param push
	 */
	private void hanldePushMessage(Context ctx,BeanPush push){
		// Either player counts: for example, music playing while HomeMainPage is idle still routes
		// the push to the download path.
		if(HomeMainPage.isPlaying() || MusicPlayer.getInstance().isPlaying()) {
			Log.d(TAG, "receive push msg and app is playing");
			downloadPushNews(ctx,push);
		}
		else {
			Log.d(TAG, "receive push msg and app is not playing");
			playRemoteBriefNews(ctx,push);
		}
	}
	
	private void downloadPushNews(Context ctx,BeanPush push){
		//下载推送的资讯，
		{
			// A push without contentUrl is dropped on this path.
			if(!TextUtils.isEmpty(push.contentUrl)){
				if(!DownloadStorageUtils.hasExistFile(push.contentUrl)) {
					// The completion receiver is registered before the download service starts, so
					// the completion broadcast cannot arrive before anyone listens for it.
					regDownloadReceiver(ctx);
					Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
					intent.setPackage(ctx.getPackageName());
					intent.putExtra("type", 6);
					BeanNews b = new BeanNews();
					b.url = push.contentUrl;
					b.title = push.title;
					b.points = 0;
					b.id = 0;
					b.tagType = 1;
					intent.putExtra("item", b);
					ctx.startService(intent);
				} else {
					Log.d(TAG, "The news is downloaded then play it");
					// File already on disk: the same local-path lookup DownloadCompleteReceiver
					// uses, then straight to the home page without registering a receiver.
					push.localContentUrl = DownloadStorageUtils.getLocalFilePath(push.contentUrl, 1, false);
					goHomePage(ctx,push);
				}
			}
		}
	}
	
	private void playRemoteBriefNews(Context ctx,BeanPush push){
		// The whole BeanPush travels under "info", so BeanPush must be Serializable or Parcelable
		// for this putExtra to compile.
		Intent intent = new Intent(ctx,PushNewPlayService.class);
		intent.putExtra("info", push);
		ctx.startService(intent);
	}
	
	//转入主页
	final void goHomePage(Context ctx,BeanPush p){
		try
		{
			Intent intent = new Intent(ctx, HomeMainPage.class);
			intent.putExtra("info", p);	
			intent.putExtra("push", true);			
			// NEW_TASK is required because the start comes from a non-activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);//FLAG_ACTIVITY_CLEAR_TOP把其他的要关闭的
			ctx.getApplicationContext().startActivity(intent);
			Log.d(TAG, "go home page with FLAG_ACTIVITY_CLEAR_TOP");
		}catch(Exception e){
			e.printStackTrace();
			Log.d(TAG,"start activity fail:"+e.getMessage());
		}
		
	}
	
	/**
	 * Unlike goHomePage, this carries a BeanNews rather than a BeanPush, under the same "info" and
	 * "push" extras.
	 */
	public void sendPushBroad(Context ctx,BeanNews bean){
		Intent mIntent = new Intent(MSG_KEY_action);
		mIntent.putExtra("info", bean);
		mIntent.putExtra("push", true);
		try{
			ctx.sendBroadcast(mIntent);
		}catch(Exception e){
			System.out.println("发送本地广播异常！");
			ctx.sendBroadcast(mIntent);
		}
	}
}
