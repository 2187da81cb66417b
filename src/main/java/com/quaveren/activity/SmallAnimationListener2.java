/*
 * Chains the voice-input animations: imageView2 is hidden as this animation starts, and when it
 * ends both images are hidden and animation1 is started on imageView1.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class SmallAnimationListener2 implements Animation.AnimationListener {
	final XunfeiVoiceInputActy activity;

	SmallAnimationListener2(XunfeiVoiceInputActy xunfeiVoiceActivity) {
		activity = xunfeiVoiceActivity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.imageView2.setVisibility(View.GONE);
		activity.imageView1.setVisibility(View.GONE);
		Log.d("XunfeiVoiceInputActyTAG", "anima_Small onAnimationEnd");
		// Starting animation1 from this end callback makes it run right after this animation
		// rather than alongside it.
		activity.imageView1.startAnimation(activity.animation1);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		activity.imageView2.setVisibility(View.GONE);
		Log.d("XunfeiVoiceInputActyTAG", "anima_Small onAnimationStart");
	}
}
