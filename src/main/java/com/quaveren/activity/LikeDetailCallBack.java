/*
 * Request callback for DetailLikeSpecialActy that only writes to the log: failures and error or
 * empty responses are logged, and a good response is checked but not passed on.
 */
package com.quaveren.activity;

import android.util.Log;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

/** 
* @ClassName: LikeDetailCallBack 
* @Description: 获取喜欢详情数据回调
*/
class LikeDetailCallBack extends SmartCallBack {
	LikeDetailCallBack(DetailLikeSpecialActy detailLikeSpecialActy) {
		super();
		this.activity = detailLikeSpecialActy;
	}

	public void onEnd() {
		super.onEnd();
	}

	public void onFail(Exception exception, ResponseHeader responseheader) {
		super.onFail(exception, responseheader);
		Log.w("DetailLikeSpecialActyTAG", "getDetailContent onFail");
	}

	public void onSuccess(SmartResultInfo<?> smartresultinfo) {
		try {
			if (smartresultinfo.hasError() || smartresultinfo.result == null) {
				Log.w("DetailLikeSpecialActyTAG", "response error");
				return;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			Log.w("DetailLikeSpecialActyTAG",
					(new StringBuilder("response exception:")).append(
							exception.getMessage()).toString());
		}
	}

	final DetailLikeSpecialActy activity;

}
