package com.quaveren.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * The like-list twin of the history scroll listener. It sets likeScrolled at the end of the list
 * and loads the next like page when scrolling stops.
 */
class UserDiscoverLoadMoreScrollListener implements OnScrollListener {

    final UserDiscoverActy activity;

    UserDiscoverLoadMoreScrollListener(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            this.activity.likeScrolled = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // likeFirstPage is true only after a full page of 10. Clearing it here limits each scroll
        // to one request.
        if (this.activity.likeScrolled && scrollState == OnScrollListener.SCROLL_STATE_IDLE && this.activity.likeFirstPage) {
            this.activity.likePageNum++;
            this.activity.likeFirstPage = false;
            this.activity.likeScrolled = false;
            this.activity.requestPending = false;
            this.activity.reloadLikeList();
        }
    }
}
