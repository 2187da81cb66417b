/*
 * Stores the current play URL under lastUrlPlayKey. It then adds the stored mobile tx and rx byte
 * counts, turns the total into a warn level and passes that level to updateWarnState.
 */
package com.quaveren.activity;

import com.galdetec.download.utils.ConfigUtils;

class CacheSizeUpdater implements Runnable {

	final HomeMainPage page;

	CacheSizeUpdater(HomeMainPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.mySharedPreferences
				.edit()
				.putString(HomeMainPage.lastUrlPlayKey, page.urlPlay)
				.commit();
		long value = ConfigUtils.getLong(page.context, "tx_mobile");
		value += ConfigUtils.getLong(page.context, "rx_mobile");
		// Integer division by 4 MiB (4,194,304 bytes), so 10,000,000 bytes gives level 2, and
		// anything under 4 MiB gives 0.
		page.warnLevel = (int) (value / (4 * 1024 * 1024));
		page.updateWarnState(page.warnLevel);
	}
}
