package com.quaveren.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.service.HLHomeKeyEventBroadCastReceiver;

/**
 * Watches the system-dialog-close broadcast while the audio detail page is visible; the Home key
 * marks the page as sent to the background through goToHome.
 */
class HomeKeyListener extends HLHomeKeyEventBroadCastReceiver {

    final PlayHistoryDetail activity;

    HomeKeyListener(PlayHistoryDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_REASON);
            if (SYSTEM_HOME_KEY.equals(reason)) {
                Log.d("PlayHistoryDetailTAG", "HLHomeKeyEventBroadCastReceiver SYSTEM_HOME_KEY");
                activity.goToHome();
            }
        }
    }
}
