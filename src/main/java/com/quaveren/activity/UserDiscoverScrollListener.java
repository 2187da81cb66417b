/*
 * Loads the next play-history page when the list comes to rest at its end and the previous
 * response was a full page.
 */
package com.quaveren.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class UserDiscoverScrollListener implements OnScrollListener {

    final UserDiscoverActy activity;

    UserDiscoverScrollListener(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first item 15, 5 visible and 20 in total means the last row is on screen, so
        // scrolled is set. An empty list never sets it.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            this.activity.scrolled = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // historyFirstPage is cleared before loading, so further idle events request nothing until
        // the response sets it again.
        if (this.activity.scrolled && scrollState == OnScrollListener.SCROLL_STATE_IDLE && this.activity.historyFirstPage) {
            this.activity.historyPageNum++;
            this.activity.historyFirstPage = false;
            this.activity.scrolled = false;
            this.activity.requestPending = false;
            this.activity.loadHistoryList();
        }
    }
}
