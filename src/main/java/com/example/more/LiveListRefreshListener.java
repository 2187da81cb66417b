package com.example.more;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LiveListRefreshListener implements com.handmark.pulltorefresh.library.h<ListView> {
    final LiveListActivity activity;

    LiveListRefreshListener(LiveListActivity liveListActivity) {
        this.activity = liveListActivity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A pull resets paging to the first page before the list is loaded again.
        activity.currentPage = 1;
        activity.loadLiveList();
    }
}
