/*
 * A network callback that does nothing but log. onFail writes a warning, and onSuccess warns when
 * the result reports an error or has a null result. The stored activity is never touched.
 */
package com.quaveren.activity;

import android.util.Log;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

/**
 * 文章详情请求的回调，只记录失败日志
 */

class UserDiscoverDetailCallBack extends SmartCallBack {

    final UserDiscoverActy activity;

    UserDiscoverDetailCallBack(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void onEnd() {
        super.onEnd();
    }

    @Override
    public void onFail(Exception ex, ResponseHeader responseHead) {
        super.onFail(ex, responseHead);
        Log.w("UserDiscoverActyTAG", "getDetailContent onFail");
    }

    @Override
    public void onSuccess(SmartResultInfo<?> result2) {
        // If reading the result throws, the exception is caught and logged here and does not
        // propagate out of onSuccess.
        try {
            if (result2.hasError() || result2.result == null) {
                Log.w("UserDiscoverActyTAG", "response error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("UserDiscoverActyTAG", "response exception:" + e.getMessage());
        }
    }

}
