/*
 * Request callback that ignores the response body and, once the request ends, starts the log
 * service through DownHelper with the activity's context.
 */
package com.quaveren.activity;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.galdetec.download.utils.DownHelper;

class DownloadLogCallBack extends SmartCallBack {
	final UserSonCareerActy activity;

	DownloadLogCallBack(UserSonCareerActy activity) {
		super();
		this.activity =activity;
	}

	public void onEnd() {
		super.onEnd();
		try {
			// Any exception from starting the service is swallowed, so it does not propagate out
			// of onEnd.
			DownHelper.openLogService(activity.context);
		} catch (Exception exception) {
		}
	}

	public void onFail(Exception exception, ResponseHeader responseheader) {
		super.onFail(exception, responseheader);
	}

	public void onSuccess(SmartResultInfo<?> smartresultinfo) {
	}
}
