/*
 * Click listener that calls loadHistoryList. Unlike the history scroll listener, it changes
 * neither historyPageNum nor requestPending first.
 */
package com.quaveren.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserDiscoverRefreshClickListener implements OnClickListener {

    final UserDiscoverActy activity;

    UserDiscoverRefreshClickListener(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadHistoryList();
    }
}
