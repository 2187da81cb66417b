/*
 * Pull-to-refresh handler that restarts paging: currentPage is reset to 1 before loadLiveList
 * runs, so the reload requests the first page.
 */
package com.example.more;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LiveListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveListActivity activity;

    LiveListRefreshListener(LiveListActivity liveListActivity) {
        this.activity = liveListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.currentPage = 1;
        activity.loadLiveList();
    }
}
