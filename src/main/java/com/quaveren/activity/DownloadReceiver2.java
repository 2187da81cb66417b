/*
 * Broadcast receiver that passes download events on to DetailLikeSpecialActy. Progress events go
 * to handleDownloadProgressUpdated and completions go to handleDownloadDone, each with the intent
 * and its url extra.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.galdetec.download.services.DownloadManager;

class DownloadReceiver2 extends BroadcastReceiver {
    final DetailLikeSpecialActy activity;

    DownloadReceiver2(DetailLikeSpecialActy detailLikeSpecialActy) {
        super();
        this.activity = detailLikeSpecialActy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.galdetec.download.activities.DownloadListActivity")) {
            // A missing type extra gives -1, which matches neither case, so the broadcast is
            // ignored.
            int type = intent.getIntExtra("type", -1);
            String updateDate = intent.getStringExtra("url");
            switch (type) {
                case DownloadManager.TYPE_PROGRESS:
                    activity.handleDownloadProgressUpdated(intent, updateDate);
                    break;
                case DownloadManager.TYPE_COMPLETED:
                    activity.handleDownloadDone(intent, updateDate);
                    break;
            }
        }
    }
}
