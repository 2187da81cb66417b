/*
 * Runs after the low-power tip finishes and resumes playback only when MainActionReceiver paused
 * it just before the tip.
 */
package com.quaveren.activity;

class WakePlayCallback implements SimpleCallback {

	private final boolean resumeOnDone;

	final MainActionReceiver parent;

	WakePlayCallback(MainActionReceiver parent, boolean resumeOnDone) {
		this.parent = parent;
		this.resumeOnDone = resumeOnDone;
	}

	@Override
	public void onDone() {
        if (resumeOnDone) {
            parent.page.resumePlayback();
        }
	}
	}
