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
		// Only positive values are taken. Zero or negative keeps the current recordMaxTime and
		// recordTimeOut.
		if (page.recordConfig != null
				&& page.recordConfig
						.getInt("REC_TIME_MAX_HIGHTEST") > 0) {
			page.recordMaxTime = page.recordConfig
					.getInt("REC_TIME_MAX_HIGHTEST");
		}

		if (page.recordConfig != null
				&& page.recordConfig
						.getInt("REC_TIME_OUT") > 0) {
			page.recordTimeOut = page.recordConfig
					.getInt("REC_TIME_OUT");
		}
	}
}
