package com.example.utils.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the folding layout: holds one child and draws it folded by the fold factor (0 open,
 * 1 closed) towards the anchor (0 the left/top edge, 1 the right/bottom edge).
 */
public class BaseFoldingLayout extends ViewGroup
{
	public enum Orientation
	{
		VERTICAL, HORIZONTAL
	}

	Orientation orientation = Orientation.HORIZONTAL;

	private float anchorFactor = 0;

	private float foldFactor = 0;

	public BaseFoldingLayout(Context context)
	{
		super(context);
	}

	public BaseFoldingLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BaseFoldingLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * called by the subclass constructors; starts unfolded
	 */
	public void initView(Context context, AttributeSet attrs)
	{
		foldFactor = 0;
	}

	public void setAnchorFactor(float anchorFactor)
	{
		this.anchorFactor = anchorFactor;
		invalidate();
	}

	public float getAnchorFactor()
	{
		return anchorFactor;
	}

	public void setFoldFactor(float foldFactor)
	{
		this.foldFactor = Math.max(0, Math.min(1, foldFactor));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (getChildCount() == 0)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		View child = getChildAt(0);
		measureChild(child, widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		if (getChildCount() > 0)
		{
			getChildAt(0).layout(0, 0, r - l, b - t);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// the child shrinks along the orientation towards the anchor line
		float scale = 1 - foldFactor;
		canvas.save();
		if (orientation == Orientation.VERTICAL)
		{
			canvas.scale(1, scale, 0, getHeight() * anchorFactor);
		}
		else
		{
			canvas.scale(scale, 1, getWidth() * anchorFactor, 0);
		}
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
