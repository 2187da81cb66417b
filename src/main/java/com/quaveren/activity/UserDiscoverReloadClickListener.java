/*
 * Click listener that calls loadFindList directly. Unlike the pull-to-refresh listener, it leaves
 * requestPending unchanged.
 */
package com.quaveren.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserDiscoverReloadClickListener implements OnClickListener {

    final UserDiscoverActy activity;

    UserDiscoverReloadClickListener(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadFindList();
    }
}
