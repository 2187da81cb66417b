/*
 * Handles the play-history list response and merges each page into historyBeans. Page 1 clears the
 * list first, and later pages append. A page of 5 or more articles sets historyFirstPage, which
 * also shows the footer and lets the history scroll listener ask for the next page. Any config in
 * the response is saved on a pool thread. Each response without an error records a history
 * operation with the page number and the start and end times.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

import com.beans.ConfigMsg;
import com.beans.HisListRoot;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

class UserDiscoverListCallBack extends SmartCallBack {

    final UserDiscoverActy activity;

    UserDiscoverListCallBack(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        try {
            this.activity.loadingDialog.dismiss();
            this.activity.historyListView.onRefreshComplete();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFail(Exception ex, ResponseHeader responseHead) {
        super.onFail(ex, responseHead);
        // With nothing loaded yet, a failure shows a toast and the refresh button. If earlier
        // pages are present, the adapter is only redrawn, so those rows stay on screen.
        try {
            this.activity.loadingDialog.dismiss();
            this.activity.historyListView.onRefreshComplete();

            if (this.activity.historyBeans.isEmpty()) {
                ToastUtils.showMsg(this.activity.context, "网络连接失败！");
                this.activity.refreshButton.setImageResource(R.drawable.load_refresh_icon);
                this.activity.refreshButton.setVisibility(View.VISIBLE);
            } else {
                this.activity.historyAdapter.notifyDataSetChanged();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(final SmartResultInfo<?> result2) {
        try {
            // The refresh button is hidden and its image cleared as soon as any response arrives,
            // including one that reports an error.
            this.activity.refreshButton.setVisibility(View.GONE);
            this.activity.refreshButton.setImageResource(0);
            this.activity.historyListView.onRefreshComplete();
            // Page 1 means a fresh load, so old rows are dropped and the adapter is notified
            // before new rows are added.
            if (this.activity.historyPageNum == 1) {
                this.activity.historyBeans.clear();
                if (this.activity.historyAdapter != null) {
                    this.activity.historyAdapter.notifyDataSetChanged();
                }
            }
            if (!result2.hasError() && result2.result != null) {
                try {
                    final HisListRoot root = (HisListRoot) result2.getResult();
                    if (root != null && root.config != null) {
                        final ConfigMsg config = root.config;
                        // The config is saved on DownloadStorageUtils.sFixedThreadPool, not on the
                        // callback's thread.
                        DownloadStorageUtils.sFixedThreadPool.execute(new UserDiscoverConfigTask(this, config));
                    }
                    if (root != null && !root.article.isEmpty()) {
                        Log.d("UserDiscoverActyTAG", "data size = " + root.article.size());
                        // Example: 6 articles set historyFirstPage to true, so reaching the list
                        // end requests the next page. 3 articles set it to false, and paging
                        // stops.
                        if (root.article.size() >= 5) {
                            this.activity.historyFirstPage = true;
                        } else {
                            this.activity.historyFirstPage = false;
                        }
                        this.activity.historyBeans.addAll(root.article);
                    } else {
                        this.activity.historyFirstPage = false;
                    }
                    // Runs for empty pages too, unless the cast or the article access threw first.
                    this.activity.setupHistoryAdapter();
                } catch (Exception localException) {
                } finally {
                    // Being in finally, this keeps the footer matched to historyFirstPage even
                    // when parsing threw.
                    this.activity.historyFooterView.setVisibility(this.activity.historyFirstPage ? View.VISIBLE : View.GONE);
                }
                this.activity.endTimeText = this.activity.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                RecordOperationMain recordOperation = new RecordOperationMain(this.activity);
                recordOperation.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
                recordOperation.setpBeginTime(UserDiscoverActy.pageBeginTime);
                // The page number is sent as a decimal string, together with startTimeText and the
                // endTimeText just stamped.
                recordOperation.record(this.activity, OperationId.M_HISTORY, new StringBuilder(String.valueOf(this.activity.historyPageNum)).toString(),
                        this.activity.startTimeText, this.activity.endTimeText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
