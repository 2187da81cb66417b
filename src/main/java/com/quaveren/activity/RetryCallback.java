/*
 * Once the tip sound ends, loads the offline list and plays its current item.
 */
package com.quaveren.activity;

class RetryCallback implements SimpleCallback{
    final MainHandler owner;

    RetryCallback(MainHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.page.loadOfflineList();
        owner.page.playCurrentItem();
    }
}
