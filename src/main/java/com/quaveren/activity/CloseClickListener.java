/*
 * Click listener that finishes the DetailSpecialActy it was built with whenever its view is
 * clicked.
 */
package com.quaveren.activity;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
	CloseClickListener(DetailSpecialActy detailspecialacty) {
		super();
		activity = detailspecialacty;
	}

	public void onClick(View v) {
		activity.finish();
	}

	final DetailSpecialActy activity;
}
