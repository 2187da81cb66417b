/*
 * On click, toggles playback through the controller, then re-shows the controls with the same 3000
 * value the other buttons use.
 */
package com.example.more;

import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final MediaController controller;

    ShowControlsClickListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public void onClick(View v) {
        this.controller.togglePlayback();
        this.controller.show(3000);
    }
}
