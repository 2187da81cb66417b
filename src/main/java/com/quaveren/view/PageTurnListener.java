/*
 * Receives page-turn and tap events, such as those raised by PageGestureListener.
 */
package com.quaveren.view;

public interface PageTurnListener
{
    void onNextPage();
    void onPrevPage();

    void onTap();
}
