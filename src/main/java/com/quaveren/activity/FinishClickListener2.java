/*
 * Click handler that closes the UserSetingSys activity it was built with by calling its finish().
 */
package com.quaveren.activity;

import android.view.View;

class FinishClickListener2 implements android.view.View.OnClickListener {
	final UserSetingSys activity;

	FinishClickListener2(UserSetingSys userSetingSys) {
		activity = userSetingSys;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
