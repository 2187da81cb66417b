/*
 * Dispatches loading-screen messages: code 1 runs the version check, and code 2 animates the
 * background image and re-posts itself every 100 ms.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
    final LoadActy activity;

    AnimationHandler(LoadActy loadActy) {
        activity = loadActy;
    }

    public void handleMessage(Message message) {
        if (message.what == 1)
            activity.checkUpdateVersion();
        else if (message.what == 2) {
            activity.animateImage(activity.backgroundImageView.getDrawable());
            Message message1 = Message.obtain();
            message1.what = 2;
            // The isDestroyed check is what ends the 100 ms loop; without it the handler keeps
            // animating after the activity is gone.
            if (!activity.isDestroyed)
                activity.delayHandler.sendMessageDelayed(message1, 100L);
        }
    }
}
