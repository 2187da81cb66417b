/*
 * Completion callback that returns the page to normal playback. It restarts the quick-click window
 * at the current time with a zero count before the display and playback resume.
 */
package com.quaveren.activity;

class ResetStateCallback implements SimpleCallback {
    final HomeMainPage page;

    ResetStateCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        // Unlock state
        page.playbackLocked = false;
        page.quickClickStart = System.currentTimeMillis();
        page.quicklyClickedCount = 0;
        // Reset flag
        page.resetFlag = false;
        // Restart
        page.showTanmu();
        page.resumePlayback();
        page.showCoverPlaying();
    }
}
