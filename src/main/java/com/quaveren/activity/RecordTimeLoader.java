package com.quaveren.activity;

/**
 * Overrides the recording limits with configured values.
 */
class RecordTimeLoader implements Runnable {

	final HomeMainPage page;

	RecordTimeLoader(HomeMainPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		// Only positive values are taken. Zero or negative keeps the current recordTime and
		// recordTimeTel.
		if (page.trafficCache != null
				&& page.trafficCache
						.getCacheInt("REC_TIME_MAX_HIGHTEST") > 0) {
			page.recordTime = page.trafficCache
					.getCacheInt("REC_TIME_MAX_HIGHTEST");
		}

		if (page.trafficCache != null
				&& page.trafficCache
						.getCacheInt("REC_TIME_OUT") > 0) {
			page.recordTimeTel = page.trafficCache
					.getCacheInt("REC_TIME_OUT");
		}
	}
}
