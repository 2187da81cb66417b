/*
 * Callback for the home data request. On success it dismisses the loading dialog and passes the
 * result to handleFindResult. onEnd and onFail both dismiss the dialog and finish the
 * pull-to-refresh on discoverScroll. On failure, if no findResult is loaded yet, loadingIcon is
 * switched to the refresh image and shown.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

class UserDiscoverHomeDataCallBack extends SmartCallBack {

    final UserDiscoverActy activity;

    UserDiscoverHomeDataCallBack(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // Any exception here is swallowed, so onEnd does not throw even if the dialog or the
        // scroll view fails.
        try {
            this.activity.loadingDialog.dismiss();
            this.activity.discoverScroll.onRefreshComplete();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFail(Exception ex, ResponseHeader responseHead) {
        super.onFail(ex, responseHead);
        try {
            this.activity.loadingDialog.dismiss();
            this.activity.discoverScroll.onRefreshComplete();

            if (this.activity.findResult == null) {
                // An OutOfMemoryError while setting the image is ignored, and the icon is still
                // made visible.
                try {
                    this.activity.loadingIcon.setImageResource(R.drawable.load_refresh_icon);
                } catch (OutOfMemoryError e) {
                }
                this.activity.loadingIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onSuccess(SmartResultInfo<?> result) {
        Log.d("UserDiscoverActyTAG", "getHomeData success");
        this.activity.loadingDialog.dismiss();
        this.activity.handleFindResult(result);
    }
}
