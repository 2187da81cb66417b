/*
 * Handles the reply to the operation-log upload. A reply with an error or no result shows the
 * server header's message as a toast; any other reply is accepted silently. Failure and end only
 * defer to the base class.
 */
package com.example.utils.logupload;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;

class UploadOperationCallBack extends SmartCallBack {
	final HooMessageService service;

	UploadOperationCallBack(HooMessageService service) {
		this.service = service;
	}

	@Override
	public void onEnd() {
		super.onEnd();
	}

	@Override
	public void onFail(Exception error, ResponseHeader header) {
		super.onFail(error, header);
	}

	@Override
	public void onSuccess(final SmartResultInfo<?> resultInfo) {
		try {
			if (resultInfo.hasError() || resultInfo.result == null) {
				ToastUtils.showMsg(service.context, resultInfo.header.msg);
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
