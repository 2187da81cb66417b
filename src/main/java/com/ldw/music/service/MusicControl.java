/*
 * Wraps one MediaPlayer that plays entries of a BeanNews list by index and tracks its own state
 * (idle, preparing, playing, paused). play resets the player, sets a source chosen by getPlayPath
 * and prepares asynchronously, and onPrepared then starts playback. next and prev only move the
 * index by one, so they return false past either end of the list. Completion and errors put the
 * state back to idle and broadcast an action string under MA_ACTION_KEY.
 */
package com.ldw.music.service;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放器：按下标播放 BeanNews 列表，有本地文件时放本地文件。
 * 播放完成、出错以 "MA_ACTION_" 广播（"MA_ACTION_KEY"）通知首页。
 */
public class MusicControl implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	private static final String TAG = "MusicControlTAG";

	/**
	 * 调试开关
	 */
	public static boolean isDebugModu = false;

	// 播放状态
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARE = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSE = 3;

	private final Context mContext;
	private final MediaPlayer mPlayer = new MediaPlayer();
	private final List<BeanNews> mMusicList = new ArrayList<BeanNews>();
	/**
	 * Stays -1 until the first play, so a rePlay before any play calls play(-1), which returns
	 * false.
	 */
	private int mCurIndex = -1;
	private int mPlayState = STATE_IDLE;

	public MusicControl(Context context) {
		mContext = context;
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
	}

	public void refreshMusicList(List<BeanNews> list) {
		mMusicList.clear();
		if (list != null) {
			mMusicList.addAll(list);
		}
	}

	public boolean play(int index) {
		// An out-of-range index returns false and leaves mCurIndex and the state unchanged.
		if (index < 0 || index >= mMusicList.size()) {
			return false;
		}
		mCurIndex = index;
		try {
			// reset clears any previous source so that setDataSource can be called again.
			mPlayer.reset();
			mPlayer.setDataSource(mContext, Uri.parse(getPlayPath(mMusicList.get(index))));
			mPlayer.prepareAsync();
			// The state only becomes PLAYING later, in onPrepared.
			mPlayState = STATE_PREPARE;
			return true;
		} catch (Exception e) {
			Log.w(TAG, "play " + index + " failed: " + e);
			mPlayState = STATE_IDLE;
			return false;
		}
	}

	/**
	 * 暂停的继续播放，停止的从头播放当前条目
	 */
	public boolean rePlay() {
		if (mPlayState == STATE_PAUSE) {
			mPlayer.start();
			mPlayState = STATE_PLAYING;
			return true;
		}
		// Preparing or already playing: there is nothing to restart, so this reports success.
		if (mPlayState != STATE_IDLE) {
			return true;
		}
		return play(mCurIndex);
	}

	public void pause() {
		if (mPlayState == STATE_PLAYING) {
			mPlayer.pause();
			mPlayState = STATE_PAUSE;
		} else if (mPlayState == STATE_PREPARE) {
			mPlayer.reset();
			mPlayState = STATE_IDLE;
		}
	}

	public boolean next() {
		return play(mCurIndex + 1);
	}

	public boolean prev() {
		return play(mCurIndex - 1);
	}

	public int getPlayState() {
		return mPlayState;
	}

	public int position() {
		// The player is read only in the states where it has prepared data; in every other state
		// this returns 0.
		return mPlayState == STATE_PLAYING || mPlayState == STATE_PAUSE ? mPlayer.getCurrentPosition() : 0;
	}

	public int duration() {
		return mPlayState == STATE_PLAYING || mPlayState == STATE_PAUSE ? mPlayer.getDuration() : 0;
	}

	public void exit() {
		mPlayer.reset();
		mPlayState = STATE_IDLE;
	}

	/**
	 * After release the player cannot be used again; MusicService calls this only from onDestroy.
	 */
	public void release() {
		mPlayer.release();
	}

	/**
	 * 本地文件优先：localUrl、喜欢目录、下载目录，都没有时在线播放
	 */
	public static String getPlayPath(BeanNews news) {
		if (!TextUtils.isEmpty(news.localUrl) && new File(news.localUrl).exists()) {
			return news.localUrl;
		}
		// Liked or local entries look in the offline likes first. With like 0 and isInLocal false,
		// path starts as "" and only hasDownloadFile is consulted.
		String path = news.like == 1 || news.isInLocal ? DownloadStorageUtils.isExistInOfflineLikes(news.url) : "";
		if (TextUtils.isEmpty(path)) {
			path = DownloadStorageUtils.hasDownloadFile(news.url);
		}
		// If neither lookup found a file, playback streams from news.url.
		return TextUtils.isEmpty(path) ? news.url : path;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		mPlayState = STATE_PLAYING;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mPlayState = STATE_IDLE;
		sendAction("MA_mediaFinish");
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.w(TAG, "onError " + what + "," + extra);
		// The state has to be read before it is reset below. An error while preparing is reported
		// as a prepare failure, and any other error as a play error.
		String action = mPlayState == STATE_PREPARE ? "MA_mediaFailPrepare" : "MA_PLAY_ERROE";
		mp.reset();
		mPlayState = STATE_IDLE;
		sendAction(action);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	private void sendAction(String action) {
		Intent intent = new Intent("MA_ACTION_");
		intent.putExtra("MA_ACTION_KEY", action);
		mContext.sendBroadcast(intent);
	}
}
