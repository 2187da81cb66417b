/*
 * Decides what the loading screen does when its message arrives, checking in order: isForceExit
 * shows the update dialog, hasStarted shows the force-update dialog, and otherwise the app goes on
 * to startPreloadTasks. Toasts appear only while HomeMainPage reports that it is in the
 * foreground.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

import com.smart.view.ToastUtils;

class LoadActyHandler extends Handler {
    final LoadActy activity;

    LoadActyHandler(LoadActy loadActy) {
        activity = loadActy;
    }

    public void handleMessage(Message message) {
        if (activity.isForceExit) {
            try {
                if (HomeMainPage.inForeground) {
                    ToastUtils.showMsg(activity.activityContext, "enter===isForceUpdate");
                }
                activity.showUpdateDialog();
            } catch (Exception e) {
                e.printStackTrace();
                if (HomeMainPage.inForeground) {
                    ToastUtils.showMsg(activity.activityContext, "ex===1");
                }
                activity.startPreloadTasks();
            }
        } else if (activity.hasStarted) {
            if (HomeMainPage.inForeground) {
                ToastUtils.showMsg(activity.activityContext, "enter===isHave");
            }
            activity.showForceUpdateDialog();
        } else {
            if (HomeMainPage.inForeground) {
                ToastUtils.showMsg(activity.activityContext, "enter===Go");
            }
            try {
                // While the tips player is still playing, the handler's thread pauses once for 500
                // ms. The finally block then runs startPreloadTasks even if this check throws.
                if ((activity.tipsPlayer != null)
                        && (activity.tipsPlayer.isPlaying())) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                activity.startPreloadTasks();
            }

        }
    }
}
