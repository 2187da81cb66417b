/*
 * Reads the saved left/top of the draggable backgroundImage from preferences on a worker thread.
 * Then, on the UI thread, it places the image at that spot or at a default position.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

class RestorePositionTask2 extends AsyncTask<Void, Void, Void> {

	RestorePositionTask2(DetailSpecialActy detailSpecialActy) {
		super();
		activity = detailSpecialActy;
	}

	protected Void loadSavedPosition(Void... avoid) {
		// -1 marks a missing key, so when nothing has been saved yet the default branch runs.
		activity.dragX = activity.prefs.getInt("LEFT_SON", -1);
		activity.dragY = activity.prefs.getInt("TOP_SON", -1);
		Log.d("LYY",
				"doInBackground:(left,top):"+activity.dragX+","+activity.dragY);
		return null;
	}

	protected void applyPosition(Void result) {
		if (activity.dragX != -1) {
			FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutparams.leftMargin = activity.dragX;
			layoutparams.topMargin = activity.dragY;
			activity.backgroundImage.setLayoutParams(layoutparams);
		} else {// 没有保存的
			FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Default: centred horizontally with the top at nine tenths of the screen height; the
			// integer division runs first, so 1925 px gives 192 * 9 = 1728.
			int i = activity.getResources().getDisplayMetrics().heightPixels;
			layoutparams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutparams.topMargin = i / 10 * 9;
			activity.backgroundImage.setLayoutParams(layoutparams);
		}
		super.onPostExecute(result);
	}


	final DetailSpecialActy activity;

	@Override
	protected Void doInBackground(Void... params) {
		return loadSavedPosition(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyPosition(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
}
