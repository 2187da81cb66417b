/*
 * List adapter that renders news beans into rows with a cached view holder. On every bind it
 * attaches fresh click listeners that carry the row position. Those listeners read and change this
 * adapter's newsList, context, listeners and removeOnUnlike flag directly: they send the like or
 * remove request, update the list and call notifyDataSetChanged. The request callback later
 * reports the outcome through listener. The like flag of each bean decides which row buttons are
 * visible.
 */
package com.quaveren.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beans.BeanNews;
import com.example.topnewgrid.view.IdSelectListener;
import com.example.utils.OnStateChangedListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.ArrayList;

public class NewsListAdapter3 extends BaseAdapter {

	protected static final String tagName = null;
	/**
	 * Receives (isLike, position) through NewsRequestCallback once a like, unlike or remove
	 * request returns data.
	 */
	public OnStateChangedListener listener = null;
	SmartImageDownLoader imageLoader = null;
	/**
	 * Receives row positions from title, content and cover clicks; null makes those clicks no-ops.
	 */
	public IdSelectListener itemClickListener = null;
	/**
	 * Shared with the click listeners, which set like flags and remove entries in place.
	 */
	ArrayList<BeanNews> newsList = new ArrayList<BeanNews>();
	Context context = null;
	LayoutInflater inflater = null;
	SmartEasyDiag loadingDialog = null;
	/**
	 * When true, unliking a row removes it from the list and, if the list becomes empty,
	 * broadcasts EMPTY_DATA_FAVS.
	 */
	public boolean removeOnUnlike = false;
	int defaultIndex = 0;
	/**
	 * Shows the default cover while loading or on failure; RGB_565 takes two bytes per pixel
	 * instead of four, and images are cached in memory and on disk.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.news_cover_default)
			.showImageForEmptyUri(defaultIndex)
			.showImageOnFail(R.drawable.news_cover_default)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true)
			.build();

	public NewsListAdapter3(Context context) {
		this.context = context;
		loadingDialog = new SmartEasyDiag(context, "操作中...");
		imageLoader = new SmartImageDownLoader(this.context);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Called by the unlike handler after it removes the last entry in remove-on-unlike mode.
	 */
	void sendEmptyFavsBroadcast() {
		Intent intent = new Intent("EMPTY_DATA_FAVS");
		context.sendBroadcast(intent);
	}

	public void setItemClickListener(IdSelectListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setListener(OnStateChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the list reference without refreshing; callers need notifyDataSetChanged before the
	 * new rows show.
	 */
	public void setNewsList(ArrayList<BeanNews> newsList) {
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		return this.newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Child views are looked up once per row view, and recycled views reuse the holder stored
		// as the tag.
		if (convertView == null) {
			NewsViewHolder holder = new NewsViewHolder();
			convertView = inflater.inflate(R.layout.news_item, null);
			holder.countText = (TextView) convertView
					.findViewById(R.id.news_count);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.news_content);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.news_cover);
			holder.removeButton = (RadioButton) convertView
					.findViewById(R.id.news_remove);
			holder.likeButton = (RadioButton) convertView
					.findViewById(R.id.news_like);
			holder.unlikeButton = (RadioButton) convertView
					.findViewById(R.id.news_unlike);
			holder.divider = convertView.findViewById(R.id.new_divider);
			convertView.setTag(holder);
		}

		NewsViewHolder holder = (NewsViewHolder) convertView.getTag();

		if (!newsList.isEmpty()) {

			// Listeners are rebuilt on each bind so a recycled view reports its current position,
			// not the one it was first built for.
			holder.titleText.setOnClickListener(new NewsItemClickListener(this,position));
			holder.contentText.setOnClickListener(new NewsItemClickListener2(this,position));
			holder.coverImage.setOnClickListener(new NewsItemClickListener3(this,position));
			holder.countText.setText(newsList.get(position).count + "");
			// Cover height is half the screen width minus 10dp; e.g. a 1080px-wide screen where
			// 10dp is 30px gives 540 - 30 = 510px, with the width set to the full 1080px.
			int coverH = DensityUtil.ScreenWidth(context) / 2
					- DensityUtil.dip2px(context, 10);
			holder.titleText.setText(newsList.get(position).title + "");
			holder.contentText.setText(newsList.get(position).content + "");
			holder.coverImage.getLayoutParams().width = DensityUtil
					.ScreenWidth(context);
			holder.coverImage.getLayoutParams().height = coverH;
			holder.coverImage.setLayoutParams(holder.coverImage
					.getLayoutParams());

			// The last row hides its divider; other rows set it visible again because views are
			// recycled.
			if (position == newsList.size() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			// 已点赞时只显示取消点赞按钮
			if (newsList.get(position).like == 1) {
				holder.removeButton.setVisibility(View.GONE);
				holder.unlikeButton.setVisibility(View.VISIBLE);
				holder.likeButton.setVisibility(View.GONE);
			} else {
				holder.removeButton.setVisibility(View.VISIBLE);
				holder.unlikeButton.setVisibility(View.GONE);
				holder.likeButton.setVisibility(View.VISIBLE);
			}
			// Loads the cover URL asynchronously into the view using the default-image options.
			ImageLoader.getInstance().displayImage(
					newsList.get(position).coverPic, holder.coverImage,
					displayOptions);

			holder.removeButton
					.setOnClickListener(new NewsRemoveClickListener(this,
							position));

			holder.likeButton
					.setOnClickListener(new NewsLikeClickListener(this,position));

			holder.unlikeButton
					.setOnClickListener(new NewsUnlikeClickListener(this,position));
		}
		return convertView;
	}

}
