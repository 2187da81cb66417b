/*
 * Click handler that leaves the play history detail page by calling its exitPage.
 */
package com.quaveren.activity;

import android.view.View;

class PlayHistoryDetailClickListener implements View.OnClickListener {

	final PlayHistoryDetail activity;
	
	PlayHistoryDetailClickListener(PlayHistoryDetail activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exitPage();
	}
	
}
