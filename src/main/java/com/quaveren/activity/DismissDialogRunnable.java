/*
 * Dismisses the activity's searchDiag through parent.parent; SearchFailRunnable posts it with
 * runOnUiThread so the dialog is touched on the UI thread.
 */
package com.quaveren.activity;

class DismissDialogRunnable implements Runnable {
    final SearchFailRunnable parent;

    DismissDialogRunnable(SearchFailRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.searchDiag.dismiss();
    }
}
