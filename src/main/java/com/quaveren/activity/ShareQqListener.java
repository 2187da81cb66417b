/*
 * Receives the outcome of shareToQQ and turns each of its three callbacks into a message code sent
 * to the activity's progressHandler, so the result is handled on that handler's thread; onError
 * also prints to standard output.
 */
package com.quaveren.activity;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareQqListener implements IUiListener {
    final ShareQqRunnable task;

    ShareQqListener(ShareQqRunnable task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.activity.progressHandler.obtainMessage(15).sendToTarget();
    }

    @Override
    public void onComplete(Object response) {
        task.activity.progressHandler.obtainMessage(25).sendToTarget();
        Log.d("FullPlayActyTAG", "to--onComplete====");
    }

    @Override
    public void onError(UiError e) {
        System.out.println("分享失败!");
        task.activity.progressHandler.obtainMessage(14).sendToTarget();
    }
}
