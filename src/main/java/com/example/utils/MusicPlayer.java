/*
 * A process-wide singleton holding one lazily created MediaPlayer, a copied play list, the current
 * index and a state value. playAt resolves an item's path through MusicControl and prepares it
 * asynchronously, and the MediaPlayer callbacks move the state and notify the single registered
 * PlayerListener. A loading dialog passed to playAt stays open until preparing succeeds or fails,
 * or playback stops.
 */
package com.example.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.beans.BeanNews;
import com.ldw.music.service.MusicControl;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 详情、发现、全屏播放页共用的播放器：一个 MediaPlayer 加一个播放列表
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	/** getState() 的取值 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;

	private static MusicPlayer instance = null;

	private MediaPlayer mediaPlayer = null;
	private CopyOnWriteArrayList<BeanNews> newsList = new CopyOnWriteArrayList<BeanNews>();
	private int currentPos = 0;
	/**
	 * One of the STATE_ values; it tracks what this class asked the player to do, not a status
	 * read back from the player.
	 */
	private int state = STATE_IDLE;
	private PlayerListener listener = null;
	// 准备期间显示的加载框，准备好或出错时关闭
	private SmartEasyDiag loadingDialog = null;

	/**
	 * Synchronized so two threads cannot create two instances.
	 */
	public static synchronized MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}

	/** 还没播放过时为 null */
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public int getState() {
		return state;
	}

	public boolean isPlaying() {
		return state == STATE_PLAYING;
	}

	public int getCurrentPos() {
		return currentPos;
	}

	public CopyOnWriteArrayList<BeanNews> getNewsList() {
		return newsList;
	}

	/** 播放列表是一份拷贝：页面的列表之后还会变（下载完的条目移到另一个列表） */
	public void setNewsList(CopyOnWriteArrayList<BeanNews> list) {
		newsList = new CopyOnWriteArrayList<BeanNews>(list);
	}

	public void setPlayList(ArrayList<BeanNews> list) {
		newsList = new CopyOnWriteArrayList<BeanNews>(list);
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	/**
	 * 播放列表中的第 index 项，已下载的播放本地文件；index 越界时只关闭加载框
	 */
	public void playAt(int index, Context context, SmartEasyDiag dialog) {
		// Out of range leaves currentPos and playback untouched; playNext on the last item asks
		// for index size and only closes the dialog, and playPrevious at 0 asks for -1.
		if (index < 0 || index >= newsList.size()) {
			if (dialog != null) {
				dialog.dismiss();
			}
			return;
		}
		currentPos = index;
		// Closes the previous item's dialog before this one takes its place, so only one dialog is
		// tracked.
		dismissLoading();
		loadingDialog = dialog;
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		playUrl(MusicControl.getPlayPath(newsList.get(index)));
	}

	public void play(int index, Context context, SmartEasyDiag dialog) {
		playAt(index, context, dialog);
	}

	public void playNext(Context context, SmartEasyDiag dialog) {
		playAt(currentPos + 1, context, dialog);
	}

	public void playPrevious(Context context, SmartEasyDiag dialog) {
		playAt(currentPos - 1, context, dialog);
	}

	public void playUrl(String url) {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);
			}
			// reset() returns a reused player to the idle state that setDataSource needs.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			state = STATE_PREPARING;
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// Setup failures take the same path as player errors: state idle, dialog closed,
			// listener told.
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/** 暂停后继续播放 */
	public void play() {
		// Only a paused track resumes; in any other state this does nothing.
		if (state == STATE_PAUSED) {
			mediaPlayer.start();
			state = STATE_PLAYING;
		}
	}

	public void resume() {
		play();
	}

	public void pause() {
		if (state == STATE_PLAYING) {
			mediaPlayer.pause();
			state = STATE_PAUSED;
			if (listener != null) {
				listener.onPause();
			}
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
		// The list and currentPos are kept, so playAt can start again from them.
		state = STATE_IDLE;
		dismissLoading();
	}

	/** 页面关闭：停止播放，不再通知该页面 */
	public void onPageFinish() {
		stop();
		listener = null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		state = STATE_PLAYING;
		dismissLoading();
		if (listener != null) {
			listener.onPrepared();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// No automatic advance: the listener decides what plays next.
		state = STATE_IDLE;
		if (listener != null) {
			listener.onCompletion();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		state = STATE_IDLE;
		dismissLoading();
		if (listener != null) {
			listener.onError();
		}
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}
}
