package com.quaveren.activity;

import com.beans.BeanNews;

/**
 * Stores the news id as a string under lastIdKey.
 */
class NewsIdSaver implements Runnable {
	private final BeanNews news;

	final HomeMainPage page;

	NewsIdSaver(HomeMainPage page1, BeanNews news) {
		page = page1;
		this.news = news;
	}

	@Override
	public void run() {
		// mySharedPreferences must be non-null here, because this runs without a null check.
		page.mySharedPreferences.edit()
				.putString(HomeMainPage.lastIdKey, new StringBuilder().append(news.id).toString()).commit();
	}
}
