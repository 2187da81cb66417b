/*
 * Listens for the broadcast that closes system dialogs and sends the page to the background when
 * its reason extra is homekey. A recentapps reason is only logged.
 */
package com.quaveren.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.service.HLHomeKeyEventBroadCastReceiver;

class HomeKeyReceiver extends HLHomeKeyEventBroadCastReceiver {

    final HomeMainPage page;

    HomeKeyReceiver(HomeMainPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("HomeMainPageTAG",
                "HLHomeKeyEventBroadCastReceiver onReceive");
        // getAction() is compared without a null check, so the intent must carry an action.
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            // A broadcast without a reason extra is ignored.
            if (reason != null) {
                if (reason.equals("homekey")) {
                    Log.d("HomeMainPageTAG", "HLHomeKeyEventBroadCastReceiver SYSTEM_HOME_KEY");
                    page.minimizeToBackground();
                } else if (reason.equals("recentapps")) {
                    Log.d("HomeMainPageTAG", "HLHomeKeyEventBroadCastReceiver SYSTEM_RECENT_APPS");
                }
            }
        }
    }
}
