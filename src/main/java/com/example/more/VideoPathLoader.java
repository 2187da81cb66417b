/*
 * Runnable that sets the video view's path from the static playerUrl, which is read when it runs,
 * not when it is built.
 */
package com.example.more;

class VideoPathLoader implements Runnable {
    final LiveActivity activity;

    VideoPathLoader(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void run() {
        activity.videoView.setVideoPath(LiveActivity.playerUrl);
    }
}
