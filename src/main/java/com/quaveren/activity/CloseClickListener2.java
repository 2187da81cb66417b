/*
 * Click listener that closes its SonSpecialActy by calling finish on any click, whatever view
 * fired it.
 */
package com.quaveren.activity;

import android.view.View;

class CloseClickListener2 implements android.view.View.OnClickListener {
    final SonSpecialActy activity;
    CloseClickListener2(SonSpecialActy sonSpecialActy) {
        this.activity = sonSpecialActy;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
