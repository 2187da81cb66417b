/*
 * Holds one effect constant whose getAnimator returns a new Effect on every call. Effect.start
 * slides a view down 300 px into place while fading it in, both together over 600 ms.
 */
package com.smart.tips.anima.diag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框出现的动画效果
 */
public enum Effectstype {

	Slidetop;

	public Effect getAnimator() {
		return new Effect();
	}

	/** 从上方滑入并淡入 **/
	public static class Effect {
		public void start(View view) {
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(view, "translationY", -300, 0),
					ObjectAnimator.ofFloat(view, "alpha", 0, 1));
			set.setDuration(600).start();
		}
	}
}
