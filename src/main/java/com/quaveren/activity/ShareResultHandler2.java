/*
 * Shows the result of a share in PlayHistoryDetail as a toast: codes 12, 13 and 25 mean success,
 * 11 and 14 failure, and 15 cancellation.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

import com.smart.view.ToastUtils;

class ShareResultHandler2 extends Handler {
    final PlayHistoryDetail activity;

    ShareResultHandler2(PlayHistoryDetail activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The share dialog is dismissed for every message, including codes that show no toast.
        if (activity.shareDialog != null)
            activity.shareDialog.dismiss();
        switch (msg.what) {
            case 12:
                ToastUtils.showMsg(activity.context, "分享成功！");
                break;
            case 13:
                ToastUtils.showMsg(activity.context, "分享成功！");
                break;
            case 11:
                ToastUtils.showMsg(activity.context, "分享失败！");
                break;
            case 14:
                ToastUtils.showMsg(activity.context, "分享ZONE失败！");
                break;
            case 25:
                ToastUtils.showMsg(activity.context, "分享成功！");
                break;
            case 15:
                ToastUtils.showMsg(activity.context, "已取消分享");
                break;
            default:
                break;
        }
    }
}
