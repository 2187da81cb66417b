/*
 * Declares the playback commands and queries of the media service plus a Stub base class; a
 * service extends Stub, and asInterface turns the binder it hands out back into this interface.
 */
package com.car.app.voicenews.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.beans.BeanNews;

import java.util.List;

/**
 * 播放服务的接口（同进程绑定，ServiceManager 经 queryLocalInterface 直接拿到服务对象，不经过 Parcel）
 */
public interface IMediaService extends IInterface {

	boolean play(int index);

	boolean rePlay();

	void pause();

	boolean next();

	boolean prev();

	int getPlayState();

	int position();

	int duration();

	void refreshMusicList(List<BeanNews> list);

	void exit();

	public static abstract class Stub extends Binder implements IMediaService {

		private static final String DESCRIPTOR = "com.car.app.voicenews.aidl.IMediaService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IMediaService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// Only a local object registered through attachInterface is found; a binder from
			// another process gives null, since no proxy class exists here.
			return iin instanceof IMediaService ? (IMediaService) iin : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
