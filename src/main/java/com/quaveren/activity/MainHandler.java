/*
 * Dispatches the home page's main-thread messages by their what code: 888 resolves a contact name,
 * 900 recovers from a failed prepare, 1 checks Wi-Fi speed, and 9812 rebuilds the play list from
 * forced downloads. Each branch reads and drives HomeMainPage fields and methods. Several 9812
 * paths first play the sys_reccommend sound and continue in a SimpleCallback once it ends.
 */
package com.quaveren.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownloadStorageUtils;

@SuppressLint("HandlerLeak") class MainHandler extends android.os.Handler{
    final HomeMainPage page;

    MainHandler(HomeMainPage activity) {
        this.page = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 888:
                // Drops any other queued 888 messages, so a burst of requests resolves the name
                // only once.
                page.mHandler.removeMessages(888);
                
                page.resolveContactName("");
                break;
            case 900:
                Log.d("HomeMainPageTAG", "prepare fail, should check network, type:"+page.networkType);
                // Unless networkType is -1 or 1, the weather is queried again; for those two
                // values playback falls back to the offline smart recommendation.
                if(page.networkType != -1 
                        && page.networkType != 1) {
                    page.queryWeather(false);
                } else {
                    Log.d("HomeMainPageTAG", "Bad network go to play offline");
                    page.playSmartRecommend();
                }
                break;
            case 1:
                page.checkWifiSpeed();
                break;
            case 9812:
                // A failure hiding either dialog is printed and does not stop the rebuild below.
                try {
                    page.downloadDialog.hide();
                    page.searchDiag.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!page.forceDownloadList.isEmpty()) {
                    page.closeTips();
                    page.dataNews.clear();
                    // Keeps only items for which hasDownloadFile returns a non-empty path. For
                    // example, 3 forced items with 2 downloaded leave dataNews holding those 2, in
                    // their original order.
                    for(BeanNews item : page.forceDownloadList) {
                        if(!TextUtils.isEmpty(DownloadStorageUtils.hasDownloadFile(item.url))) {
                            page.dataNews.add(item);
                        }
                    }
                    HomeMainPage.currentIndex = 0;
                    // needReload and an empty rebuilt list both play the tip first; their
                    // callbacks then call loadOfflineList if dataNews is still empty.
                    if(page.needReload) {
                        page.closeTips();
                        page.playSoundEffectById(R.raw.sys_reccommend, new ReloadCallback2(this));
                    } else {
                        if(page.dataNews.isEmpty()) {
                            page.closeTips();
                            page.playSoundEffectById(R.raw.sys_reccommend, new RetryCallback(this));
                        } else {
                            page.playCurrentItem();
                            page.showCoverPlaying();
                        }
                    }
                } else {
                    page.closeTips();
                    page.playSoundEffectById(R.raw.sys_reccommend, new ReloadOrPlayCallback(this));
                }
                break;
            default:
                break;
        }
    
    }
}
