package com.example.utils.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Inherit BaseFoldingLayout to provide fold gestures, this class should
 * only have One child, which could be View or ViewGroup
 * 
 */
public class FoldingLayout extends BaseFoldingLayout
{
	/**
	 * Only 1 child is allowed in the folding layout
	 */
	private final String errorMessage = "Folding Layout can only 1 child at most";
	/**
	 * reference to this layout, set at the end of construction
	 */
	FoldingLayout layoutView = null;
	/**
	 * gesture detector driving the fold
	 */
	private GestureDetector gestureDetector;
	/**
	 * a temporary offset to record the offset during the movement
	 */
	int scrollOffset = 0;
	/**
	 * touch start y coordinate
	 */
	int touchStartY = -1;
	/**
	 * window touch slop */
	int touchSlop = -1;
	/**
	 * true from a touch down until the first scroll; only then is the touch
	 * slop added to the scroll offset
	 */
	boolean touchActive = true;

	/**
	 * layoutView is set only after initView, so code reached from initView must not use it.
	 */
	public FoldingLayout(Context context)
	{
		super(context);
		initView(context, null);
		layoutView = this;
	}

	public FoldingLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context, attrs);
		layoutView = this;
	}

	public FoldingLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context, attrs);
		layoutView = this;
	}

	/**
	 * check child number, if a child already exists, throws error
	 * 
	 * @param count
	 *            folding layout view child number
	 */
	private void checkChildCount(int count)
	{
		// Called before the add, so a count of 0 passes and the second child throws.
		if (count == 1)
		{
			throw new NumberOfFoldingLayoutChildrenException(this, errorMessage);
		}
	}

	/**
	 * {@inheritDoc}, initialize gesture detector
	 */
	@Override
	public void initView(Context context, AttributeSet attrs)
	{
		gestureDetector = new GestureDetector(context,
				new FoldingGestureListener(this));

		// The slop is density-scaled pixels, matching what the detector uses to tell a tap from a
		// scroll.
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();

		// set default anchor factor as 0
		this.setAnchorFactor(0);
		super.initView(context, attrs);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean addViewInLayout(View child, int index,
			ViewGroup.LayoutParams params, boolean preventRequestLayout)
	{
		// check whether more than 1 children is applied to the folding layout
		checkChildCount(getChildCount());
		return super.addViewInLayout(child, index, params, preventRequestLayout);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params)
	{
		// check whether more than 1 children is applied to the folding layout
		checkChildCount(getChildCount());
		super.addView(child, index, params);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// do touch event as the gesture detector
		return gestureDetector.onTouchEvent(event);
	}

}
