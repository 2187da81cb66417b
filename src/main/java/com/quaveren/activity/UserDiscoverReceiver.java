/*
 * Reacts to broadcasts about play-history and favorite changes. Every action it matches sets
 * needReload. When pageType is 2, the favorites-emptied action also switches the views to the
 * empty favorite state, and the cancel-history action reloads the like list at once.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.smart.view.SmartViewHelper;

class UserDiscoverReceiver extends BroadcastReceiver {

    final UserDiscoverActy activity;

    UserDiscoverReceiver(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(PlayHistoryDetail.changeStateAction)) {
                this.activity.needReload = true;
            } else if (intent.getAction().equals("EMPTY_DATA_FAVS")) {
                this.activity.needReload = true;
                // Views change only when pageType is 2. For any other value, only needReload is
                // set.
                if (this.activity.pageType == 2) {
                    SmartViewHelper.viewGone(this.activity.discoverScroll, this.activity.historyListView);
                    // likeListView and emptyView are shown here and then hidden again by the lines
                    // below. That leaves historyContainer and moreButton visible and loadingBar
                    // hidden.
                    SmartViewHelper.viewVisiable(this.activity.historyContainer, this.activity.likeListView, this.activity.emptyView);
                    this.activity.moreButton.setVisibility(View.VISIBLE);
                    this.activity.likeListView.setVisibility(View.GONE);
                    this.activity.loadingBar.setVisibility(View.GONE);
                    this.activity.emptyView.setVisibility(View.GONE);
                }
            } else if (intent.getAction().equals(PlayHistoryDetail.changeStateByCancelHistoryAction)) {
                this.activity.needReload = true;
                if (this.activity.pageType == 2) {
                    // requestPending is cleared before reloadLikeList, as in the scroll and
                    // pull-to-refresh listeners. likePageNum keeps its current value.
                    this.activity.requestPending = false;
                    this.activity.reloadLikeList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
