/*
 * Paging scroll listener for DetailSpecialActy: onScroll marks loadingMore once the last item is
 * visible, and when scrolling then goes idle with hasMore set, it asks for the next page.
 */
package com.quaveren.activity;

import android.widget.AbsListView;

class ScrollLoadListener implements android.widget.AbsListView.OnScrollListener {

	ScrollLoadListener(DetailSpecialActy detailspecialacty) {
		super();
		activity = detailspecialacty;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
			activity.loadingMore = true;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (activity.loadingMore) {
			if (scrollState == SCROLL_STATE_IDLE && activity.hasMore) {
				activity.pageNum += 1;
				// Clearing hasMore before the load keeps later idle events in this listener from
				// requesting another page.
				activity.hasMore = false;
				activity.loadingMore = false;
				activity.firstLoad = false;

				activity.loadFindList();

			}
		}
	}

	final DetailSpecialActy activity;
}
