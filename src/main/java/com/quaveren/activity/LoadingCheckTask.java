package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.smart.ui.loading.SmartEasyDiag;

/**
 * Shows a loading dialog, checks local data in the background, then requests the download list.
 */
class LoadingCheckTask extends AsyncTask<Void, Void, Boolean> {
	
	final HomeMainPage homePage;
	private SmartEasyDiag loadingDialog = null;

	public LoadingCheckTask(HomeMainPage page) {
		homePage = page;
		// homeLoading becomes true as soon as the task is built, before execute is called.
		homePage.homeLoading = true;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		if (homePage.offlineDataManager.isDownloadDue()) {
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Log.d("HomeMainPageTAG", "onPostExecute result = " + result);
		// the check result is ignored; always continue with the download list
		result = true;
		if (!result) {
			loadingDialog.dismiss();
			homePage.homeLoading = false;
			homePage.bindAllView();
		} else {
			// loadingDialog is set only in onPreExecute. It is closed after the request is
			// issued on the UI thread.
			homePage.requestDownloadList();
			loadingDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	// 执行前显示加载对话框
	@Override
	protected void onPreExecute() {
		loadingDialog = new SmartEasyDiag(homePage.context, "加载中...");
		loadingDialog.show();
		super.onPreExecute();
	}
}
