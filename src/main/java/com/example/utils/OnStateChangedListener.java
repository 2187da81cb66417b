/*
 * Callback receiving an item's new like state and its list position.
 */
package com.example.utils;

/**
 * 列表项喜欢/取消喜欢状态变化
 */
public interface OnStateChangedListener {

	void onStateChanged(boolean isLike, int position);
}
