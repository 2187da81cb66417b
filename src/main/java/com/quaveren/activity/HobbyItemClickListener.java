/*
 * Item click listener for UserHobbyActy whose onItemClick has an empty body, so taps on list items
 * do nothing here.
 */
package com.quaveren.activity;

import android.view.View;
import android.widget.AdapterView;

class HobbyItemClickListener implements AdapterView.OnItemClickListener {
	final UserHobbyActy activity;

	HobbyItemClickListener(UserHobbyActy userhobbyacty) {
		activity = userhobbyacty;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	}
}
