/*
 * Receives the server's answer to the download-list request sent by the service's state report.
 * Both outcomes restore the client timeout that the report raised to 60 seconds. A failure or an
 * unreadable result clears isDownloading so a later cycle can try again, while a good list goes to
 * a DownloadListSaveTask on the pool.
 */
package com.example.utils.logupload;

import android.util.Log;

import com.beans.DataList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.galdetec.download.utils.DownloadStorageUtils;

class DownloadListCallBack extends SmartCallBack {
	final HooMessageService service;

	DownloadListCallBack(HooMessageService service) {
		this.service = service;
	}

	@Override
	public void onFail(Exception error, ResponseHeader header) {
		super.onFail(error, header);
		Log.d("HooMessageServiceTAG", "getDownloadListFromServerAndDownload fail");
		service.httpClient.restoreTimeout();
		service.isDownloading = false;
	}

	@Override
	public void onSuccess(final SmartResultInfo<?> resultInfo) {
		service.httpClient.restoreTimeout();
		try {
			// The request named DataList as the result class, so the cast fits a parsed reply; a
			// null result throws on the size call below and lands in the catch.
			final DataList dataList = (DataList) resultInfo.getResult();
			Log.d("HooMessageServiceTAG", "getDownloadListFromServerAndDownload "
					+ dataList.articleList.size());
			DownloadStorageUtils.sFixedThreadPool.execute(new DownloadListSaveTask(
					this, dataList));
		} catch (Exception e) {
			e.printStackTrace();
			service.isDownloading = false;
		}
	}
}
