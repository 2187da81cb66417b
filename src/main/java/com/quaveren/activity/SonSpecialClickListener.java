/*
 * Click handler bound to one FindCell, which is fixed when the handler is built. It opens
 * SonSpecialActy through SmartViewHelper.goPageActy, passing the cell's id as "fid" and its title
 * as "title".
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.View;

import com.beans.FindCell;
import com.smart.view.SmartViewHelper;

class SonSpecialClickListener implements android.view.View.OnClickListener {
	final UserDiscoverActy activity;
	private final FindCell cell;

	SonSpecialClickListener(UserDiscoverActy useractivity, FindCell findcell) {
		activity = useractivity;
		cell = findcell;
	}

	public void onClick(android.view.View v) {
		Intent intent = new Intent(activity.context, SonSpecialActy.class);
		intent.putExtra("fid", cell.id);
		intent.putExtra("title", cell.title);
		SmartViewHelper.goPageActy(activity.context, intent);
	}
}
