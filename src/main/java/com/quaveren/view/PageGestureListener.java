/*
 * Turns gesture-detector callbacks into page-turn and tap events on an optional PageTurnListener.
 * Each onScroll step with a horizontal delta above 55 turns a page: a negative distanceX means
 * next and a positive one means previous. A step under 5 and a confirmed single tap both report a
 * tap. The other callbacks only log and return the default result, and onFling always returns
 * false.
 */
package com.quaveren.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class PageGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * May be null; every call through it is guarded, so events are dropped until a listener is
     * set.
     */
    private PageTurnListener pageListener;

    public void setPageListener(PageTurnListener pageListener)
    {
        this.pageListener = pageListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.d("MyGestureListenerTAG", "onDoubleTap");
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Log.d("MyGestureListenerTAG", "onDoubleTapEvent");
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.d("MyGestureListenerTAG", "onDown");
        return super.onDown(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        Log.d("MyGestureListenerTAG", "onFling mOnFlingListener = " + pageListener);
        return false;
     }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.d("MyGestureListenerTAG", "onLongPress");
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        boolean returnValue = false;
        Log.d("MyGestureListenerTAG", "onScroll distanceX = " + distanceX);
        // The test uses each callback's own delta, not the whole drag. For example, -60 gives
        // next, 30 gives nothing and 3 gives a tap, and one long drag can turn several pages.
        if (Math.abs(distanceX) > 55) {

            // Scroll to next.
            if (distanceX < 0) {
                Log.d("MyGestureListenerTAG", "to next");
                if (null != pageListener) {
                    pageListener.onNextPage();
                }

            // Scroll to prev.
            } else {
                Log.d("MyGestureListenerTAG", "to prev");
                if (null != pageListener) pageListener.onPrevPage();
            }

            // The superclass default is false, so onScroll never reports the event as consumed.
            returnValue =  super.onScroll(e1, e2, distanceX, distanceY);
        } else {
            Log.d("MyGestureListenerTAG", "return false");
            // A mostly vertical scroll with a tiny horizontal delta also counts as a tap here.
            if(Math.abs(distanceX) < 5) {
                if(null != pageListener){
                    pageListener.onTap();
                }
            }
        }
        return returnValue;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.d("MyGestureListenerTAG", "onShowPress");
        super.onShowPress(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.d("MyGestureListenerTAG", "onSingleTapConfirmed");
        // A tap can also arrive from onScroll, so a listener may see onTap from either path.
        if(null != pageListener){
            pageListener.onTap();
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d("MyGestureListenerTAG", "onSingleTapUp");
        return super.onSingleTapUp(e);
    }
}
