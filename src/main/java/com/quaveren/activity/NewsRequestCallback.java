/*
 * Request callback shared by the like, remove and unlike handlers. When data arrives it tells the
 * adapter's state listener whether the action was a like and which row it concerned, if a listener
 * is set and notifyOnResult is true.
 */
package com.quaveren.activity;

import com.beans.DataList;
import com.quaveren.helper.DataListCallback;

class NewsRequestCallback implements DataListCallback {

	final NewsListAdapter3 adapter;
	public NewsRequestCallback(NewsListAdapter3 adapter, boolean pIsLike, int pPosition,
			boolean pNotifyOnResult) {
		this.adapter = adapter;
		isLike = pIsLike;
		position = pPosition;
		notifyOnResult = pNotifyOnResult;
	}

	private boolean isLike = false;
	private int position = 0;
	private boolean notifyOnResult = false;

	@Override
	public void onDataLoaded(DataList dat) {
		if (adapter.listener != null && notifyOnResult) {
			adapter.listener.onStateChanged(isLike, position);
		}
	}
};
