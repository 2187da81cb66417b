package com.quaveren.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one liked_detail_cell row, looked up once by CommentListAdapter and kept in its tag.
 */
public class CommentViewHolder {
	public TextView titleView = null;
	public TextView countView = null;
	public TextView likeCountView = null;
	public ImageView likeIconView = null;
	public TextView progressView = null;
	public TextView timeView = null;
}
