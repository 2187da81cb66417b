/*
 * Callback with a single no-argument method, invoked to signal an action.
 */
package com.quaveren.activity;

public interface ActionCallback {
	public void onAction();
}
