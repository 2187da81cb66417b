/*
 * Skips playback 15000 ms forward from the current position on click, then refreshes the progress
 * display and re-shows the controller.
 */
package com.example.more;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MediaController controller;

    ForwardClickListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public void onClick(View v) {
        this.controller.player.seekTo(this.controller.player.getCurrentPosition() + 15000);
        this.controller.updateProgress();
        this.controller.show(3000);
    }
}
