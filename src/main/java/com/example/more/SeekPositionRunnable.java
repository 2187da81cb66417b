/*
 * Deferred seek: holds the position computed when it was created and moves the owner's player
 * there when run.
 */
package com.example.more;

class SeekPositionRunnable implements Runnable {
    final SeekBarListener owner;
    private final long position;

    SeekPositionRunnable(SeekBarListener seekBarListener, long position) {
        this.owner = seekBarListener;
        this.position = position;
    }

    @Override
    public void run() {
        this.owner.controller.player.seekTo(this.position);
    }
}
