/*
 * Pull-to-refresh listener for the history list: it clears requestPending, resets historyPageNum
 * to 1 with historyFirstPage set, and then calls loadHistoryList so the list is fetched again from
 * the start.
 */
package com.quaveren.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoverRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UserDiscoverActy activity;

	DiscoverRefreshListener(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshview) {
		activity.requestPending = false;
		activity.historyPageNum = 1;
		activity.historyFirstPage = true;
		activity.loadHistoryList();
	}
}
