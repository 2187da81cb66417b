/*
 * Receives the parsed DataList from a like or unlike request that succeeded without an error.
 */
package com.quaveren.helper;

import com.beans.DataList;

/**
 * 喜欢/取消喜欢请求成功后的回调
 */
public interface DataListCallback {
	void onDataLoaded(DataList list);
}
