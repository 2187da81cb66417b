/*
 * Lets the user drag the mTouch button inside a maxWidth by maxHeight area, and treats a release
 * with almost no movement as a tap. Each move shifts the view by the raw pointer delta, clamps it,
 * and mirrors left/top into the activity's mLayoutX/mLayoutY and into FrameLayout margins. Release
 * stores the final spot the same way and calls parkPlayerAsync before the tap test.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class LikeDragTouchListener implements android.view.View.OnTouchListener {
	LikeDragTouchListener(DetailLikeSpecialActy detailLikeSpecialActy,
			int maxWidth, int maxHeight) {
		activity = detailLikeSpecialActy;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		// Action 0 is ACTION_DOWN: the press point is also kept in downRawX/Y as the fixed origin
		// for the tap test on release.
		case 0:
			lastRawX = (int) motionevent.getRawX();
			lastRawY = (int) motionevent.getRawY();
			downRawX = lastRawX;
			downRawY = lastRawY;
			activity.mTouch.setImageDrawable(activity
					.getResources().getDrawable(
							R.drawable.like_detail_play_pause_selected));
			break;

		case 1:
			activity.mTouch.setImageDrawable(activity
					.getResources().getDrawable(
							R.drawable.like_detail_play_pause_normal));
			lastRawX = (int) motionevent.getRawX();
			lastRawY = (int) motionevent.getRawY();
			activity.mLayoutX = activity.mTouch.getLeft();
			activity.mLayoutY = activity.mTouch.getTop();
			FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutparams.leftMargin = activity.mLayoutX;
			layoutparams.topMargin = activity.mLayoutY;
			activity.mTouch.setLayoutParams(layoutparams);
			activity.parkPlayerAsync();
			// a tap without real movement goes back to the home page
			if (Math.abs(lastRawX - downRawX) < (double) maxWidth * 0.01D
					&& Math.abs(lastRawY - downRawY) < (double) maxHeight
							* 0.01D) {
				// Reached only when both axes moved under 1% of their bound, e.g. under 10.8 px
				// across for maxWidth 1080; the activity then finishes and HomeMainPage opens.
				activity.finish();
				Intent intent = new Intent();
				intent.setClass(activity, HomeMainPage.class);
				intent.addFlags(0x20000000);
				intent.setFlags(0x4000000);
				activity.startActivity(intent);
			}
			break;

		case 2:
			// Action 2 is ACTION_MOVE: the delta is measured from the previous event, not the
			// press point, so each move adds only the new movement.
			int i = (int) motionevent.getRawX() - lastRawX;
			int j = (int) motionevent.getRawY() - lastRawY;
			activity.mLayoutX = view.getLeft() + i;
			activity.mLayoutY = view.getTop() + j;
			right = i + view.getRight();
			bottom = j + view.getBottom();
			if (activity.mLayoutX < 0) {
				activity.mLayoutX = 0;
				right = activity.mLayoutX + view.getWidth();
			}
			// Clamping example: width 100, maxWidth 1080, left 1000 moved by 30 gives right 1130,
			// so right becomes 1080 and left becomes 980.
			if (right > maxWidth) {
				right = maxWidth;
				activity.mLayoutX = right - view.getWidth();
			}
			if (activity.mLayoutY < 0) {
				activity.mLayoutY = 0;
				bottom = activity.mLayoutY + view.getHeight();
			}
			if (bottom > maxHeight) {
				bottom = maxHeight;
				activity.mLayoutY = bottom - view.getHeight();
			}
			view.layout(activity.mLayoutX, activity.mLayoutY, right,
					bottom);
			lastRawX = (int) motionevent.getRawX();
			lastRawY = (int) motionevent.getRawY();
			FrameLayout.LayoutParams layoutparams1 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutparams1.leftMargin = activity.mLayoutX;
			layoutparams1.topMargin = activity.mLayoutY;
			activity.mTouch.setLayoutParams(layoutparams1);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling also runs.
		return false;
	}

	final DetailLikeSpecialActy activity;
	private final int maxWidth;
	private final int maxHeight;
	int lastRawX;
	int lastRawY;
	int right;
	int bottom;       
	int downRawX;
	int downRawY;
}
