/*
 * Click handler that closes the WebPage activity by calling its finish().
 */
package com.quaveren.activity;

import android.view.View;

class WebPageCloseListener implements View.OnClickListener {
	final WebPage activity;

	WebPageCloseListener(WebPage webPage) {
		activity = webPage;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
