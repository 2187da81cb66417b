/*
 * Moves the floating drag image with the finger and clamps it inside a parentWidth by parentHeight
 * area, keeping the activity's dragX and dragY at its top-left corner. ACTION_DOWN records the
 * start point and shows the pressed icon. ACTION_MOVE shifts the view by the raw delta since the
 * previous event. ACTION_UP stores the final spot in layout margins and treats a movement under 1%
 * of each dimension as a tap that ends the page.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;

/**
 * 可拖动悬浮图标的触摸监听，点按时关闭页面
 */

class UserDiscoverDragTouchListener implements OnTouchListener {
    final UserDiscoverActy activity;
    /**
     * Raw screen position of the previous event. MOVE deltas are measured from it, so it is
     * updated after every move.
     */
    int lastRawX;
    int lastRawY;
    /**
     * Raw position at ACTION_DOWN. ACTION_UP compares against it to tell a tap from a drag.
     */
    int downRawX;
    int downRawY;
    int bottom;
    int right;

    /**
     * The bounds the view is clamped to during a move, and the base for the 1% tap threshold.
     */
    private final int parentWidth;
    private final int parentHeight;

    UserDiscoverDragTouchListener(UserDiscoverActy userDiscoverActy, int width, int height) {
        this.activity = userDiscoverActy;
        this.parentWidth = width;
        this.parentHeight = height;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            downRawX = lastRawX;
            downRawY = lastRawY;
            this.activity.dragImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.drag_icon_down));
            break;
        case MotionEvent.ACTION_UP:
            this.activity.dragImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.drag_icon_normal));
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            // Takes the edges that the MOVE steps laid out and writes them into margins, so a
            // later layout pass puts the view where the drag left it.
            this.activity.dragX = this.activity.dragImage.getLeft();
            this.activity.dragY = this.activity.dragImage.getTop();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = this.activity.dragX;
            params.topMargin = this.activity.dragY;
            this.activity.dragImage.setLayoutParams(params);
            // Example with width 1080 and height 1920: the finger must move less than 10.8 px
            // across and less than 19.2 px down for a tap. A tap stops playback and finishes the
            // activity. A drag only sends the stop events and keeps the page open.
            if (Math.abs(lastRawX - downRawX) < parentWidth * 0.01 && Math.abs(lastRawY - downRawY) < parentHeight * 0.01) {
                this.activity.musicPlayer.onPageFinish();
                this.activity.sendStopEvents();
                Log.d("UserDiscoverActyTAG", "finish this page");
                this.activity.finish();
            } else {
                this.activity.sendStopEvents();
            }
            break;
        case MotionEvent.ACTION_MOVE: // 捕获手指触摸移动动作
            int dx = (int) event.getRawX() - lastRawX; // 移动的增量
            int dy = (int) event.getRawY() - lastRawY;
            // 获取View当前位置的左上右下坐标
            this.activity.dragX = v.getLeft() + dx;
            this.activity.dragY = v.getTop() + dy;
            right = v.getRight() + dx;
            bottom = v.getBottom() + dy;

            // 不要越出屏幕作为，左上右下不能小于左边，大于右边
            if (this.activity.dragX < 0) {
                this.activity.dragX = 0;
                right = this.activity.dragX + v.getWidth();
            }
            if (right > parentWidth) {
                right = parentWidth;
                this.activity.dragX = right - v.getWidth();
            }
            if (this.activity.dragY < 0) {
                this.activity.dragY = 0;
                bottom = this.activity.dragY + v.getHeight();
            }
            if (bottom > parentHeight) {
                bottom = parentHeight;
                this.activity.dragY = bottom - v.getHeight();
            }

            v.layout(this.activity.dragX, this.activity.dragY, right, bottom); // 更新在屏幕中的位置
            lastRawX = (int) event.getRawX(); // 记录触摸点坐标
            lastRawY = (int) event.getRawY();
            // The margins copy the position just laid out, so a relayout during the drag keeps the
            // view in place.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params1.leftMargin = this.activity.dragX;
            params1.topMargin = this.activity.dragY;
            this.activity.dragImage.setLayoutParams(params1);
            break;

        default:
            break;
        }
        // Returns false, so this listener never reports the event as consumed.
        return false;
    }
}
