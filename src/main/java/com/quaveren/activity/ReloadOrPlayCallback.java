/*
 * Continues after the tip: an empty dataNews is refilled by loadOfflineList before playing;
 * otherwise it plays and shows the playing cover.
 */
package com.quaveren.activity;

class ReloadOrPlayCallback implements SimpleCallback{
    final MainHandler owner;

    ReloadOrPlayCallback(MainHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        if(owner.page.dataNews.isEmpty()) {
            owner.page.loadOfflineList();
            owner.page.playCurrentItem();
        } else {
            owner.page.playCurrentItem();
            owner.page.showCoverPlaying();
        }
    }
}
