/*
 * SmartCallBack whose success handler is empty, while onEnd and onFail defer entirely to the base
 * class.
 */
package com.quaveren.activity;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

class IdleCallBack extends SmartCallBack{
    final HomeMainPage page;
    
    IdleCallBack(HomeMainPage activity){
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
     * Any result, with or without an error, is dropped here without effect.
     */
    @Override
    public void onSuccess(SmartResultInfo<?> result) {}
}
