/*
 * Ends HomeLikeActy with RESULT_OK and the list's first item in the "data" extra. The list must be
 * non-empty, and LikeListLoadTask posts this only for a non-empty list.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Intent;

import com.beans.BeanNews;

import java.util.ArrayList;

class ReturnResultRunnable implements Runnable {
    final HomeLikeActy activity;
    private ArrayList<BeanNews> dataList = null;

    public ReturnResultRunnable(HomeLikeActy activity, ArrayList<BeanNews> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public void run() {
        BeanNews data = dataList.get(0);
        Intent intent = new Intent();
        intent.putExtra("data", data);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
