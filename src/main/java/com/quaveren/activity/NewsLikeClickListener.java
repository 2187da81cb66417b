/*
 * Click handler for a row's like button: it sends a like with value 1 for the row's bean, then
 * marks the bean liked locally and redraws so the row switches to its unlike button.
 */
package com.quaveren.activity;

import android.view.View;

import com.jaltadex.RecordOperationMain;
import com.quaveren.helper.LikeHelper;

class NewsLikeClickListener implements View.OnClickListener {

	final NewsListAdapter3 adapter;
	private final int position;

	NewsLikeClickListener(NewsListAdapter3 adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position was captured when the row was bound; the check skips clicks on positions
		// beyond a list that has since shrunk.
		if (position < adapter.newsList.size()) {

			LikeHelper
					.sendLike(
							adapter.newsList
									.get(position),
							1,
							true,
							adapter.context,
							new NewsRequestCallback(adapter,
									true, position, true),
							UserDiscoverActy.pageBeginTime,
							RecordOperationMain.PLAY_HISTORY_PAGE);
			adapter.newsList.get(position).like = 1;
			adapter.notifyDataSetChanged();

		}

	}
};
