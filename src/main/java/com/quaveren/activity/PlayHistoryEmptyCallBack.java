/*
 * Network callback for the detail page whose success handler ignores the result; end and failure
 * fall through to the base class behavior.
 */
package com.quaveren.activity;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

class PlayHistoryEmptyCallBack extends SmartCallBack {

	final PlayHistoryDetail activity;
	PlayHistoryEmptyCallBack(PlayHistoryDetail activity){
		this.activity = activity;
	}
	@Override
	public void onEnd() {
		super.onEnd();
	}
	@Override
	public void onFail(Exception e, ResponseHeader header) {
		super.onFail(e, header);
	}
	@Override
	public void onSuccess(SmartResultInfo<?> resultInfo) {
	}
	
}
