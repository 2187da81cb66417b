package com.quaveren.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache that NewsListAdapter stores as the row's tag.
 */
public class NewsViewHolder {
	public TextView titleView = null;
	public TextView subtitleView = null;
	public ImageView imageView = null;
}
