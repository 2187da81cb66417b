/*
 * List adapter that binds FindBean items to rows showing a title, a count and a picture loaded
 * through ImageLoader. Rows are recycled, with a FindViewHolder kept in each row view's tag.
 * setItems replaces the whole items list.
 */
package com.quaveren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beans.FindBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FindListAdapter extends BaseAdapter {

	private ArrayList<FindBean> items = new ArrayList<FindBean>();
	Context context = null;
	LayoutInflater inflater = null;
	int placeholderRes = 0;

	/**
	 * Built once when the adapter is created, from the value placeholderRes has at that moment.
	 * Changing placeholderRes later does not change these options. RGB_565 stores two bytes per
	 * pixel.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
			.showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes).bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true).cacheOnDisc(true)
			.build();
	
	public FindListAdapter(Context c) {
		super();
		this.context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setItems(ArrayList<FindBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Items are not exposed through the adapter: getItem gives null and getItemId gives 0 for
		// every row.
		return null;
	}

	@Override
	public long getItemId(int postion) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A fresh row is inflated only when there is no view to recycle. Its holder goes in the
		// row's tag so later binds skip the view lookups.
		if (convertView == null) {
			FindViewHolder holder = new FindViewHolder();
			view = inflater.inflate(R.layout.find_item_view, null);
			holder.titleView = (TextView) view.findViewById(R.id.title_view);
			holder.countView = (TextView) view.findViewById(R.id.header_view);
			holder.imageView = (ImageView) view.findViewById(R.id.find_describe_pic);
			view.setTag(holder);
		}

		FindViewHolder holder = (FindViewHolder) view.getTag();
		if (!items.isEmpty()) {
			holder.titleView.setText("" + items.get(position).title);
			holder.countView.setText("" + items.get(position).count);
			applyColor(holder.titleView, position);
			if (!TextUtils.isEmpty(items.get(position).pic)) {
				ImageLoader.getInstance().displayImage(items.get(position).pic, holder.imageView, 
						displayOptions, new FindImageLoadingListener(this));
			} else {
				// A recycled row may still have a load running for an earlier picture. Cancelling
				// it stops that image from landing on this row, and then the old drawable is
				// cleared.
				ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
				holder.imageView.setImageDrawable(null);
			}
		}
		
		return view;
	}
	
	
	void applyColor(TextView view, int position) {
	}
}
