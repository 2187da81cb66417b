/*
 * Back-button click handler: any click finishes the UserHobbyActy it was built with.
 */
package com.quaveren.activity;

import android.view.View;

class HobbyBackClickListener implements android.view.View.OnClickListener {
	final UserHobbyActy activity;

	HobbyBackClickListener(UserHobbyActy userhobbyacty) {
		activity = userhobbyacty;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
