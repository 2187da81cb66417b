/*
 * Drags DetailSpecialActy's backgroundImage within a maxWidth by maxHeight box, and treats a
 * release with almost no movement as a tap that returns to HomeMainPage. Press and release swap
 * the image between its selected and normal drawables. The clamped left/top go into the activity's
 * dragX/dragY, the same fields RestorePositionTask2 fills and applies.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class SpecialDragTouchListener implements android.view.View.OnTouchListener {
	SpecialDragTouchListener(DetailSpecialActy detailSpecialActy, int i, int j) {
		activity = detailSpecialActy;
		maxWidth = i;
		maxHeight = j;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		// ACTION_DOWN: the press point is saved twice, once as the running reference and once as
		// the fixed origin for the tap test.
		case 0:
			lastRawX = (int) motionevent.getRawX();
			lastRawY = (int) motionevent.getRawY();
			 downRawX=lastRawX;  
			 downRawY=lastRawY;

			activity.backgroundImage.setImageDrawable(activity
					.getResources().getDrawable(
							R.drawable.like_detail_play_pause_selected));
			break;

		case 1:
			activity.backgroundImage.setImageDrawable(activity
					.getResources().getDrawable(
							R.drawable.like_detail_play_pause_normal));
			lastRawX = (int) motionevent.getRawX();
			lastRawY = (int) motionevent.getRawY();
			// Left and top go into margins so the position survives later layout passes.
			activity.dragX = activity.backgroundImage.getLeft();
			activity.dragY = activity.backgroundImage.getTop();
			FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutparams.leftMargin = activity.dragX;
			layoutparams.topMargin = activity.dragY;
			activity.backgroundImage.setLayoutParams(layoutparams);
			// The position is saved before the tap check, whether or not the page is left.
			activity.stopPlaybackOnStop();
			// a tap without real movement goes back to the home page
			if (Math.abs(lastRawX - downRawX) < (double) maxWidth * 0.01D
					&& Math.abs(lastRawY - downRawY) < (double) maxHeight
							* 0.01D) {
				// The tap threshold is 1% per axis: on a 720 x 1280 area, movement must stay under
				// 7.2 px across and 12.8 px down.
				activity.finish();
				Intent intent = new Intent();
				intent.setClass(activity, HomeMainPage.class);
				intent.addFlags(0x20000000);
				intent.setFlags(0x4000000);
				activity.startActivity(intent);
			}
			break;

		case 2:
			// ACTION_MOVE: i and j are the movement since the previous event, and lastRawX/Y are
			// advanced after layout so no movement is counted twice.
			int i = (int) motionevent.getRawX() - lastRawX;
			int j = (int) motionevent.getRawY() - lastRawY;
			activity.dragX = view.getLeft() + i;
			activity.dragY = view.getTop() + j;
			right = i + view.getRight();
			bottom = j + view.getBottom();
			// Edges are clamped while keeping the view's size; e.g. a top of -15 on a 200 px tall
			// view becomes top 0 and bottom 200.
			if (activity.dragX < 0) {
				activity.dragX = 0;
				right = activity.dragX + view.getWidth();
			}
			if (right > maxWidth) {
				right = maxWidth;
				activity.dragX = right - view.getWidth();
			}
			if (activity.dragY < 0) {
				activity.dragY = 0;
				bottom = activity.dragY + view.getHeight();
			}
			if (bottom > maxHeight) {
				bottom = maxHeight;
				activity.dragY = bottom - view.getHeight();
			}
			// layout() moves the view at once for this frame; the margins set below repeat the
			// same left/top.
			view.layout(activity.dragX, activity.dragY, right,
					bottom);
			lastRawX = (int) motionevent.getRawX();
			lastRawY = (int) motionevent.getRawY();
			FrameLayout.LayoutParams layoutparams1 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutparams1.leftMargin = activity.dragX;
			layoutparams1.topMargin = activity.dragY;
			activity.backgroundImage.setLayoutParams(layoutparams1);
			break;
		}
		// Returning false leaves the event to the view's own onTouchEvent as well.
		return false;
	}

	final DetailSpecialActy activity;
	private final int maxWidth;
	private final int maxHeight;
	int lastRawX;
	int lastRawY;
	int right;
	
	 int downRawX;  
	 int  downRawY;
	 int bottom;
}
