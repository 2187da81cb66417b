/*
 * Network callback for the next play list. On success it always passes the result's tag messages
 * to parseTanmuTexts. It builds the next play list only on the WIFI network state, handing over
 * the URL and title fixed at construction. isSearching is cleared in onEnd and again in onFail.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanTagMsg;
import com.beans.DataList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

import java.util.List;

class NextListCallback extends SmartCallBack {
    final HomeMainPage page;
    private final String title;
    private final String url;

    NextListCallback(HomeMainPage anchor, String url, String title) {
        this.page = anchor;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        page.isSearching = false;
    }

    @Override
    public void onFail(Exception error, ResponseHeader header) {
        super.onFail(error, header);
        Log.d("HomeMainPageTAG", "getNextPlayListOnline fail");
        // The header may be null on failure, so its message and status are logged only when it is
        // present.
        if (header != null) {
            Log.d("HomeMainPageTAG", "getNextPlayListOnline fail:" + header.msg + ", " + header.getStatus());
        }
        page.isSearching = false;
    }

    @Override
    public void onSuccess(SmartResultInfo<?> res) {
        DataList response = (DataList) res.getResult();
        List<BeanTagMsg> arr = response.tagMsg;
        page.parseTanmuTexts(arr);
        // -101 is the WIFI network state
        if (page.networkType == -101) {
            Log.d("HomeMainPageTAG", "next list done WIFI");
            page.parseNextPlayListWhileWifi(url, title, res);
        } else {
            Log.d("HomeMainPageTAG", "next list done not wifi return");
        }
    }
}
