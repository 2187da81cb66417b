/*
 * Opens DetailSpecialActy for a tapped find item and passes the FindBean at that position as the
 * extra "vo". Positions at or past the end of the list are ignored.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beans.FindBean;

import java.util.ArrayList;

class FindItemClickListener implements AdapterView.OnItemClickListener {
	ArrayList<FindBean> findList;
	final UserDiscoverActy activity;

	public FindItemClickListener(UserDiscoverActy useractivity,
			ArrayList arraylist) {
		activity = useractivity;
		findList = new ArrayList<FindBean>();
		// findList ends up holding the caller's list itself, so later changes to that list are
		// seen by this listener.
		findList = arraylist;
	}

	public void onItemClick(AdapterView<?> parent, View view, int arg,
			long l) {
		if (arg < findList.size()) {
			Intent intent = new Intent(activity.context, DetailSpecialActy.class);
			intent.putExtra("vo", findList.get(arg));
			activity.context.startActivity(intent);
		}
	}
}
