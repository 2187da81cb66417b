/*
 * Click handler for the three tabs of UserDiscoverActy. Each tab id sets the title, sets pageType
 * (0 for ct_2, 1 for ct_1, 2 for ct_3), highlights its own button, resets the other two, and hides
 * or shows that tab's views. Leaving the discover tab stops the banner timer, and entering it
 * restarts the timer under the conditions checked there. A tab fetches its data only when its list
 * is empty or findResult is null. Otherwise it reuses the cached data and records a page view
 * through RecordOperationMain, passing one formatted timestamp as both the start and end time.
 */
package com.quaveren.activity;

import android.view.View;

import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.view.SmartViewHelper;
import com.tendcloud.tenddata.TCAgent;

class DiscoverTabClickListener implements android.view.View.OnClickListener {
	final UserDiscoverActy activity;

	DiscoverTabClickListener(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	public void onClick(android.view.View v) {
		// The right arrow is hidden on every click, even for an id that falls through to default.
		activity.rightArrow.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.ct_2:
			activity.titleView.setText("\u6211\u7684\u5386\u53F2");
			activity.pageType = 0;
			activity.historyTabButton.setBackgroundResource(R.drawable.c_half_ted);
			activity.discoverTabButton.setBackgroundResource(R.drawable.c_half_nor);
			activity.likeTabButton.setBackgroundResource(R.drawable.c_half_nor);

			SmartViewHelper.viewGone(new View[] { activity.discoverScroll,
					activity.likeListView, activity.moreButton, activity.emptyView });
			SmartViewHelper.viewVisiable(new View[] { activity.historyContainer,
					activity.historyListView, activity.loadingBar });

			// stopBannerTimer is called only when both the pager and its adapter exist, so opening
			// this tab before the banner is built skips it.
			if ((activity.bannerPager != null) && (activity.bannerAdapter != null)) {
				activity.stopBannerTimer();
			}

			activity.resumePendingLoad();

			// An empty history list starts a fetch. Otherwise the cached beans are bound again and
			// the view is recorded with historyPageNum as the detail, for example "1" right after
			// a pull-to-refresh.
			if (activity.historyBeans.isEmpty())
				activity.loadHistoryList();
			else {
				activity.setupHistoryAdapter();
				String s = activity.dateFormat.format(Long.valueOf(System
						.currentTimeMillis()));
				RecordOperationMain recordoperationmain = new RecordOperationMain(
						activity);
				recordoperationmain.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
				recordoperationmain.setpBeginTime(UserDiscoverActy.pageBeginTime);
				recordoperationmain.record(activity, OperationId.M_HISTORY,
						(new StringBuilder()).append(activity.historyPageNum)
								.toString(), s, s);
			}
			break;

		case R.id.ct_1:
			activity.titleView.setText("\u53D1\u73B0");
			activity.pageType = 1;
			activity.discoverTabButton.setBackgroundResource(R.drawable.c_half_ted);
			activity.historyTabButton.setBackgroundResource(R.drawable.c_half_nor);
			activity.likeTabButton.setBackgroundResource(R.drawable.c_half_nor);

			SmartViewHelper.viewVisiable(new View[] { activity.discoverScroll });
			SmartViewHelper.viewGone(new View[] { activity.historyContainer, activity.emptyView });
			// The timer restarts only with more than one banner dot and bannerStopped true, so a
			// timer that is already running is not started again.
			if ((activity.bannerPager != null) && (activity.bannerAdapter != null)
					&& (activity.bannerDots.size() > 1) && (activity.bannerStopped)) {
				activity.startBannerTimer();
			}
			// With no findResult the discover data is fetched; otherwise only the page view is
			// recorded, with an empty detail string.
			if (activity.findResult == null)
				activity.loadFindList();

			else {
				String s1 = activity.dateFormat.format(Long.valueOf(System
						.currentTimeMillis()));
				RecordOperationMain recordoperationmain1 = new RecordOperationMain(
						activity);
				recordoperationmain1.setPageName(RecordOperationMain.DISCOVERY_PAGE);
				recordoperationmain1.setpBeginTime(UserDiscoverActy.pageBeginTime);
				recordoperationmain1.record(activity, OperationId.FIND, "", s1,
						s1);
			}
			// The TCAgent event is sent whether the data was fetched or taken from the cache.
			TCAgent.onEvent(activity.context, "\u53D1\u73B0\u9996\u9875");
			break;

		case R.id.ct_3:
			activity.titleView.setText("\u6211\u559C\u6B22");
			activity.pageType = 2;
			activity.likeTabButton.setBackgroundResource(R.drawable.c_half_ted);
			activity.discoverTabButton.setBackgroundResource(R.drawable.c_half_nor);
			activity.historyTabButton.setBackgroundResource(R.drawable.c_half_nor);
			// On the like tab, likeListView and emptyView are shown inside historyContainer, and
			// historyListView is hidden.
			SmartViewHelper.viewGone(new View[] { activity.discoverScroll,
					activity.historyListView });
			SmartViewHelper.viewVisiable(new View[] { activity.historyContainer,
					activity.likeListView, activity.emptyView });
			if ((activity.bannerPager != null) && (activity.bannerAdapter != null)) {
				activity.stopBannerTimer();
			}
			activity.resumePendingLoad();
			// With an empty favorites list, reloadLikeList fetches it; otherwise the cached list
			// is bound again through setupFavoriteAdapter.
			if (activity.favoriteBeans.isEmpty())
				activity.reloadLikeList();
			else {
				// After this call and the four below it, discoverScroll, likeListView, moreButton,
				// historyContainer and historyListView are gone, and loadingBar and emptyView are
				// visible.
				SmartViewHelper.viewGone(new View[] { activity.discoverScroll,
						activity.likeListView, activity.moreButton });
				SmartViewHelper.viewVisiable(new View[] { activity.historyContainer,
						activity.historyListView, activity.loadingBar });
				activity.historyListView.setVisibility(View.GONE);
				activity.historyContainer.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.setupFavoriteAdapter();
				String s2 = activity.dateFormat.format(Long.valueOf(System
						.currentTimeMillis()));
				RecordOperationMain recordoperationmain2 = new RecordOperationMain(
						activity);
				recordoperationmain2.setPageName(RecordOperationMain.FAVORITE_PAGE);
				recordoperationmain2.setpBeginTime(UserDiscoverActy.pageBeginTime);
				// likePageNum is the recorded detail, so after a refresh it is "1".
				recordoperationmain2.record(activity, OperationId.M_LIKE,
						(new StringBuilder()).append(activity.likePageNum).toString(),
						s2, s2);
			}
			TCAgent.onEvent(activity.context, "\u559C\u6B22\u5217\u8868");
			break;

		default:
			break;
		}
	}
}
