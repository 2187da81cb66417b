/*
 * Passed by SearchCallback to playDownloadedTip; onDone restarts voice recognition with true and
 * calls enableVoiceClick.
 */
package com.quaveren.activity;

class VoiceDoneCallback implements SimpleCallback {
    final SearchCallback parent;

    VoiceDoneCallback(SearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        this.parent.activity.startVoiceRecognition(true);
        this.parent.activity.enableVoiceClick();
    }
}
