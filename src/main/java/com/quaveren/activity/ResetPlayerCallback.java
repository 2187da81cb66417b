package com.quaveren.activity;

/**
 * Marks the player ready, clears retries and the lock, and closes any open dialog and htp.
 */
class ResetPlayerCallback implements SimpleCallback {
    final HomeMainPage page;

    ResetPlayerCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onFinished() {
        try {
            page.stopSearchTimer();
            page.playerReady = true;
            page.retryCount = 0;
            page.playbackLocked = false;
            if (page.progressDialog != null) {
                page.progressDialog.dismiss();
                page.progressDialog.cancel();
            }
            if (page.htpHelper != null) {
                page.htpHelper.closeHtp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These two are reset even when a call above throws. playbackLocked is reset only if
            // stopSearchTimer succeeds.
            page.playerReady = true;
            page.retryCount = 0;
        }
    }
}
