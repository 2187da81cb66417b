/*
 * Lets the user drag SonSpecialActy's floating icon, and treats a touch that barely moves as a tap
 * that returns to HomeMainPage. Each move shifts the view by the pointer's travel since the
 * previous event and clamps it inside maxWidth by maxHeight. The result is written to the
 * activity's leftPos and topPos and to the icon's margins. On release the position is saved
 * through the activity.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class FloatDragListener implements View.OnTouchListener {
    final SonSpecialActy activity;
    /**
     * downX and downY hold the pointer's last raw position and move with each event. startX and
     * startY keep the position where the touch began, for the tap test.
     */
    int downX;
    int downY;
    int startX;
    int startY;
    int right;
    int bottom;
    private final int maxWidth;
    private final int maxHeight;

    FloatDragListener(SonSpecialActy sonSpecialActy, int maxWidth, int maxHeight) {
        this.activity = sonSpecialActy;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                startX = downX;
                startY = downY;
                activity.floatIcon.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.bg_float_down));
                break;

            case MotionEvent.ACTION_MOVE:
                // This is the travel since the previous event, not since touch-down, because downX
                // and downY are reset after each move.
                int moveToRightX = (int) event.getRawX() - downX;
                int moveToRightY = (int) event.getRawY() - downY;

                activity.leftPos = v.getLeft() + moveToRightX;
                activity.topPos = v.getTop() + moveToRightY;
                right = v.getRight() + moveToRightX;
                bottom = v.getBottom() + moveToRightY;
                // Clamping keeps the view's size: with width 100 and maxWidth 1080, a computed
                // right of 1100 becomes right 1080 and left 980.
                if (activity.leftPos < 0) {
                    activity.leftPos = 0;
                    right = activity.leftPos + v.getWidth();
                }
                if (right > maxWidth) {
                    right = maxWidth;
                    activity.leftPos = right - v.getWidth();
                }
                if (activity.topPos < 0) {
                    activity.topPos = 0;
                    bottom = activity.topPos + v.getHeight();
                }
                if (bottom > maxHeight) {
                    bottom = maxHeight;
                    activity.topPos = bottom - v.getHeight();
                }
                v.layout(activity.leftPos, activity.topPos, right, bottom);

                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Margins are set as well as the direct layout call, so the position survives the
                // next layout pass.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = activity.leftPos;
                layoutParams.topMargin = activity.topPos;

                activity.floatIcon.setLayoutParams(layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                activity.floatIcon.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.bg_float_normal));
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // The position to save is read back from the icon itself, which is where the last
                // move left it.
                activity.leftPos = activity.floatIcon.getLeft();
                activity.topPos = activity.floatIcon.getTop();

                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.leftMargin = activity.leftPos;
                layoutParams2.topMargin = activity.topPos;

                activity.floatIcon.setLayoutParams(layoutParams2);
                activity.savePosition();

                // A tap (barely moved) goes back to the home page
                if (Math.abs(downX - startX) < maxWidth * 0.01
                        && Math.abs(downY - startY) < maxHeight * 0.01) {

                    // A tap is movement under 1% of each bound; with maxWidth 1080 that means less
                    // than 10.8 pixels across.
                    activity.finish();
                    Intent intent = new Intent();
                    intent.setClass(activity, HomeMainPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);

                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
