package com.example.utils.folder;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FoldingGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final FoldingLayout layout;

	FoldingGestureListener(FoldingLayout layout)
	{
		this.layout = layout;
	}

	/**
	 * {@inheritDoc}, initialize touchActive as true
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		layout.touchActive = true;
		// Returning true claims the down event, so later move events reach onScroll.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY)
	{
		float scrollFactor = 0f;

		if (layout.orientation == BaseFoldingLayout.Orientation.VERTICAL)
		{
			// check if currently dragged within the layout's height
			scrollFactor = Math.abs((float) layout.scrollOffset
					/ layout.layoutView.getHeight());
			// Only drags from touchStartY down to one layout height below it change the offset.
			if (event2.getY() - layout.touchStartY <= layout.layoutView.getHeight()
					&& event2.getY() - layout.touchStartY >= 0)
			{
				int slopOffset;
				// check whether downward or upward, the drag area
				// divided by the anchor factor
				// downward the status is half folded, upward the
				// status is half unfolded
				if (event2.getY() - layout.touchStartY > layout.layoutView.getHeight()
						* layout.getAnchorFactor())
				{
					// subtract the distanceY to the scroll offset
					layout.scrollOffset = layout.scrollOffset - (int) distanceY;
					slopOffset = distanceY < 0 ? -layout.touchSlop : layout.touchSlop;
				}
				else
				{
					// add the distanceY to the scroll offset
					layout.scrollOffset = layout.scrollOffset + (int) distanceY;
					slopOffset = distanceY < 0 ? layout.touchSlop : -layout.touchSlop;
				}
				// Example with touchSlop 16 and distanceY 10 above the anchor: 0 + 10 = 10, then
				// 10 - 16 = -6 on the first scroll only.
				layout.scrollOffset = layout.touchActive ? slopOffset
						+ layout.scrollOffset : layout.scrollOffset;
				// cannot move outside the opposite border, here check upward
				// event
				if (layout.scrollOffset < -layout.layoutView.getHeight())
				{
					// make sure scrollOffset doesn't move beyond the lower
					// border
					layout.scrollOffset = -layout.layoutView.getHeight();
				}
			}
		}
		else
		{
			// fold factor from the current offset over the layout's width
			scrollFactor = Math.abs((float) layout.scrollOffset
					/ layout.layoutView.getWidth());
			int slopOffset;
			// Compares raw screen X, not a distance from the touch start, and has no range check.
			if (event2.getRawX() > layout.layoutView.getWidth()
					* layout.getAnchorFactor())
			{
				layout.scrollOffset = layout.scrollOffset - (int) distanceX;
				slopOffset = distanceX < 0 ? -layout.touchSlop : layout.touchSlop;
			}
			else
			{
				layout.scrollOffset = layout.scrollOffset + (int) distanceX;
				slopOffset = distanceX < 0 ? layout.touchSlop : -layout.touchSlop;
			}
			layout.scrollOffset = layout.touchActive ? slopOffset
					+ layout.scrollOffset : layout.scrollOffset;
			if (layout.scrollOffset < -layout.layoutView.getWidth())
			{
				layout.scrollOffset = -layout.layoutView.getWidth();
			}
		}

		// the touch slop is only applied on the first scroll after a touch down
		layout.touchActive = false;

		// the offset cannot move past the origin
		if (layout.scrollOffset > 0)
		{
			layout.scrollOffset = 0;
		}

		// Passes the factor computed before this event's offset update.
		layout.layoutView.setFoldFactor(scrollFactor);
		return true;
	}
}
