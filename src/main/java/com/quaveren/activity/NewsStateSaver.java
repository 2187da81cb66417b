/*
 * Saves a playback position under a key equal to the item URL. Items with tagType 2 always store
 * -1 instead of the given position, and the write is committed synchronously.
 */
package com.quaveren.activity;

import com.beans.BeanNews;

class NewsStateSaver implements Runnable {
	private final int position;

	private final BeanNews news;

	final HomeMainPage page;

	NewsStateSaver(HomeMainPage page1, BeanNews news, int position) {
		page = page1;
		this.news = news;
		this.position = position;
	}

	@Override
	public void run() {
		if (news.tagType != 2) {
			page.mySharedPreferences.edit()
					.putInt(news.url, position).commit();
		} else {
			page.mySharedPreferences
					.edit().putInt(news.url, -1)
					.commit();
		}
	}
}
