/*
 * A Runnable holding its DetailCallback whose run method does nothing when executed.
 */
package com.quaveren.activity;

class NoOpRunnable implements Runnable {
    final DetailCallback callback;

    NoOpRunnable(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
