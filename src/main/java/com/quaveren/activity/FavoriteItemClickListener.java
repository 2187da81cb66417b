/*
 * Item click listener for the favorites list: it maps the clicked row to an entry of
 * favoriteAdapter's news list and opens that entry with activity.openDetail. If the adapter
 * returns no list, or the mapped index falls outside it, the click is only logged.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.beans.BeanNews;

import java.util.ArrayList;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final UserDiscoverActy activity;

	FavoriteItemClickListener(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	public void onItemClick(AdapterView<?> parent, View arg1, final int arg,
			long arg3) {
		Log.d("UserDiscoverActyTAG", (new StringBuilder())
				.append("FavoriteItemClickListener pos = ").append(arg)
				.append(", id = ").append(arg3).toString());
		ArrayList<BeanNews> arraylist = activity.favoriteAdapter.getNewsList();
		// the list has a header row, so item positions start at 1
		int posi = arg-1;
		if (arraylist != null && arraylist.size() > posi && posi>=0) {
			activity.openDetail(arraylist.get(posi));
		} else {
			Log.d("UserDiscoverActyTAG", "onItemClick out of range");
		}
	}
}
