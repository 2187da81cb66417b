/*
 * On a pull-to-refresh of the discover ScrollView, clears requestPending and then calls
 * loadFindList.
 */
package com.quaveren.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserDiscoverPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final UserDiscoverActy activity;

    UserDiscoverPullRefreshListener(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Cleared before the load, the same order used by the scroll listener and the receiver
        // before their loads.
        this.activity.requestPending = false;
        this.activity.loadFindList();
    }
}
