/*
 * Flips between pages, exposes the current and next page views, and resets.
 */
package com.quaveren.view;

import android.view.View;

public interface PageViewController
{
    void flipToNext();

    void flipToPrev();

    View getCurrentPage();
    View getNextPage();

    void reset();
}
