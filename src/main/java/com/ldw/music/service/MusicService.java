/*
 * A bound service that creates one MusicControl in onCreate and releases it in onDestroy. Each
 * bind gets a new ServerStub, but every stub forwards to that same MusicControl, so all clients
 * share one player and one list.
 */
package com.ldw.music.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beans.BeanNews;
import com.car.app.voicenews.aidl.IMediaService;

import java.util.List;

/**
 * 后台播放服务，ServiceManager 绑定它；播放由 MusicControl 完成
 */
public class MusicService extends Service {

	private MusicControl mControl;

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before any onBind, so the stubs never see a null control.
		mControl = new MusicControl(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ServerStub();
	}

	@Override
	public void onDestroy() {
		// Frees the MediaPlayer; the control cannot play after this.
		mControl.release();
		super.onDestroy();
	}

	private class ServerStub extends IMediaService.Stub {

		@Override
		public boolean play(int index) {
			return mControl.play(index);
		}

		@Override
		public boolean rePlay() {
			return mControl.rePlay();
		}

		@Override
		public void pause() {
			mControl.pause();
		}

		@Override
		public boolean next() {
			return mControl.next();
		}

		@Override
		public boolean prev() {
			return mControl.prev();
		}

		@Override
		public int getPlayState() {
			return mControl.getPlayState();
		}

		@Override
		public int position() {
			return mControl.position();
		}

		@Override
		public int duration() {
			return mControl.duration();
		}

		@Override
		public void refreshMusicList(List<BeanNews> list) {
			mControl.refreshMusicList(list);
		}

		@Override
		public void exit() {
			mControl.exit();
		}
	}
}
