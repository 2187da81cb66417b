/*
 * Caches the views of one news row. NewsListAdapter4 keeps it in the row's tag and reuses it when
 * the row is recycled.
 */
package com.quaveren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsViewHolder3 {
	public TextView titleView = null;
	public TextView countView = null;
	public TextView timeView = null;
	public  View divider = null;
	public ImageView likeView = null;
}
