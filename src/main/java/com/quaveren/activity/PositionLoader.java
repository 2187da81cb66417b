/*
 * Restores the drag button's saved position. doInBackground reads LEFT_HOME and TOP_HOME from
 * preferences into the page's leftPos and topPos. onPostExecute then applies them as margins on
 * the UI thread.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;


class PositionLoader extends AsyncTask<Void, Void, Void> {

	final HomeMainPage page;

	PositionLoader(HomeMainPage page) {
		this.page = page;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		page.leftPos = page.mySharedPreferences.getInt("LEFT_HOME", -1);
		page.topPos = page.mySharedPreferences.getInt("TOP_HOME", -1);
		Log.d("LYY", "doInBackground:(left,top):"+page.leftPos+","+page.topPos);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		// Only leftPos decides between the saved placement and the default placement; -1 means
		// nothing was saved.
		if (page.leftPos != -1) {
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			fl.leftMargin = page.leftPos;
			fl.topMargin = page.topPos;
			page.dragButton.setLayoutParams(fl);
		} else {
			FrameLayout.LayoutParams paramsu = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			int screenHeight = page.getResources()
					.getDisplayMetrics().heightPixels;
			paramsu.gravity = Gravity.CENTER_HORIZONTAL;
			// Default is centered horizontally at nine tenths of the height, with integer division
			// first; a 1920 px screen gives 192 * 9 = 1728.
			paramsu.topMargin = (screenHeight / 10) * 9;
			page.dragButton.setLayoutParams(paramsu);

		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
