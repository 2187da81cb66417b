/*
 * Runnable that holds a UserCareerActy reference and does nothing when run.
 */
package com.quaveren.activity;

class EmptyRunnable implements Runnable {
    final UserCareerActy activity;

    EmptyRunnable(UserCareerActy tr) {
        activity = tr;
    }

    @Override
	public void run() {
    }
}
