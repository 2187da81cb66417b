/*
 * Reads a saved position for the activity's mTouch view from SharedPreferences on a background
 * thread, then places the view in onPostExecute on the main thread. The activity fields mLayoutX
 * and mLayoutY carry the values between the two steps, so the task must run before anything else
 * reads them.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;

class LayoutPositionTask extends AsyncTask<Void, Void, Void> {
	final DetailLikeSpecialActy activity;

	protected Void doInBackground(Void... arg0) {
		// -1 means no value was saved. "LEFT_SON" goes into mLayoutX and "TOP_SON" into mLayoutY.
		activity.mLayoutX = activity.mSp.getInt("LEFT_SON", -1);
		activity.mLayoutY = activity.mSp.getInt("TOP_SON", -1);
		Log.d("LYY", (new StringBuilder()).append("doInBackground:(left,top):")
				.append(activity.mLayoutX).append(",").append(activity.mLayoutY)
				.toString());
		return null;
	}

	protected void onPostExecute(Void result) {
		// Only mLayoutX is checked for -1; when it is set, mLayoutY is used as stored, even if it
		// is -1.
		if (activity.mLayoutX != -1) {
			FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutparams.leftMargin = activity.mLayoutX;
			layoutparams.topMargin = activity.mLayoutY;
			activity.mTouch.setLayoutParams(layoutparams);
		} else {
			FrameLayout.LayoutParams layoutparams1 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// With no saved position the view is centred horizontally (gravity 1 is
			// CENTER_HORIZONTAL) and placed near the bottom.
			int i = activity.getResources().getDisplayMetrics().heightPixels;
			layoutparams1.gravity = 1;
			// Integer division comes first: heightPixels 1920 gives 192 * 9 = 1728, and 1925 also
			// gives 1728.
			layoutparams1.topMargin = i / 10 * 9;
			activity.mTouch.setLayoutParams(layoutparams1);
		}
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	LayoutPositionTask(DetailLikeSpecialActy detaillikespecialacty) {
		activity = detaillikespecialacty;
	}
}
