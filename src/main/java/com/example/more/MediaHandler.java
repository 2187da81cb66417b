/*
 * Handles controller messages: 1 hides the controls, and 2 refreshes progress and, while the
 * controls are shown and not being dragged, queues the next 2.
 */
package com.example.more;

import android.os.Handler;
import android.os.Message;

class MediaHandler extends Handler {
    final MediaController controller;

    MediaHandler(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.controller.hide();
                return;
            case 2:
                long pos = this.controller.updateProgress();
                if (!this.controller.dragging && this.controller.showing) {
                    // schedule the next tick on the next whole second of playback
                    sendMessageDelayed(obtainMessage(2), 1000 - (pos % 1000));
                    this.controller.updateControls();
                    return;
                }
                // While dragging or hidden the chain ends until another 2 is sent, as
                // SeekBarListener does on release.
                return;
            default:
                return;
        }
    }
}
