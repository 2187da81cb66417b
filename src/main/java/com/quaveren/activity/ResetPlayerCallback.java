/*
 * Completion callback that ends a search. It stops the search timer, unlocks playback, dismisses
 * and cancels the search dialog, and closes the HTTP helper when each is present. The finally
 * block resets playerReady and retryCount even when a step throws, while playbackLocked stays set
 * if the throw comes before it.
 */
package com.quaveren.activity;

class ResetPlayerCallback implements SimpleCallback {
    final HomeMainPage page;

    ResetPlayerCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        try {
            page.stopSearchTimer();
            page.playerReady = true;
            page.retryCount = 0;
            page.playbackLocked = false;
            if (page.searchDiag != null) {
                page.searchDiag.dismiss();
                page.searchDiag.cancel();
            }
            if (page.httpUtils != null) {
                page.httpUtils.closeHtp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            page.playerReady = true;
            page.retryCount = 0;
        }
    }
}
