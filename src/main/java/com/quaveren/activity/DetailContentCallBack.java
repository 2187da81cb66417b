/*
 * Network callback for a DetailSpecialActy's detail-content request; failures and error responses
 * are only logged under DetailSpecialActyTAG, and success does nothing further after its checks.
 */
package com.quaveren.activity;

import android.util.Log;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

class DetailContentCallBack extends SmartCallBack {
	DetailContentCallBack(DetailSpecialActy detailspecialacty) {
		super();
		activity = detailspecialacty;
	}

	@Override
	public void onEnd() {
		super.onEnd();

	}

	@Override
	public void onFail(Exception e, ResponseHeader header) {
		super.onFail(e, header);
		Log.w("DetailSpecialActyTAG", "getDetailContent onFail");
	}

	@Override
	public void onSuccess(SmartResultInfo<?> smartResultInfo) {

		try {
			// An error flag or a null result is logged and ends the call; an exception thrown by
			// these checks is logged too.
			if (smartResultInfo.hasError() || smartResultInfo.result == null) {
				Log.w("DetailSpecialActyTAG", "response error");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("DetailSpecialActyTAG", "response exception:"
					+ e.getMessage());
			return;
		}

	}

	final DetailSpecialActy activity;
}
