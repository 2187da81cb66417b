/*
 * Plays a pushed news brief from its URL and posts a notification that opens HomeMainPage with the
 * push details. An "info" BeanPush in the start intent starts playback and notifies, and a
 * "stop_brief" flag alone stops playback. All playback goes through one player field that
 * stopPlayer tears down and playRemoteBriefNews replaces. PushPreparedListener starts each new
 * player and PushCompletionListener releases it when it finishes.
 */
package com.quaveren.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.beans.BeanPush;
import com.quaveren.activity.HomeMainPage;
import com.galdetec.download.services.DownloadManager;
import com.quaveren.activity.R;

import java.io.IOException;

public class PushNewPlayService extends Service{
	
	/**
	 * Created with the service so stopPlayer has an instance to tear down on the first request; it
	 * is replaced for every new brief.
	 */
	private MediaPlayer player = new MediaPlayer();
	private PushCompletionListener completionListener = new PushCompletionListener(this);
	private PushPreparedListener preparedListener = new PushPreparedListener(this);
	
	public void onStart(Intent intent, int startId) {
		Log.d("PushNewPlayServiceTAG", "onStart");
		handlePushNewsCommand(intent);
		super.onStart(intent, startId);
	}

	/**
	 * Command handling happens through super.onStartCommand, whose default implementation calls
	 * onStart above. That default return is sticky, so a restart may deliver a null intent, which
	 * handlePushNewsCommand ignores.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("PushNewPlayServiceTAG", "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		new DownloadManager(this);
	}
	
	
	public IBinder onBind(Intent intent) {
		return null;
	}

	
	private void handlePushNewsCommand(Intent intent) {
		if (intent == null) {
			return;
		}
		// A push bean takes priority: stop_brief is read but only acted on when no bean is
		// present.
		BeanPush pushNews = (BeanPush)intent.getParcelableExtra("info");
		boolean stopBrief = intent.getBooleanExtra("stop_brief", false);
		if (pushNews != null) {
			playRemoteBriefNews(pushNews.titleUrl);
			showNotification(this, pushNews);
		} else {
			if (stopBrief) {
				Log.d("PushNewPlayServiceTAG", "stop brief");
				stopPlayer();
			} else {
				Log.e("PushNewPlayServiceTAG", "handlePushNewsCommand push news is null");
			}
		}
	}
	
	private void stopPlayer() {
		if (player != null) {
			try {
				Log.d("PushNewPlayServiceTAG", "stop player firstly");
				// The inner catch lets reset and release still run when stop throws, and the outer
				// catch covers reset and release themselves.
				try {
					player.stop();
				} catch (IllegalStateException e) {
					Log.d("PushNewPlayServiceTAG",
							"playRemoteBriefNews stop IllegalStateException:"
									+ e.getMessage());
				}
				player.reset();
				player.release();
			} catch (IllegalStateException e) {
				Log.d("PushNewPlayServiceTAG",
						"playRemoteBriefNews stop IllegalStateException:"
								+ e.getMessage());
			}

		}
	}
	
	/**
	 * Any earlier playback is stopped before the new source is opened, which prepares off the main
	 * thread and starts in PushPreparedListener. On failure the exception is logged and the new
	 * player stays unstarted.
	 */
	private void playRemoteBriefNews(String paramString) {

		stopPlayer();
		try {
			
			// A fresh instance is needed because stopPlayer has just released the previous one.
			player = new MediaPlayer();
			player.setDataSource(paramString);
		
			player.prepareAsync();
			player.setOnCompletionListener(completionListener);
			player.setOnPreparedListener(preparedListener);			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	public void showNotification(Context context, BeanPush push) {
		NotificationManager localNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Copies the push but blanks titleUrl, the audio URL played above, so the bean carried to
		// HomeMainPage keeps only title, contentUrl and hotUrl.
		BeanPush localBeanPush = new BeanPush();
		localBeanPush.title = push.title;
		localBeanPush.titleUrl = "";
		localBeanPush.contentUrl = push.contentUrl;
		localBeanPush.hotUrl = push.hotUrl;

		NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(
				context)
				.setContentTitle("车音乐有新消息")
				.setContentText(localBeanPush.title)
				.setContentIntent(createPendingIntent(context, localBeanPush))
				.setTicker(localBeanPush.title)
				.setWhen(System.currentTimeMillis())
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_ALL)
				.setSmallIcon(R.drawable.icon).setAutoCancel(true);
		// The id is the same on every call, so a newer push replaces the previous notification
		// instead of adding another.
		localNotificationManager.notify(2131362054, localBuilder.build());
	}
	
	public PendingIntent createPendingIntent(Context context, BeanPush paramBeanPush) {

		Intent localIntent = null;
		try {
			localIntent = new Intent(context, HomeMainPage.class);
			localIntent.putExtra("info", paramBeanPush);
			localIntent.putExtra("push", true);
			localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across pushes and
		// overwrites its extras, so tapping the notification delivers the latest bean.
		return PendingIntent.getActivity(context, 0, localIntent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

	}
	
}
