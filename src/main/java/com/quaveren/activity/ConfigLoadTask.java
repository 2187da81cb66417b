/*
 * Runnable that passes activity.findResult.config to logUploadCache.saveConfig; findResult must be
 * non-null when it runs.
 */
package com.quaveren.activity;

class ConfigLoadTask implements Runnable {
	final UserDiscoverActy activity;

	ConfigLoadTask(UserDiscoverActy c) {
		activity = c;
	}

	public void run() {
		activity.logUploadCache.saveConfig(activity.findResult.config);
	}
}
