/*
 * Runnable queued by TrafficCache.savePlayTime that stores the value under the owner's prefix plus
 * key, so key "42" becomes "playtime_42"; any failure is only printed.
 */
package com.dralafen;

class SavePlayTimeTask implements Runnable {
	final TrafficCache owner;
	private final String key;
	private final String value;

	SavePlayTimeTask(TrafficCache owner, String key, String value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		try {
			owner.trafficCachePrefs.edit().putString(owner.playTimePrefix + key, value)
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
