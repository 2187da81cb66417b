/*
 * Client of MusicService: it binds with BIND_AUTO_CREATE and forwards each playback call to the
 * IMediaService it receives. Until the connection arrives, commands do nothing, boolean ones
 * return false and queries return idle or 0. The latest list is kept and handed to the service on
 * connect. exit stops playback, clears the service reference and unbinds.
 */
package com.ldw.music.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.beans.BeanNews;
import com.car.app.voicenews.aidl.IMediaService;

import java.util.List;

/**
 * 绑定 MusicService 并转发播放命令；未连上时命令不执行（play 等返回 false，状态为 0）。
 * 连上后若 Context 实现了 IOnServiceConnectComplete 则回调它。
 */
public class ServiceManager {

	private static final String TAG = "ServiceManagerTAG";

	private final Context mContext;
	private IMediaService mService;
	private boolean mBound = false;
	/**
	 * 连上之前收到的列表，连上后交给服务
	 */
	private List<BeanNews> mMusicList;

	private final ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = IMediaService.Stub.asInterface(binder);
			if (mService == null) {
				Log.w(TAG, "music service not available");
				return;
			}
			// A list set before the connection is passed on here, so the service starts with the
			// caller's latest list.
			if (mMusicList != null) {
				mService.refreshMusicList(mMusicList);
			}
			// Tells a Context that implements the callback that commands will now reach the
			// service.
			if (mContext instanceof IOnServiceConnectComplete) {
				((IOnServiceConnectComplete) mContext).onServiceConnectComplete(mService);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// After this, commands fall back to their not-connected results. mBound stays true, so
			// exit still unbinds.
			mService = null;
		}
	};

	public ServiceManager(Context context) {
		mContext = context;
	}

	public void connectService() {
		// bindService returns false when the service cannot be bound, and exit then skips
		// unbinding.
		mBound = mContext.bindService(new Intent(mContext, MusicService.class), mConnection, Context.BIND_AUTO_CREATE);
	}

	public boolean play(int index) {
		return mService != null && mService.play(index);
	}

	public boolean rePlay() {
		return mService != null && mService.rePlay();
	}

	public void pause() {
		if (mService != null) {
			mService.pause();
		}
	}

	public boolean next() {
		return mService != null && mService.next();
	}

	public boolean prev() {
		return mService != null && mService.prev();
	}

	public int getPlayState() {
		return mService != null ? mService.getPlayState() : MusicControl.STATE_IDLE;
	}

	public int position() {
		return mService != null ? mService.position() : 0;
	}

	public int duration() {
		return mService != null ? mService.duration() : 0;
	}

	public void refreshMusicList(List<BeanNews> list) {
		mMusicList = list;
		if (mService != null) {
			mService.refreshMusicList(list);
		}
	}

	public void exit() {
		if (mService != null) {
			mService.exit();
			// Cleared here because onServiceDisconnected is not called for an unbind the client
			// asks for.
			mService = null;
		}
		// The guard keeps a second exit, or an exit after a failed bind, from calling
		// unbindService on an unregistered connection, which throws.
		if (mBound) {
			mBound = false;
			mContext.unbindService(mConnection);
		}
	}
}
