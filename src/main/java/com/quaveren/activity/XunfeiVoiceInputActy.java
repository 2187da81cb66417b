/*
 * Voice input screen that shows a scrolling row of sample topic words and plays an animation on
 * the mic image. initViews starts the scrolling text, then loads all three animations, each with a
 * listener that receives this activity, before starting animation3. Back or Home presses finish
 * the screen with an exit animation instead of the default behaviour.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.quaveren.view.AutoScrollTextViewHInput;

/**
 * 讯飞语音录入的界面
 */
public class XunfeiVoiceInputActy extends Activity implements View.OnClickListener {

	private AutoScrollTextViewHInput tanmuView = null;
	ImageView imageView1 = null;
	ImageView imageView2 = null;
	Animation animation1 = null;
	private Animation animation2 = null;
	Animation animation3 = null;

	/**
	 * Public static, so it is shared by every instance; this class only declares it.
	 */
	public static int displayMode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xunfei_gif);
		initViews();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	private void initViews() {
		imageView1 = (ImageView) this.findViewById(R.id.mic_image);
		imageView2 = (ImageView) this.findViewById(R.id.voice_indicator);
		tanmuView = (AutoScrollTextViewHInput) this.findViewById(R.id.xunfei_text_tanmu);
		String[] texts = { "体育", "汽车", "新闻", "日韩音乐", "房产 " };
		tanmuView.setTexts(texts);
		showTanmu();
		
		// Animations must be loaded before startAnimation, otherwise animation3 would still be
		// null.
		loadAnimations();
		// clearAnimation drops any running animation so animation3 starts from its first frame.
		imageView1.clearAnimation();
		imageView1.startAnimation(animation3);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both keys are caught only on ACTION_DOWN; returning true stops the default handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
				|| (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME)) {
			exitWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showTanmu() {
		Log.d("XunfeiVoiceInputActyTAG", "showInputTanmu");
		tanmuView.setup(this.getWindowManager());
		tanmuView.setVisibility(View.VISIBLE);
		tanmuView.startScrolling();
	}
	
	private void exitWithAnimation() {
        // overridePendingTransition right after finish sets the close transition: no enter
        // animation, and xunfei_exit for the leaving screen.
        finish();
        overridePendingTransition(0, R.anim.xunfei_exit);
	}
	 void loadAnimations() {
		animation2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotate_loading);
		// A linear interpolator keeps the rotation at a constant speed, with no easing at either
		// end.
		LinearInterpolator interpolator = new LinearInterpolator();
		animation2.setInterpolator(interpolator);
		animation2.setAnimationListener(new ProcessAnimationListener2(this));

		animation1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xunfei_scale);
		animation1.setAnimationListener(new ScaleAnimationListener2(this));

		animation3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.xunfei_small);
		animation3.setAnimationListener(new SmallAnimationListener2(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
