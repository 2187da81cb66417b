package com.example.utils;

/**
 * TagQueryTask 的回调：onPreExecute、onFinish 在主线程，onBackground 在后台线程
 */
public interface TaskListener {

	void onPreExecute();

	void onBackground();

	void onFinish();
}
