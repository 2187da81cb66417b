/*
 * Runs on a pool thread after a failed search: loads the offline list, calls cmdPlay(5, ""), posts
 * the dialog dismissal to the UI thread and clears isSearching.
 */
package com.quaveren.activity;

class SearchFailRunnable implements Runnable {
    final SearchCallback parent;

    SearchFailRunnable(SearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadOfflineList();
        this.parent.activity.cmdPlay(5, "");
        this.parent.activity.runOnUiThread(new DismissDialogRunnable(this));
        this.parent.activity.isSearching = false;
    }
}
