/*
 * Click listener that calls reloadLikeList directly. Unlike the like scroll listener, it leaves
 * likePageNum and requestPending unchanged.
 */
package com.quaveren.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserDiscoverMoreClickListener implements OnClickListener {

    final UserDiscoverActy activity;

    UserDiscoverMoreClickListener(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onClick(View v) {
        this.activity.reloadLikeList();
    }
}
