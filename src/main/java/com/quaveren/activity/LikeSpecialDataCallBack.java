/*
 * Request callback that dismisses the activity's loading dialog when the request ends or fails
 * and, on a good response, passes the DataList result to updateView.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.DataList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

class LikeSpecialDataCallBack extends SmartCallBack {
	
	LikeSpecialDataCallBack(DetailLikeSpecialActy activity) {
		super();
		this.activity = activity;
	}

	public void onEnd() {
		super.onEnd();
		activity.mLoadingdialog.dismiss();
		Log.d("DetailLikeSpecialActyTAG", "onEnd");
	}

	public void onFail(Exception exception, ResponseHeader responseheader) {
		super.onFail(exception, responseheader);
		activity.mLoadingdialog.dismiss();
		Log.d("DetailLikeSpecialActyTAG", "onFail");
	}

	public void onSuccess(SmartResultInfo<?> resultinfo) {
		Log.d("DetailLikeSpecialActyTAG", "onSuccess");
		// Error or null results are only logged; onSuccess itself never closes the dialog.
		if (resultinfo.hasError() || resultinfo.result == null) {
			Log.d("DetailLikeSpecialActyTAG", "no data");
			return;
		} else {
			// The result is cast straight to DataList, so this callback must only be used for a
			// request that yields that type.
			DataList datalist = (DataList) resultinfo.getResult();
			activity.updateView(datalist);
			return;
		}
	}
	
	
	final DetailLikeSpecialActy activity;

}
