/*
 * Turns share results into toasts on FullPlayActy. Codes 12, 13 and 25 show the same success text,
 * 11 and 14 show failure texts, 15 shows the cancel text, and unknown codes show nothing but still
 * close loadingDialog.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

import com.smart.view.ToastUtils;

//分享处理类
class ShareResultHandler extends Handler {
    final FullPlayActy activity;

    ShareResultHandler(FullPlayActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // ShareQqListener posts 15 on cancel, 25 on complete and 14 on error; each ends the share.
        if (msg.what != 1 && activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 11:
                ToastUtils.showMsg(activity.getApplicationContext(), "分享失败！");
                break;
            case 12:
                ToastUtils.showMsg(activity.getApplicationContext(), "分享成功！");
                break;
            case 13:
                ToastUtils.showMsg(activity.getApplicationContext(), "分享成功！");
                break;
            case 25:
                ToastUtils.showMsg(activity.getApplicationContext(), "分享成功！");
                break;
            case 14:
                ToastUtils.showMsg(activity.getApplicationContext(), "分享ZONE失败！");
                break;
            case 15://分享取消
                ToastUtils.showMsg(activity.getApplicationContext(), "已取消分享");
                break;
            // Code 1 is the only one that keeps loadingDialog open, because the check above skips
            // it; it only calls scheduleProgressUpdate.
            case 1:
                activity.scheduleProgressUpdate();
                break;
            default:
                break;
        }
    }
}
