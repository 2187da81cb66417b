/*
 * Handles the reply to an online search from HomeMainPage. On success it passes tag messages to
 * parseTanmuTexts and either hands the reply to handleSearchResult or, when a likeVoice url
 * exists, plays that tip instead; on failure it resets the search state and falls back to the
 * offline list; onEnd clears isSearching and dismisses searchDiag.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanLike;
import com.beans.BeanTagMsg;
import com.beans.DataList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.List;

class SearchCallback extends SmartCallBack {
    final HomeMainPage activity;
    /**
     * page, keyword and category are kept only to pass back to handleSearchResult.
     */
    private final int page;
    private final String keyword;
    private final String category;

    SearchCallback(HomeMainPage activity, int page, String keyword, String category) {
        this.activity = activity;
        this.page = page;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        this.activity.isSearching = false;
        this.activity.searchDiag.dismiss();
    }

    @Override
    public void onFail(Exception e, ResponseHeader header) {
        super.onFail(e, header);
        Log.d("HomeMainPageTAG", "getSearchDataOnline fail");
        this.activity.stopSearchTimer();
        this.activity.closeTips();
        this.activity.resetTipPlayer();
        this.activity.isSearchInProgress = false;
        this.activity.titleNews.setText("");
        this.activity.lastHistoryKeyword = "";
        this.activity.brieflyId = 0;
        this.activity.brieflyIdBackup = 0;
        this.activity.isSearching = false;
        // The offline fallback runs on the download thread pool, off the UI thread.
        DownloadStorageUtils.sFixedThreadPool.execute(new SearchFailRunnable(this));
    }

    @Override
    public void onSuccess(SmartResultInfo<?> respInfo) {
        DataList dataList = (DataList) respInfo.getResult();
        List<BeanTagMsg> tagMsgList = dataList.tagMsg;
        this.activity.parseTanmuTexts(tagMsgList);
        BeanLike likeData = dataList.likeVoice;
        Log.d("HomeMainPageTAG", "likeVoice = " + likeData);
        // A null likeVoice or a missing or empty url takes the direct path; otherwise
        // handleSearchResult is not called here and VoiceDoneCallback follows the tip.
        if (likeData == null || likeData.url == null || likeData.url.equals("")) {
            this.activity.handleSearchResult(this.page, this.keyword, this.category, respInfo);
        } else {
            this.activity.playDownloadedTip(likeData.url, new VoiceDoneCallback(this));
        }
    }
}
