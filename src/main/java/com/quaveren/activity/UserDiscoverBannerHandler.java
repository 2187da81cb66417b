/*
 * Advances the banner by one page each time message 19 arrives, and wraps back to the first page
 * after the last dot.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

class UserDiscoverBannerHandler extends Handler {

    final UserDiscoverActy activity;

    UserDiscoverBannerHandler(UserDiscoverActy userDiscoverActy) {
        this.activity = userDiscoverActy;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 19:

            // Example with 3 dots: a counter of 2 becomes 3, which equals the size, so it resets
            // to 0 and page 0 is shown. With no dots the else branch only sets the counter to 0
            // and sets no page.
            if (this.activity.counter < this.activity.bannerDots.size()) {
                this.activity.counter++;
                if (this.activity.counter == this.activity.bannerDots.size()) {
                    this.activity.counter = 0;
                }
                this.activity.setBannerPage(this.activity.counter);
            } else {
                this.activity.counter = 0;
            }
            break;
        default:
            break;
        }
    }
}
