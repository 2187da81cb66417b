/*
 * Receives broadcasts for FullPlayActy; onReceive compares the intent's action with "SHARE_WEIXIN"
 * and "DISS_KEY_BOARD", ignoring case, and changes no state.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareReceiver extends BroadcastReceiver {
    final FullPlayActy activity;

    ShareReceiver(FullPlayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction().equalsIgnoreCase("SHARE_WEIXIN");
        intent.getAction().equalsIgnoreCase("DISS_KEY_BOARD");
    }
}
