/*
 * Animation listener that, when the animation ends, shows imageView2 and removes imageView1 from
 * layout on XunfeiVoiceInputActy; both start and end are logged.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class ProcessAnimationListener2 implements Animation.AnimationListener {
	final XunfeiVoiceInputActy activity;

	ProcessAnimationListener2(XunfeiVoiceInputActy xunfeiVoiceActivity) {
		activity = xunfeiVoiceActivity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.imageView2.setVisibility(View.VISIBLE);
		activity.imageView1.setVisibility(View.GONE);
		Log.d("XunfeiVoiceInputActyTAG", "mProcessAnimation onAnimationEnd");
	}

	/**
	 * Repeats need no handling; only the end event swaps the images.
	 */
	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		Log.d("XunfeiVoiceInputActyTAG", "mProcessAnimation onAnimationStart");
	}
}
