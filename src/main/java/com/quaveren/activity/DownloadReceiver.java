/*
 * Broadcast receiver that forwards download events to the page. It accepts only intents carrying
 * the download-list action, reads the type and URL extras, and sends progress, completion and
 * error events to the matching page handler. A missing type extra reads as -1 and, like any other
 * unmatched value, falls through to the empty default.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.galdetec.download.services.DownloadManager;

class DownloadReceiver extends BroadcastReceiver {
    final HomeMainPage page;

    DownloadReceiver(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The received action is compared with equals, so any other broadcast delivered to this
        // receiver is dropped without further work.
        if (intent.getAction().equals("com.galdetec.download.activities.DownloadListActivity")) {
            String hisTime = page.timeFormat.format(Long.valueOf(System.currentTimeMillis()));
            int flag = intent.getIntExtra("type", -1);
            String url = intent.getStringExtra("url");
            // 0 means progress, 1 means finished and 9 means error, as DownloadManager sends
            // them. The URL identifies the download.
            switch (flag) {
                case DownloadManager.TYPE_PROGRESS:
                    page.handleDownloadProgress(intent, url);
                    break;
                case DownloadManager.TYPE_COMPLETED:
                    page.handleDownloadFinished(intent, url);
                    break;
                case DownloadManager.TYPE_ERROR:
                    page.handleDownloadError(intent, url);
                    break;
                default:
                    break;
            }
        }
    }
}
