/*
 * Listener for the scale animation on XunfeiVoiceInputActy: at its end imageView2 becomes visible
 * and imageView1 is removed from layout, with start and end logged.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class ScaleAnimationListener2 implements Animation.AnimationListener {
	final XunfeiVoiceInputActy activity;

	ScaleAnimationListener2(XunfeiVoiceInputActy xunfeiVoiceActivity) {
		activity = xunfeiVoiceActivity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.imageView2.setVisibility(View.VISIBLE);
		activity.imageView1.setVisibility(View.GONE);
		Log.d("XunfeiVoiceInputActyTAG", "mScaleAnimation onAnimationEnd");
	}

	/**
	 * Repeat events leave both views as they are.
	 */
	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		Log.d("XunfeiVoiceInputActyTAG", "mScaleAnimation onAnimationStart");
	}
}
