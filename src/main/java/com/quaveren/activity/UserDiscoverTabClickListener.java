/*
 * Switches to the discover tab. It highlights the discover button, resets the history and like
 * buttons, shows discoverScroll, hides historyContainer and sets pageType to 1. Home data is
 * requested only while findResult is still null. Later clicks keep whatever is already loaded.
 */
package com.quaveren.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.smart.view.SmartViewHelper;

class UserDiscoverTabClickListener implements OnClickListener {

    final UserDiscoverActy activity;

    UserDiscoverTabClickListener(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onClick(View v) {
        this.activity.discoverTabButton.setBackgroundResource(R.drawable.user_history_item_left);
        this.activity.historyTabButton.setBackgroundResource(R.drawable.c_half_nor);
        this.activity.likeTabButton.setBackgroundResource(R.drawable.c_half_nor);
        SmartViewHelper.viewVisiable(this.activity.discoverScroll);
        SmartViewHelper.viewGone(this.activity.historyContainer);
        this.activity.pageType = 1;
        if (this.activity.findResult == null) {
            this.activity.loadFindList();
        }
    }
}
