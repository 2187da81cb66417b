/*
 * Starts a share through tencentApi.shareToQQ with the activity and the prepared bundle, passing a
 * ShareQqListener that reports the outcome back.
 */
package com.quaveren.activity;

import android.os.Bundle;

class ShareQqRunnable implements Runnable {
    final FullPlayActy activity;
    private final Bundle shareBundle;

    ShareQqRunnable(FullPlayActy activity, Bundle shareBundle) {
        this.activity = activity;
        this.shareBundle = shareBundle;
    }

    @Override
    public void run() {
        activity.tencentApi.shareToQQ(activity, this.shareBundle, new ShareQqListener(this));
    }
}
