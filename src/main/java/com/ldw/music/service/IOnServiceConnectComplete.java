package com.ldw.music.service;

import com.car.app.voicenews.aidl.IMediaService;

/**
 * 由传给 ServiceManager 的 Context 实现：播放服务连上后回调
 */
public interface IOnServiceConnectComplete {
	void onServiceConnectComplete(IMediaService service);
}
