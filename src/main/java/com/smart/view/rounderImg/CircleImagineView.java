/*
 * Makes the circular cover image view available under this package by subclassing
 * com.quaveren.view.CircleImagineView, forwarding each view constructor to it unchanged.
 */
package com.smart.view.rounderImg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形封面图，同com.quaveren.view.CircleImagineView
 */
public class CircleImagineView extends com.quaveren.view.CircleImagineView {

	public CircleImagineView(Context context) {
		super(context);
	}

	public CircleImagineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImagineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
