/*
 * Runs after the new-item notice sound. It calls moveCurrentToFront, shows the title of the item
 * at currentIndex and plays its URL with command 5 and the playing cover.
 */
package com.quaveren.activity;

import android.view.View;

class PlayNextCallback implements SimpleCallback {

	final MainActionReceiver parent;


	PlayNextCallback(MainActionReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void onDone() {
			// Any exception, such as currentIndex falling outside dataNews, falls back to
			// resumePlayback.
			try {
				parent.page.moveCurrentToFront();
				
				parent.page.musicName = parent.page.dataNews
						.get(HomeMainPage.currentIndex).title;
				parent.page.titleNews
						.setVisibility(View.VISIBLE);
				
				parent.page.titleNews
				.setText(parent.page.dataNews.get(HomeMainPage.currentIndex).title);
				parent.page.urlPlay = parent.page.dataNews
						.get(HomeMainPage.currentIndex).url;
				parent.page.cmdPlay(
						5,
						parent.page.urlPlay);
				parent.page.showCoverPlaying();
			} catch (Exception e) {
				parent.page.resumePlayback();
			}
		}
	}
