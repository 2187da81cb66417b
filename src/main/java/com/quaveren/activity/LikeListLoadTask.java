/*
 * Loads liked albums off the UI thread and shows them in HomeLikeActy. onPreExecute shows
 * loadingDialog, doInBackground merges two DownSqlUtil queries, and onPostExecute dismisses the
 * dialog, fills newsAdapter and either reveals discoverLayout or, after ten seconds, returns the
 * first album to the caller.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.beans.BeanNews;
import com.example.utils.offlinedata.DownSqlUtil;

import java.util.ArrayList;
import java.util.List;

//异步任务加载下载数据
class LikeListLoadTask extends AsyncTask<Void, Boolean, List<BeanNews>> {
    final HomeLikeActy activity;

    LikeListLoadTask(HomeLikeActy activity) {
        this.activity = activity;
    }

    @Override
    protected List<BeanNews> doInBackground(Void... params) {
        List<BeanNews> successItems = DownSqlUtil.getInstance().getLikedSuccessItemsGroupByAlbum();
        List<BeanNews> toDownloadItems = DownSqlUtil.getInstance().getLikedToBeDownloadItemsGroupByAlbum();

        // Downloaded albums win: a to-download row is added only when no success row has its
        // album_id, and added rows get channleCount and album_size of 0. Example: success albums 3
        // and 5 with to-download albums 5 and 7 give 3, 5, 7, with only 7 zeroed.
        List<Integer> skippedIds = new ArrayList<>();
        for (BeanNews success : successItems) {
            skippedIds.add(success.album_id);
        }

        for (BeanNews toDownload : toDownloadItems) {
            if (!skippedIds.contains(toDownload.album_id)) {
                toDownload.channleCount = 0;
                toDownload.album_size = 0;
                successItems.add(toDownload);
            }
        }

        return successItems;
    }

    @Override
    protected void onPostExecute(List<BeanNews> result) {
        activity.loadingDialog.dismiss();
        if (result != null) {
            Log.d("HomeLikeActyTAG", "onPostExecute dataList = " + result);
            activity.newsAdapter.setDataList((ArrayList)result);
            activity.newsAdapter.notifyDataSetChanged();
            if (result.size() > 0) {
                // A list holding one row whose id is 0 is treated the same as an empty list.
                if (result.size() == 1 && result.get(0).id == 0) {
                    Log.d("HomeLikeActyTAG", "No data");
                    activity.discoverLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.pendingTask = new ReturnResultRunnable(activity, (ArrayList) result);
                    activity.handler.postDelayed(activity.pendingTask, 10000);
                }
            } else {
                activity.discoverLayout.setVisibility(View.VISIBLE);
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog.show();
        super.onPreExecute();
    }
}
