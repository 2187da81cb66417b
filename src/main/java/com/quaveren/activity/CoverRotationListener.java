package com.quaveren.activity;

import android.view.animation.Animation;

/**
 * Listener of the footer cover's endless rotation; the rotation needs no action at its events.
 */
class CoverRotationListener implements Animation.AnimationListener {
	final UserDiscoverActy activity;

	CoverRotationListener(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
