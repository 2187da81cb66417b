/*
 * Runnable queued by LogUploadCache.saveNetType that stores the network type as netTypeKind in the
 * cache's device preferences.
 */
package com.dralafen;

class SaveNetTypeTask implements Runnable {
	final LogUploadCache cache;

	private final int netType;

	SaveNetTypeTask(LogUploadCache cache, int netType) {
		this.cache = cache;
		this.netType = netType;
	}

	@Override
	public void run() {
		cache.devicePrefs.edit().putInt("netTypeKind", netType).commit();
	}
}
