/*
 * Restores the drag image position that UserDiscoverSavePositionTask stores. doInBackground reads
 * LEFT and TOP from prefs into dragX and dragY on a worker thread. onPostExecute then applies them
 * to dragImage on the UI thread. When no position is stored, the icon is centered horizontally
 * near the bottom instead.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.quaveren.helper.LikeHelper;

class UserDiscoverRestorePositionTask extends AsyncTask<Void, Void, Void> {

    final UserDiscoverActy activity;

    UserDiscoverRestorePositionTask(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    protected void readPosition(Void... arg0) {
        // An absent key gives -1, which applyPosition treats as no saved position.
        this.activity.dragX = this.activity.prefs.getInt("LEFT", -1);
        this.activity.dragY = this.activity.prefs.getInt("TOP", -1);
        Log.d("LYY", "doInBackground:(left,top):" + this.activity.dragX + "," + this.activity.dragY);
    }

    protected void applyPosition(Void result) {
        // Only dragX is tested for -1. dragY is used as read.
        if (this.activity.dragX != -1) {
            LikeHelper.setViewMargins(this.activity.dragImage, this.activity.dragX, this.activity.dragY);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // Integer division comes first. With a height of 1920, 1920 / 10 = 192, and times 9
            // gives a top margin of 1728, about 90% down the screen.
            params.topMargin = screenHeight / 10 * 9;
            this.activity.dragImage.setLayoutParams(params);
        }
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        readPosition(arg0);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        applyPosition(result);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
