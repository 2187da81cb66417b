/*
 * Runnable that starts a QQ share from PlayHistoryDetail with the given bundle and reports results
 * through a QqShareListener bound to this task.
 */
package com.quaveren.activity;

import android.os.Bundle;

class QqShareTask implements Runnable {
    final PlayHistoryDetail activity;
    private final Bundle bundle;

    QqShareTask(PlayHistoryDetail activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.tencent.shareToQQ(activity, bundle, new QqShareListener(this));
    }
}
