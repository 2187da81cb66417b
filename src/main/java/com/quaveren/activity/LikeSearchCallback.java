/*
 * Handles the result of an online like search started by the page, and keeps the query, tag and
 * page index that the parse methods need. On success with articles, it resets the search state and
 * parses through the Wi-Fi path or the mobile path; the mobile path also pauses the download
 * service. With no articles, it plays sound effect 18 and continues in MarkedFileTipsCallback. On
 * failure, it resets the search UI, starts loadOfflineList on the shared pool and plays local
 * tips, after which SearchFallbackCallback plays the current item.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanNews;
import com.beans.BeanTagMsg;
import com.beans.DataList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.services.NetUtils;
import com.smart.view.ToastUtils;
import com.galdetec.download.utils.DownHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.List;

class LikeSearchCallback extends SmartCallBack {
    /**
     * These search inputs are passed unchanged to parseDataWhile4G or parseDataWhileWifi in
     * onSuccess.
     */
    private final String query;

    private final String tag;

    private final int pageIndex;

    final HomeMainPage page;

    LikeSearchCallback(HomeMainPage page, String query, String tag, int pageIndex) {
        this.page =  page;
        this.query = query;
        this.tag = tag;
        this.pageIndex = pageIndex;
    }

    /**
     * Always clears the isSearching flag. A failing dialog dismiss is only logged.
     */
    public void onEnd() {

        Log.d("HomeMainPageTAG", "xunfei onEnd");
        super.onEnd();
        page.isSearching = false;
        try {
            page.searchDiag.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFail(Exception e, ResponseHeader header) {
    	
    	// Like buttons are re-enabled first, so an exception in the reset block below cannot leave
    	// them disabled.
    	page.enableAllLikeButton();
    	
        super.onFail(e, header);

        Log.d("HomeMainPageTAG", "searchLikeOnline fail");
        if (header != null) {
            Log.d("HomeMainPageTAG", "searchLikeOnline fail" + header.msg + ", " + header.getStatus());
        }
        // All reset steps share one try, so a throw skips the rest of the block; isSearching is
        // still cleared after it.
        try {
            page.stopSearchTimer();
            page.closeTips();
            page.resetTipPlayer();
            page.isSearchInProgress = false;
            page.titleNews.setText("");
            page.lastHistoryKeyword = "";
            page.brieflyId = 0;
            page.brieflyIdBackup = 0;
            page.searchDiag.dismiss();
        } catch (Exception resetError) {
            resetError.printStackTrace();
        }

        page.isSearching = false;

        // loadOfflineList runs on the thread pool while currentIndex is set to 0 and local tips
        // play; SearchFallbackCallback then plays the current item.
        try {
            DownloadStorageUtils.sFixedThreadPool.execute(new SearchRetryTask(this));
            HomeMainPage.currentIndex = 0;
            page.playLocalTips(new SearchFallbackCallback(this), false);
        } catch (Exception fallbackError) {
            fallbackError.printStackTrace();
            // The toast is shown only if scheduling the offline load or the local tips throws.
            ToastUtils.showMsg(page.context, "\u67e5\u8be2\u5931\u8d25\uff01");
			}

    }

    public void onSuccess(SmartResultInfo<?> info) {

    	// The play list is cleared before the result is read, even when the result turns out to
    	// have no articles.
    	page.setPlayList(null);

        // The result is cast to DataList, and tagMsg is handed to parseTanmuTexts whether or not
        // articleList is empty.
        DataList result = (DataList)info.getResult();
        List<BeanTagMsg> tagMsg = result.tagMsg;
        page.parseTanmuTexts(tagMsg);
        List<BeanNews> articleList = result.articleList;
        if (articleList != null && !articleList.isEmpty()) {
            try {
                page.isSearchInProgress = false;
                page.stopSearchTimer();
                if (page.keepOn == 1) {
                	page.keepOn = 0;
                }

                page.searchDiag.dismiss();
                page.brieflyId = 0;
                page.brieflyIdBackup = 0;
                page.isSearching = false;
                page.resultPending = false;
                page.stopSearchTimer();
                page.resetServerRecommend();
                // Wi-Fi sets networkType to -101 and mobile sets 2. The branch below tests that
                // value, so only -101 takes the Wi-Fi parse path; tips are closed only on mobile.
                if (NetUtils.isWifi(page.context)) {

                    Log.d("HomeMainPageTAG", "searchLikeOnline xunfei done WIFI");

                    page.networkType = -101;
                } else {
                	page.closeTips();
                    Log.d("HomeMainPageTAG", "searchLikeOnline xunfei done 3G");

                    page.networkType = 2;
                }

                if (page.networkType != -101) {
                    Log.d("HomeMainPageTAG", "xunfei done not wifi");
                    page.parseDataWhile4G(query, tag, info, this.pageIndex);
                    DownHelper.pauseDownloadService(page.context);
                    Log.d("HomeMainPageTAG", "searchLikeOnline pause donwload since it's not a wifi");
                } else {
                    Log.d("HomeMainPageTAG", "searchLikeOnline xunfei done WIFI");
                    page.parseDataWhileWifi(query, tag, info, this.pageIndex);
                }
            } catch (Exception e) {
                // When parsing fails, playback is paused and local tips play, after which
                // ResetAndRefreshCallback runs.
                e.printStackTrace();
                page.pauseCurrent();
                Log.w("HomeMainPageTAG", "searchLikeOnline exception:" + e.getMessage());
                page.playLocalTips(new ResetAndRefreshCallback(this), false);
            } finally {
            	// handleGuideDone and clearing lastHistoryKeyword run on both the normal path and
            	// the exception path.
            	page.handleGuideDone();
            	page.lastHistoryKeyword = "";
            }
        } else {
            Log.d("HomeMainPageTAG", "searchLikeOnline No marked like file");
            page.playSoundEffectById(18, new MarkedFileTipsCallback(this));
        }

    }


}
