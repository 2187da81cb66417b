/*
 * Network callback that ignores the result: success does nothing, and end and failure run only
 * SmartCallBack's default handling.
 */
package com.quaveren.activity;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

class EmptyCallBack extends SmartCallBack{
    final HomeMainPage page;
    
    EmptyCallBack(HomeMainPage activity){
        this.page = activity;
    }
    @Override
    public void onEnd() {
        super.onEnd();
    }

    @Override
    public void onFail(Exception ex,
            ResponseHeader responseHeader) {
        super.onFail(ex, responseHeader);
    }

    /**
     * The successful response is discarded; no page state changes.
     */
    @Override
    public void onSuccess(SmartResultInfo<?> result) {}
}
