/*
 * Lets the user drag a floating button within the screen and opens UserDiscoverActy when the
 * gesture turns out to be a tap. ACTION_DOWN records the start point and shows the pressed icon.
 * Each ACTION_MOVE shifts the button by the change since the previous event and clamps it inside
 * screenWidth by screenHeight. ACTION_UP restores the icon, copies the final position into the
 * page's leftPos and topPos, and compares the total travel with the tap threshold. The position is
 * set both through layout() and through margins, because a later layout pass recomputes bounds
 * from the layout params.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class DragButtonTouchListener implements View.OnTouchListener {

	final HomeMainPage page;
	private final int screenWidth;
	private final int screenHeight;

	/**
	 * Raw screen point of the last handled event; it is re-based after every move, so each offset
	 * is measured from the previous event.
	 */
	int downX;

	int downY;

	/**
	 * Raw point of ACTION_DOWN, kept unchanged so ACTION_UP can measure the total travel of the
	 * gesture.
	 */
	int startX;

	int startY;

	int rightEdge;

	int bottomEdge;

	DragButtonTouchListener(HomeMainPage page, int screenWidth, int screenHeight) {
		this.page = page;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		int offsetX, offsetY;
		// While listenersEnabled is false, every event is ignored and the button neither moves nor
		// reacts to taps.
		if (page.listenersEnabled) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				startX = downX;
				startY = downY;
				page.dragButton.setImageDrawable(page.getResources().getDrawable(
						R.drawable.note_icon_blue));
				break;
			case MotionEvent.ACTION_MOVE:
				offsetX = (int) event.getRawX() - downX;
				offsetY = (int) event.getRawY() - downY;
				// New bounds are the current bounds shifted by the offset; the width and height
				// stay the same unless clamping rewrites one edge from the other.
				page.leftPos = page.dragButton.getLeft() + offsetX;
				page.topPos = page.dragButton.getTop() + offsetY;
				rightEdge = page.dragButton.getRight() + offsetX;
				bottomEdge = page.dragButton.getBottom() + offsetY;
				// Clamp example: left -12 with an 80 px wide button becomes left 0 and right 80.
				if (page.leftPos < 0) {
					page.leftPos = 0;
					rightEdge = page.leftPos + page.dragButton.getWidth();
				}
				if (rightEdge > screenWidth) {
					rightEdge = screenWidth;
					page.leftPos = rightEdge - page.dragButton.getWidth();
				}
				if (page.topPos < 0) {
					page.topPos = 0;
					bottomEdge = page.topPos + page.dragButton.getHeight();
				}
				// Bottom clamp example: bottom 1950 on a 1920 screen with a 100 px tall button
				// becomes bottom 1920 and top 1820.
				if (bottomEdge > screenHeight) {
					bottomEdge = screenHeight;
					page.topPos = bottomEdge - page.dragButton.getHeight();
				}
				page.dragButton.layout(page.leftPos, page.topPos, rightEdge,
						bottomEdge);
				// Re-basing on this event makes the next ACTION_MOVE offset relative to it, not to
				// the first touch.
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				page.leftPos = page.dragButton.getLeft();
				page.topPos = page.dragButton.getTop();
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = page.leftPos;
				layoutParams.topMargin = page.topPos;
				page.dragButton.setLayoutParams(layoutParams);
				break;
			case MotionEvent.ACTION_UP:
				page.dragButton.setImageDrawable(page.getResources().getDrawable(
						R.drawable.note_tips_icon1));
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				page.leftPos = page.dragButton.getLeft();
				page.topPos = page.dragButton.getTop();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = page.leftPos;
				params.topMargin = page.topPos;
				page.dragButton.setLayoutParams(params);
				// a movement below 1% of the screen counts as a tap
				if ((Math.abs(downX - startX) < screenWidth * 0.01)
						&& (Math.abs(downY - startY) < screenHeight * 0.01)) {
					// Tap example: on a 1080 px wide screen the threshold is 10.8 px, so 10 px of
					// horizontal travel still counts as a tap if the vertical travel is also under
					// its threshold.
					Intent intent = new Intent();
					page.isOpenPageFlag = true;
					page.isBreakTel = true;
					intent.setClass(page.context,
							UserDiscoverActy.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					page.context.startActivity(intent);
					page.finish();
				}
				break;
			}
		}
		// Returning false does not consume the event, so the view's own onTouchEvent still
		// receives it.
		return false;
	}

}
