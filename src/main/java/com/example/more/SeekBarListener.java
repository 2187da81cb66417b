/*
 * Links the seek bar to the player, mapping bar progress on a 0–1000 scale to duration * progress
 * / 1000, with the multiplication done in long. In instant-seeking mode, drags seek as they go,
 * debounced, with the stream muted. Otherwise a single seek happens on release. Progress ticks
 * (message 2) are removed while dragging.
 */
package com.example.more;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MediaController controller;

    SeekBarListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!this.controller.instantSeeking) {
            // Non-instant mode seeks only here, once, at the released thumb position.
            this.controller.player.seekTo((this.controller.duration * ((long) bar.getProgress())) / 1000);
        }
        this.controller.show(3000);
        this.controller.handler.removeMessages(2);
        this.controller.audioManager.setStreamMute(3, false);
        // dragging is cleared before the tick is queued, because MediaHandler reschedules ticks
        // only while dragging is false.
        this.controller.dragging = false;
        this.controller.handler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        this.controller.dragging = true;
        // show gets 3600000 here, far longer than the 3000 used after other actions.
        this.controller.show(3600000);
        this.controller.handler.removeMessages(2);
        if (this.controller.instantSeeking) {
            this.controller.audioManager.setStreamMute(3, true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (fromuser) {
            // For example, duration 600000 and progress 250 give 150000.
            long newposition = (this.controller.duration * ((long) progress)) / 1000;
            String time = MediaController.formatTime(newposition);
            if (this.controller.instantSeeking) {
                // debounce seeks while the thumb is being dragged
                this.controller.handler.removeCallbacks(this.controller.pendingSeek);
                // Each change cancels the pending seek and posts a new one 200 ms out, so a seek
                // runs only once the thumb rests that long.
                this.controller.pendingSeek = new SeekPositionRunnable(this, newposition);
                this.controller.handler.postDelayed(this.controller.pendingSeek, 200);
            }
            // Without instant seeking, only the time label follows the thumb.
            if (this.controller.currentTimeView != null) {
                this.controller.currentTimeView.setText(time);
            }
        }
    }
}
