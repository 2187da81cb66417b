/*
 * Caches the views of one tag cell, including the selection mask and the border view, in the
 * cell's tag for reuse by TagGridAdapter.
 */
package com.quaveren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TagViewHolder {
	public TextView titleView = null;
	public TextView descView = null;
	public View view = null;// for click listener in container layout
	public View background = null;
	public ImageView imageView = null;
	public View tedMask = null;
}
