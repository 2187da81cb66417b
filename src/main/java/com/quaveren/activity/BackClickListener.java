/*
 * Click handler that passes a view click to the activity's onBackPressed(), so it acts like the
 * system back key.
 */
package com.quaveren.activity;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
	final UserSonCareerActy activity;

	BackClickListener(UserSonCareerActy userSonCareerActy) {
		activity = userSonCareerActy;
	}

	public void onClick(View view) {
		activity.onBackPressed();
	}
}
