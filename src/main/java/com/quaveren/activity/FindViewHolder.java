/*
 * Holds the three views of one find row, kept in the row's tag.
 */
package com.quaveren.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class FindViewHolder {
	public TextView titleView = null;
	public TextView countView = null;
	public ImageView imageView = null;
}
