/*
 * Adapter for a news list in which each row shows a title, a count and a time, highlights the
 * selected row and has a like button. The adapter itself is the click listener for every like
 * icon. A tap flips the item's like state, adjusts likeCount, redraws the icon, tells the optional
 * FavoriteCallBack and sends the change through LikeHelper. Rows are recycled, with a
 * NewsViewHolder3 stored in each row view's tag.
 */
package com.quaveren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.TrafficCache;
import com.beans.BeanNews;
import com.jaltadex.RecordOperationMain;
import com.quaveren.helper.LikeHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class NewsListAdapter4 extends BaseAdapter implements View.OnClickListener {
	
	/**
	 * Static, so all instances of the adapter share one set of image options.
	 */
	public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(0)
																	.showImageForEmptyUri(0).showImageOnFail(0)
																	.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
																	.cacheOnDisc(true).build();

	private ArrayList<BeanNews> newsList = new ArrayList<BeanNews>();
	Context context = null;
	LayoutInflater inflater = null;
	TrafficCache cache = null;
	private FavoriteCallBack likeListener = null;
	/**
	 * -1 matches no row, since positions start at 0, so nothing is highlighted until
	 * setSelectedPosition is called.
	 */
	public int selectedPosition = -1;

	public NewsListAdapter4(Context c) {
		super();
		this.context = c;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cache = new TrafficCache(context);
	}
	
	/** 
	 * 更新喜欢后的icon更新 
	 */
	private void updateLikeIcon(ImageView view, int like) {	
		// A like value of 1 shows like_normal, and any other value shows like_normal_hit. The
		// notify makes the whole list rebind.
		if(like == 1) {
			view.setImageResource(R.drawable.like_normal);
		} else {
			view.setImageResource(R.drawable.like_normal_hit);
		}
		notifyDataSetChanged();
	}
	
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
		notifyDataSetChanged();
	}
	
	public void setLikeListener(FavoriteCallBack listener) {
		likeListener = listener;
	}

	/**
	 * Swaps the reference without notifying, so the caller must trigger the redraw.
	 */
	public void setNews(ArrayList<BeanNews> news) {
		this.newsList = news;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int postion) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			NewsViewHolder3 holder = new NewsViewHolder3();
			view = inflater.inflate(R.layout.news_single_item4, null);
			holder.titleView = (TextView) view.findViewById(R.id.title_view);
			holder.countView = (TextView) view.findViewById(R.id.item_count);
			holder.timeView = (TextView) view.findViewById(R.id.time_view);
			holder.divider = view.findViewById(R.id.cleansdk_divider);
			holder.likeView = (ImageView) view.findViewById(R.id.like_view);
			view.setTag(holder);
		}

		NewsViewHolder3 holder = (NewsViewHolder3) view.getTag();
		if (!newsList.isEmpty()) {
			if (selectedPosition == position) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.total_number));
			} else {
				holder.divider.setVisibility(View.GONE);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.new_item_color));
			}
			
			BeanNews oneSite = newsList.get(position);
			holder.titleView.setText(oneSite.title);
			holder.countView.setText("" + oneSite.count);
			holder.timeView.setText(oneSite.time + "");
			// The position is stored as text on the like icon so onClick can parse it back. A
			// recycled row gets the position of its new item.
			holder.likeView.setTag(position +"");
			updateLikeIcon(holder.likeView, oneSite.like);
		}
		
		// Set on every bind, including when the list is empty and the binding above was skipped.
		holder.likeView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() != R.id.like_view) {
			Log.d("SpListAdapterTAG", "onClick other item");
			return;
		}
		
		// The tag holds whatever getView last set on this icon. parseInt throws if the tag is not
		// a number.
		int position = Integer.parseInt(v.getTag().toString());
		Log.d("SpListAdapterTAG", "onClick like item - position:" + position);
		// The toggle below works like this: like 1 with likeCount 5 becomes like 0 with likeCount
		// 4. Any other like value becomes 1, and the count goes up by one.
		int likeFlag = 0;
		// 点的是红心
		if(newsList.get(position).like == 1) {
			newsList.get(position).like = 0;
			newsList.get(position).likeCount --;
		} else {
			newsList.get(position).like = 1;
			newsList.get(position).likeCount ++;
		}
		
		updateLikeIcon((ImageView)v, newsList.get(position).like);
		
		boolean isLike = newsList.get(position).like == 1 ? true : false;
		if(isLike) {
			likeFlag = 1;
			if(likeListener != null) {
				likeListener.setFavoriteFlag(true);
			}
		} else if(!isLike) {
			likeFlag = 0;
			if(likeListener != null) {
				likeListener.setFavoriteFlag(false);
			}
		}

		// Sends the new state with the flag computed above. likeListener is passed as it is, even
		// when null.
		LikeHelper.sendLike(newsList.get(position), likeFlag, true, context, likeListener, UserDiscoverActy.pageBeginTime, RecordOperationMain.DISCOVERY_PAGE);
	}
}
