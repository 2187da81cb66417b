/*
 * Receives the user's answer to a confirm or cancel prompt; accepted is true when the user
 * confirmed.
 */
package com.quaveren.helper;

/**
 * 确认/取消提示的结果
 */
public interface BooleanCallback {
	void onResult(boolean accepted);
}
