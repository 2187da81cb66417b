/*
 * Network callback for the offline-package list request. On failure it clears the page's download
 * and list-loading flags and rebinds the views. On success it fills in and shows the download
 * prompt, then passes the article list and size to the page's listener. The progress dialog passed
 * in is dismissed first on both paths.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanNews;
import com.beans.DataList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.ArrayList;

class DownloadListCallback extends SmartCallBack {
    private final SmartEasyDiag dialog;
    final HomeMainPage page;

    DownloadListCallback(HomeMainPage anchor, SmartEasyDiag dialog) {
        this.page = anchor;
        this.dialog = dialog;
    }

    @Override
    public void onFail(Exception error, ResponseHeader header) {
        super.onFail(error, header);
        Log.d("HomeMainPageTAG", "getDownloadListFromServerAndDownload fail");
        page.downloadingList = false;
        dialog.dismiss();
        page.bindAllView();
        page.listLoading = false;
    }

    @Override
    public void onSuccess(SmartResultInfo<?> res) {
        dialog.dismiss();
        try {
            DataList response = (DataList) res.getResult();
            int fileSize = response.fileSize;
            String info = "为了你更好地听音乐，你有" + fileSize + "M的离线音频节目包，是否选择下载？";
            // The size arrives in megabytes and is stored in bytes, e.g. 50 becomes 50 * 1024 *
            // 1024 = 52428800.
            page.mForceDownloadTotalSize = fileSize * 1024 * 1024;
            page.downloadDialog.show();
            page.firstDownloadDialogShow = true;
            page.downloadDialog.setMessage(info);
            page.downloadDialog.setSize(fileSize + "MB");
            Log.d("HomeMainPageTAG", "getDownloadListFromServerAndDownload " + response.articleList.size() + ", fileSize = " + fileSize);
            page.listener.setDownloadList((ArrayList<BeanNews>) response.articleList);
            page.listener.setSizeMb(fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
