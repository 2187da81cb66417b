/*
 * Click handler attached to a news row's content text; it passes its bound row position to the
 * adapter's item listener, or does nothing when none is set.
 */
package com.quaveren.activity;

import android.view.View;

class NewsItemClickListener2 implements View.OnClickListener {

	final NewsListAdapter3 adapter;
	private final int position;

	NewsItemClickListener2(NewsListAdapter3 adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onIdSelected(position);
		}

	}
};
