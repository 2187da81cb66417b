/*
 * Adapts the reply to an article/like POST for a DataListCallback. Only a reply without an error
 * reaches the callback, with its result cast to DataList. If the callback is null, the reply is
 * ignored.
 */
package com.quaveren.helper;

import com.beans.DataList;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

/**
 * 喜欢请求的回复：成功时交给 DataListCallback（可以为 null）
 */
class LikeCallBack extends SmartCallBack {

	private final DataListCallback callback;

	LikeCallBack(DataListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(SmartResultInfo<?> resultInfo) {
		if (callback != null && !resultInfo.hasError()) {
			callback.onDataLoaded((DataList) resultInfo.getResult());
		}
	}
}
