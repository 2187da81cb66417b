/*
 * Restores the floating icon's saved position. The background step reads LEFT_SON and TOP_SON from
 * the activity's preferences into leftPos and topPos. The UI-thread step then turns them into
 * margins on floatIcon. The keys match those written by SavePositionTask2, and -1 means nothing
 * was saved.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

class RestorePositionTask extends AsyncTask<Void, Void, Void> {
    final SonSpecialActy activity;

    RestorePositionTask(SonSpecialActy sonSpecialActy) {
        super();
        this.activity = sonSpecialActy;
    }

    protected Void restorePosition(Void... params) {
        activity.leftPos = activity.prefs.getInt("LEFT_SON", -1);
        activity.topPos = activity.prefs.getInt("TOP_SON", -1);
        Log.d("LYY", "doInBackground:(left,top):" + activity.leftPos + "," + activity.topPos);
        return null;
    }

    protected void applyPosition(Void result) {
        // Only leftPos is checked, because left and top are always saved together.
        if (activity.leftPos != -1) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = activity.leftPos;
            layoutParams.topMargin = activity.topPos;

            activity.floatIcon.setLayoutParams(layoutParams);
        } else {
            // No saved position: center horizontally near the bottom
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
            // Divides before it multiplies, so the height is truncated first: 1925 pixels gives
            // 192 * 9 = 1728.
            layoutParams1.topMargin = screenHeight / 10 * 9;
            activity.floatIcon.setLayoutParams(layoutParams1);
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs off the UI thread; onPostExecute then applies the values it read on the UI thread.
     */
    @Override
    protected Void doInBackground(Void... params) {
        return restorePosition(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        applyPosition(result);
    }
}
