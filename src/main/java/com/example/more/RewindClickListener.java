/*
 * Steps playback 5000 ms back from the current position on click, then refreshes the progress
 * display and re-shows the controller.
 */
package com.example.more;

import android.view.View;

class RewindClickListener implements View.OnClickListener {
    final MediaController controller;

    RewindClickListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public void onClick(View v) {
        this.controller.player.seekTo(this.controller.player.getCurrentPosition() - 5000);
        this.controller.updateProgress();
        this.controller.show(3000);
    }
}
