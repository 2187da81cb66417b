/*
 * Handles the reply to a detail-content request for FullPlayActy. A valid reply's article becomes
 * currentNews, updates the news view, loads its small picture into coverImage and starts the cover
 * rotation; failures only log.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.HistoryDetail;
import com.smart.imgs.compress.DensityUtil;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.galdetec.download.utils.DownloadStorageUtils;

class DetailCallback extends SmartCallBack {
    final FullPlayActy activity;

    DetailCallback(FullPlayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
        super.onEnd();
    }

    @Override
    public void onFail(Exception e, ResponseHeader header) {
        super.onFail(e, header);
        Log.w("FullPlayActyTAG", "getDetailContent onFail");
    }

    @Override
    public void onSuccess(SmartResultInfo<?> respInfo) {
        try {
            // An error flag or a missing result ends the call here, and an exception thrown while
            // checking is logged and ends it too.
            if (respInfo.hasError() || respInfo.result == null) {
                Log.w("FullPlayActyTAG", "response error");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("FullPlayActyTAG", "response exception:" + e.getMessage());
            return;
        }
        try {
            // A result of the wrong type, or any later exception, is swallowed by the empty catch
            // and stops the remaining steps.
            HistoryDetail detailItem = (HistoryDetail) respInfo.getResult();
            if (detailItem != null && detailItem.config != null) {
                // A present config only queues a NoOpRunnable on the shared pool; the article
                // check below does not depend on it.
                DownloadStorageUtils.sFixedThreadPool.execute(new NoOpRunnable(this));
            }
            Log.d("FullPlayActyTAG", "getDetailContent success");
            if (detailItem != null && detailItem.article != null) {
                Log.d("FullPlayActyTAG", "then call setVisibility");
                activity.currentNews = detailItem.article;
                Log.d("FullPlayActyTAG", "mCurrentItem" + activity.currentNews.toString());

                activity.updateNewsView(activity.currentNews);//更新标题

                activity.imageLoader.downloadImage(activity.currentNews.smallPic, activity.coverImage,
                        DensityUtil.dip2px(activity.getApplicationContext(), 200));
                if (activity.playerManager.isPlaying()) {
                    Log.d("FullPlayActyTAG", "Continue playing");

                }
                // Rotation starts whether or not the player is playing.
                activity.startCoverRotation();
            }
        } catch (Exception e) {
        }
    }
}
