/*
 * Caches a row's child views in its tag so getView can skip findViewById on recycled rows;
 * NewsListAdapter sets and reads only titleView, subtitleView and imageView.
 */
package com.quaveren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class NewsViewHolder {
	public TextView titleView = null;
	public TextView subtitleView = null;
	public ImageView imageView = null;

	// NewsListAdapter3's history rows
	public TextView titleText = null;
	public TextView countText = null;
	public TextView contentText = null;
	public ImageView coverImage = null;
	public RadioButton likeButton = null;
	public RadioButton unlikeButton = null;
	public RadioButton removeButton = null;
	public View divider = null;
}
