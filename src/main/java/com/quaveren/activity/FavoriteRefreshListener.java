/*
 * Pull-to-refresh listener for the favorites list: it clears requestPending, sets likeFirstPage
 * and resets likePageNum to 1, then calls reloadLikeList to fetch from the first page.
 */
package com.quaveren.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FavoriteRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UserDiscoverActy activity;

	FavoriteRefreshListener(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshview) {
		activity.requestPending = false;
		activity.likeFirstPage = true;
		activity.likePageNum = 1;
		activity.reloadLikeList();
	}
}
