/*
 * Runs a TaskListener's three callbacks as an AsyncTask on a shared fixed pool, starting as soon
 * as it is constructed.
 */
package com.example.utils;

import android.os.AsyncTask;

import com.galdetec.download.utils.DownloadStorageUtils;

/**
 * 标签查询任务，创建即执行
 */
public class TagQueryTask extends AsyncTask<Void, Void, Void> {

	private final TaskListener listener;

	public TagQueryTask(TaskListener listener) {
		// Assigned before executing because executeOnExecutor calls onPreExecute at once on this
		// thread.
		this.listener = listener;
		executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool, new Void[0]);
	}

	@Override
	protected void onPreExecute() {
		listener.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		listener.onBackground();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		listener.onFinish();
	}
}
