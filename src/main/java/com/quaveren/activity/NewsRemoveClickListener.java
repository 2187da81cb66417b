/*
 * Click handler for a row's remove button: it sends a like request with value 0 for the row's
 * bean, then drops the row from the adapter's list at once and redraws without waiting for the
 * reply.
 */
package com.quaveren.activity;

import android.view.View;

import com.jaltadex.RecordOperationMain;
import com.quaveren.helper.LikeHelper;

class NewsRemoveClickListener implements View.OnClickListener {

	final NewsListAdapter3 adapter;
	private final int position;
	
	NewsRemoveClickListener(NewsListAdapter3 adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Skips positions beyond the list, which can occur after earlier removals.
		if (position < adapter.newsList.size()) {

			LikeHelper
					.sendLike(
							adapter.newsList
									.get(position),
							0,
							true,
							adapter.context,
							new NewsRequestCallback(adapter,
									false, position, true),
							UserDiscoverActy.pageBeginTime,
							RecordOperationMain.PLAY_HISTORY_PAGE);
			// The bean was handed to sendLike before this removal, so the request still refers to
			// it.
			adapter.newsList
					.remove(position);
			adapter.notifyDataSetChanged();

		}
	}
	
}
