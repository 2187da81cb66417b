/*
 * Network callback for UserHobbyActy's save request. Both the end and failure paths dismiss
 * loadingDialog and call goBack; failure first shows a fixed toast.
 */
package com.quaveren.activity;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;

class SaveCallBack extends SmartCallBack {
	final UserHobbyActy activity;

	SaveCallBack(UserHobbyActy userhobbyacty) {
		activity = userhobbyacty;
	}

	/**
	 * When the request ends, dismisses the dialog and calls goBack; exceptions are printed,
	 * not rethrown.
	 */
	public void onEnd() {
		super.onEnd();
		try {
			// dismiss runs before goBack; if dismiss throws, goBack is skipped and the exception
			// is printed.
			activity.loadingDialog.dismiss();
			activity.goBack();
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Failure shows a fixed message, then calls goBack as well.
	 */
	public void onFail(Exception exception, ResponseHeader responseheader) {
		super.onFail(exception, responseheader);
		try {
			activity.loadingDialog.dismiss();
			ToastUtils.showMsg(activity.context, "\u670D\u52A1\u7E41\u5FD9\uFF01\u4FDD\u5B58\u5931\u8D25\uFF01");
			activity.goBack();
			return;
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
	}

	public void onSuccess(SmartResultInfo<?> info) {
		try {
			// A result with no error and a body needs no action here, because onEnd dismisses the
			// dialog and navigates.
			if (!info.hasError() && info.result != null) {
				return;
			} else {

				// Example: a response with hasError true shows header.msg; if info or header is
				// null, the NullPointerException is caught and printed below.
				ToastUtils.showMsg(activity.context, info.header.msg);
				return;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
