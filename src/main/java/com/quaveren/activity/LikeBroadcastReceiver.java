/*
 * Receives like broadcasts and copies the new like state onto every matching item in both the
 * static play list and the page's dataNews list.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beans.BeanNews;

import java.util.Iterator;

class LikeBroadcastReceiver extends BroadcastReceiver {
	
	final HomeMainPage homePage;

	LikeBroadcastReceiver(HomeMainPage page) {
		this.homePage=page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		if ("com.quaveren.action.like".equals(action)) {
			boolean valueOfLike = intent.getBooleanExtra("key_like", false);
			// The boolean extra key_like becomes 1 or 0; a missing extra counts as 0.
			int like_value = 0;
			if (valueOfLike) {
				like_value = 1;
			} else {
				like_value = 0;
			}
			// A missing article_id gives 0, which then matches any item whose id is 0. Every match
			// in each list is updated, not just the first.
			int like_article_id = intent.getIntExtra("article_id", 0);

			Iterator<BeanNews> iPlayList = HomeMainPage.playList.iterator();
			while (iPlayList.hasNext()) {
				BeanNews news = iPlayList.next();
				if (news.id == like_article_id) {
					Log.d("HomeMainPageTAG", "set articleId:"
							+ like_article_id + ",like:" + like_value);
					news.like = like_value;
				}
			}
	        Iterator<BeanNews> iMenuPlayList = homePage.dataNews.iterator();
			while (iMenuPlayList.hasNext()) {
				BeanNews news = iMenuPlayList.next();
				if (news.id == like_article_id) {
					Log.d("HomeMainPageTAG", "set articleId:"
							+ like_article_id + ",like:" + like_value);
					news.like = like_value;
				}
			}
		}
	}
	
}
