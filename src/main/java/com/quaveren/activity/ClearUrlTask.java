/*
 * Overwrites the saved last play URL under lastUrlPlayKey with an empty string and commits it
 * synchronously.
 */
package com.quaveren.activity;

class ClearUrlTask implements Runnable {

	final HomeMainPage page;

	ClearUrlTask(HomeMainPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.mySharedPreferences.edit()
				.putString(HomeMainPage.lastUrlPlayKey, "").commit();
	}
}
