/*
 * Runnable that asks DownloadStorageUtils to delete rubbish files whenever it is executed.
 */
package com.quaveren.activity;

import com.galdetec.download.utils.DownloadStorageUtils;

class CleanRubbishTask implements Runnable {
	CleanRubbishTask(CarApp carapp) {
		app = carapp;
	}

	public void run() {
		DownloadStorageUtils.delRubbishFiles();
	}

	final CarApp app;
}
