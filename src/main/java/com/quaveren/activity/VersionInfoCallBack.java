/*
 * Handles the version check made while loading. On success it passes the background music list to
 * the activity for download and copies the update text, package URL and force flag into the
 * activity. It then posts message 1 to the activity's main handler. End and failure post the same
 * message after one second. Toasts report each stage while the home page is in the foreground.
 */
package com.quaveren.activity;

import android.os.Message;
import android.util.Log;

import com.beans.BeanBackgroundMusic;
import com.beans.VersionInfoBean;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;

class VersionInfoCallBack extends SmartCallBack {

	final LoadActy activity;

	VersionInfoCallBack(LoadActy activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		super.onEnd();
		if (HomeMainPage.inForeground) {
			ToastUtils.showMsg(activity.activityContext, "end");
		}
		// Posted with a one-second delay, after the base class handling.
		Message msg = new Message();
		msg.what = 1;
		activity.mainHandler.sendMessageDelayed(msg, 1000);

	}

	@Override
	public void onFail(Exception e, ResponseHeader header) {
		super.onFail(e, header);
		if (HomeMainPage.inForeground) {
			ToastUtils.showMsg(activity.activityContext, "onFail");
		}
		Message msg = new Message();
		msg.what = 1;
		activity.mainHandler.sendMessageDelayed(msg, 1000);

	}

	@Override
	public void onSuccess(SmartResultInfo<?> resultInfo) {
		try {

			if (HomeMainPage.inForeground) {
				ToastUtils.showMsg(activity.activityContext, "onSuccess");
			}

			// On an error or empty result only the server message is shown, and this method posts
			// no message.
			if (resultInfo.hasError() || resultInfo.result == null) {
				ToastUtils.showMsg(activity.activityContext,
						resultInfo.header.msg);
				return;
			}

			Log.d("LoadActyTAG", "getVersionInbackgroundThread onSuccess");
			VersionInfoBean versionInfoBean = (VersionInfoBean) resultInfo
					.getResult();

			Log.d("LoadActyTAG", "versionInfoBean.bgMuiscList is "
					+ versionInfoBean.bgMuiscList);

			if (versionInfoBean.bgMuiscList != null) {

				for (BeanBackgroundMusic music : versionInfoBean.bgMuiscList) {

					Log.d("LoadActyTAG", "onSuccess url :" + music.url);

					Log.d("LoadActyTAG", "onSuccess type :" + music.type);

				}

				activity.downloadBackgroundMusic(versionInfoBean.bgMuiscList);

			} else {

				Log.d("LoadActyTAG", "bgMuiscList is NULL");

			}

			Log.d("LoadActyTAG",
					"versionInfoBean.version " + versionInfoBean.version);

			if (versionInfoBean.version != null) {

				activity.updateMessage = versionInfoBean.version.content;

				activity.downloadFilePath = versionInfoBean.version.url;
				Log.d("LoadActyTAG", "urlApk = "
						+ activity.downloadFilePath);

				// isForce 1 marks a forced update; any other value clears it and sets hasStarted,
				// which stops LoadActyTimeoutTask from starting preload.
				if (versionInfoBean.version.isForce == 1) {

					activity.isForceExit = true;

				} else {

					activity.isForceExit = false;
					activity.hasStarted = true;

				}

			}
			// Reached on every non-error path, with or without version data.
			Message msg = activity.mainHandler.obtainMessage(1);
			msg.sendToTarget();

		} catch (Exception e) {
			e.printStackTrace();
			if (HomeMainPage.inForeground) {
				ToastUtils.showMsg(activity.activityContext, "exptipn");
			}

			// An exception while reading the result still posts message 1, without delay.
			Message msg = activity.mainHandler.obtainMessage(1);
			msg.sendToTarget();

		}
	}
}
