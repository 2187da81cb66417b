/*
 * After the tip sound, plays the current item; if dataNews is empty, it first loads the offline
 * list and skips showing the cover.
 */
package com.quaveren.activity;

class ReloadCallback2 implements SimpleCallback{
    final MainHandler owner;

    ReloadCallback2(MainHandler owner) {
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
