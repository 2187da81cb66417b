/*
 * Async task that appends offline items of one tag type to the page's play list behind a query
 * dialog, then starts playback at index 0. If the list ends up empty, the index is still set to 0
 * and the page falls back to smart-recommend playback.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.beans.BeanNews;
import com.quaveren.helper.LikeHelper;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.List;

class LocalQueryTask extends AsyncTask<Void, Void, Void> {
    final HomeMainPage page;
    private final int tagType;
    SmartEasyDiag dialog = null;

    LocalQueryTask(HomeMainPage anchor, int tagType) {
        this.page = anchor;
        this.tagType = tagType;
    }

    @Override
    protected void onPreExecute() {
        dialog = new SmartEasyDiag(page, "本地查询中...");
        dialog.show();
        super.onPreExecute();
    }

    protected Void queryLocal(Void... params) {
        List<BeanNews> arr = page.offlineDataManager.getNewsByTagType(tagType, 5);
        if (arr != null) {
            // Items are appended with addAll, so entries already in dataNews stay in front of
            // them.
            page.dataNews.addAll(arr);
        }
        if (tagType == 2) {
            // The music list also gets the default item appended
            page.dataNews.add(LikeHelper.createDefaultNews());
            Log.d("HomeMainPageTAG", "add loaded default music");
        }
        return null;
    }

    protected void onQueryDone(Void aVoid) {
        dialog.dismiss();
        // The tag 2 path always appends one item, so for that tag the list is never empty here.
        if (!page.dataNews.isEmpty()) {
            HomeMainPage.currentIndex = 0;
            page.playCurrentItem();
        } else {
            Log.d("HomeMainPageTAG", "queryByType no data tagType : " + tagType);
            HomeMainPage.currentIndex = 0;
            page.playSmartRecommend();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        return queryLocal(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onQueryDone(aVoid);
    }
}
