/*
 * A ViewFlipper driven by a PageViewController. setOnViewFlipperListener stores the controller and
 * builds a GestureDetector whose listener reports back to this view, and touch interception then
 * goes through that detector. Each page-turn callback fetches a page from the controller, inserts
 * it and animates to it, then notifies the controller. Until a controller is set, the callbacks do
 * nothing and touches take the default path.
 */
package com.quaveren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

/**
 * Shows one page at a time. Each turn inserts the new page at index 0, animates to it, then
 * removes the old page, if any, now at index 1.
 */
public class HorizontalViewFlipper extends ViewFlipper implements PageTurnListener {
    private GestureDetector gestureDetector;
    private PageViewController listener;

    public HorizontalViewFlipper(Context paramContext) {
        super(paramContext);
        this.gestureDetector = null;
        this.listener = null;
    }

    public HorizontalViewFlipper(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.gestureDetector = null;
        this.listener = null;
    }

    @Override
    public void onNextPage() {
        Log.d("MyViewFlipperTAG", "flingToNext");
        if (listener != null) {
            int i = getChildCount();
            Log.d("MyViewFlipperTAG", "childCnt = " + i);
            // Index 0 puts the new page first and pushes the shown page to index 1, which is the
            // one removeViewAt(1) takes out.
            addView(listener.getCurrentPage(), 0);
            // With no earlier child there is nothing to animate from or remove.
            if (i != 0) {
                Log.d("MyViewFlipperTAG", "set anim");
                // Animations are set before setDisplayedChild so that the switch to index 0 uses
                // them.
                setInAnimation(getContext(), R.anim.slide_in_left);
                setOutAnimation(getContext(), R.anim.slide_out_right);
                setDisplayedChild(0);
                removeViewAt(1);
            }
            Log.d("MyViewFlipperTAG", "childCnt2 = " + getChildCount());
            // After inserting the controller's current page, this callback tells the controller
            // flipToPrev; onPrevPage instead inserts getNextPage and calls reset.
            listener.flipToPrev();
        }
    }

    @Override
    public void onPrevPage() {
        Log.d("MyViewFlipperTAG", "flingToPrevious");
        if (listener != null) {
            int i = getChildCount();
            Log.d("MyViewFlipperTAG", "childCnt = " + i);
            addView(listener.getNextPage(), 0);
            if (i != 0) {
                Log.d("MyViewFlipperTAG", "set anim");
                setInAnimation(getContext(), R.anim.slide_in_right);
                setOutAnimation(getContext(), R.anim.slide_out_left);
                setDisplayedChild(0);
                removeViewAt(1);
            }
            Log.d("MyViewFlipperTAG", "childCnt2 = " + getChildCount());
            listener.reset();
        }
    }

    @Override
    public void onTap() {
        // A tap does not change the children here; it only tells the controller flipToNext.
        if (listener != null)
            listener.flipToNext();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if (gestureDetector != null) {
            // Once a detector exists, its result alone decides interception, and true takes the
            // touch away from the pages.
            return gestureDetector.onTouchEvent(paramMotionEvent);
        }
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    /**
     * Each call replaces both the controller and the detector.
     */
    public void setOnViewFlipperListener(PageViewController paramPageViewController) {
        this.listener = paramPageViewController;
        PageGestureListener localPageGestureListener = new PageGestureListener();
        localPageGestureListener.setPageListener(this);
        this.gestureDetector = new GestureDetector(localPageGestureListener);
    }
}
