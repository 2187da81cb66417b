/*
 * Handles the like/favorite list response. It fills favoriteBeans page by page and switches the
 * views between the error, empty and list states. When likePageNum is 1, favoriteBeans is cleared
 * first. Exactly 10 articles set likeFirstPage, which the like scroll listener needs before it
 * asks for the next page. A non-empty list shows historyContainer, shows the footer when
 * likeFirstPage is set and records a favorite-page operation. An empty result shows moreButton
 * instead.
 */
package com.quaveren.activity;

import android.view.View;

import com.beans.HisListRoot;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.SmartViewHelper;
import com.smart.view.ToastUtils;

class UserDiscoverMoreCallBack extends SmartCallBack {

    final UserDiscoverActy activity;

    UserDiscoverMoreCallBack(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onEnd() {
        // onEnd finishes the refresh on both favoriteListView and likeListView, while onFail
        // finishes it only on favoriteListView.
        super.onEnd();
        try {
            this.activity.loadingDialog.dismiss();
            this.activity.favoriteListView.onRefreshComplete();
            this.activity.likeListView.onRefreshComplete();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFail(Exception ex, ResponseHeader responseHead) {
        super.onFail(ex, responseHead);
        try {
            this.activity.loadingDialog.dismiss();
            this.activity.favoriteListView.onRefreshComplete();

            // With nothing loaded, a failure switches to the error state: rightArrow shows the
            // refresh image, and emptyView and likeListView are hidden. moreButton is hidden in
            // every failure that reaches the line after this block.
            if (this.activity.favoriteBeans.isEmpty()) {
                ToastUtils.showMsg(this.activity.context, "网络连接失败！");
                this.activity.rightArrow.setImageResource(R.drawable.load_refresh_icon);
                this.activity.rightArrow.setVisibility(View.VISIBLE);
                this.activity.emptyView.setVisibility(View.GONE);
                this.activity.likeListView.setVisibility(View.GONE);
            }
            this.activity.moreButton.setVisibility(View.GONE);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(final SmartResultInfo<?> result2) {
        try {
            // Every response clears rightArrow's image, hides it and shows likeListView before the
            // result is read.
            this.activity.rightArrow.setImageResource(0);
            this.activity.likeListView.onRefreshComplete();
            this.activity.favoriteListView.onRefreshComplete();
            this.activity.rightArrow.setVisibility(View.GONE);
            this.activity.likeListView.setVisibility(View.VISIBLE);

            // Page 1 is a fresh load, so old favorites are dropped and the adapter is notified
            // before new rows are added.
            if (this.activity.likePageNum == 1) {
                this.activity.favoriteBeans.clear();
                if (this.activity.favoriteAdapter != null) {
                    this.activity.favoriteAdapter.notifyDataSetChanged();
                }
            }
            HisListRoot root = null;
            if (!result2.hasError() && result2.result != null) {
                try {
                    root = (HisListRoot) result2.getResult();
                    if (root != null && !root.article.isEmpty()) {
                        // Example: 10 articles set likeFirstPage to true, so the next idle scroll
                        // at the end requests page likePageNum + 1. 7 articles set it to false.
                        // Here exactly 10 counts as a full page, while the history list accepts 5
                        // or more.
                        if (root.article.size() == 10) {
                            this.activity.likeFirstPage = true;
                        } else {
                            this.activity.likeFirstPage = false;
                        }
                        this.activity.favoriteBeans.addAll(root.article);
                        this.activity.setupFavoriteAdapter();
                    } else {
                        this.activity.likeFirstPage = false;
                    }
                } catch (Exception e1) {
                } finally {
                    // Being in finally, this picks the state from favoriteBeans even when parsing
                    // threw. Rows kept from earlier pages therefore still give the list state.
                    if (this.activity.favoriteBeans.isEmpty()) {
                        this.activity.moreButton.setVisibility(View.VISIBLE);
                        this.activity.likeListView.setVisibility(View.GONE);
                        this.activity.loadingBar.setVisibility(View.GONE);
                        this.activity.emptyView.setVisibility(View.GONE);
                    } else {
                        this.activity.historyContainer.setVisibility(View.VISIBLE);
                        this.activity.moreButton.setVisibility(View.GONE);
                        this.activity.favoriteFooterView.setVisibility(this.activity.likeFirstPage ? View.VISIBLE : View.GONE);
                        // These helpers run after moreButton and the footer are set. They hide
                        // discoverScroll, likeListView and moreButton, and show historyContainer,
                        // historyListView and loadingBar.
                        SmartViewHelper.viewGone(this.activity.discoverScroll, this.activity.likeListView, this.activity.moreButton);
                        SmartViewHelper.viewVisiable(this.activity.historyContainer, this.activity.historyListView, this.activity.loadingBar);
                        this.activity.setupFavoriteAdapter();

                        // The favorite operation is recorded only when rows exist after this
                        // response. An empty result records nothing, and so does an error result,
                        // which skips this block.
                        this.activity.endTimeText = this.activity.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                        RecordOperationMain recordOperation = new RecordOperationMain(this.activity);
                        recordOperation.setPageName(RecordOperationMain.FAVORITE_PAGE);
                        recordOperation.setpBeginTime(UserDiscoverActy.pageBeginTime);
                        recordOperation.record(this.activity, OperationId.M_LIKE,
                                new StringBuilder(String.valueOf(this.activity.likePageNum)).toString(), this.activity.startTimeText, this.activity.endTimeText);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
