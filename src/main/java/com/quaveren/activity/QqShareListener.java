/*
 * Turns QQ share results into messages on the activity's uiHandler: a cancel sends 15, a
 * completion 25 and an error 14. These are the codes ShareResultHandler2 maps to its cancelled,
 * success and failure toasts.
 */
package com.quaveren.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final QqShareTask task;

    QqShareListener(QqShareTask qqShareTask) {
        this.task = qqShareTask;
    }

    @Override
    public void onCancel() {
        task.activity.uiHandler.obtainMessage(15).sendToTarget();
    }

    @Override
    public void onComplete(Object response) {
        task.activity.uiHandler.obtainMessage(25).sendToTarget();
        System.out.println("to--onComplete====");
    }

    @Override
    public void onError(UiError e) {
        System.out.println("分享失败!");
        task.activity.uiHandler.obtainMessage(14).sendToTarget();
    }
}
