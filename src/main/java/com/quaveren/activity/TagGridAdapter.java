/*
 * Grid adapter for tags. Each bound cell shows a name, a trimmed description, a text color chosen
 * by position, an optional icon and a selection state taken from the tag's flag. A tap goes
 * through a TagClickListener, which flips the tag's state and calls updateSelection to move the
 * tag between selectedTags and unselectedTags. getSelectedIds and getUnselectedIds turn those
 * lists into comma-separated ids.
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

import com.beans.BeanTag;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TagGridAdapter extends BaseAdapter {

	/**
	 * Shared by reference with TagClickListener, which writes each tag's flag and isTed.
	 */
	ArrayList<BeanTag> tags = new ArrayList<BeanTag>();
	/**
	 * Kept in the order the tags were selected, and getSelectedIds reads it in that order.
	 */
	public ArrayList<BeanTag> selectedTags = new ArrayList<BeanTag>();
	public ArrayList<BeanTag> unselectedTags = new ArrayList<BeanTag>();
	Context context = null;
	LayoutInflater inflater = null;

	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.tag_default)
			.showImageForEmptyUri(0).showImageOnFail(0).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisc(true).build();

	public TagGridAdapter(Context c) {
		context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", and a single
	 * tag gives its id alone.
	 */
	public String getSelectedIds() {
		String ids = "";
		for(int i = 0; i < selectedTags.size(); i ++) {
			ids = ids + selectedTags.get(i).id;
			if(i != selectedTags.size() -1) {
				ids = ids + ",";
			}
		}
		
		return ids;
	}
	
	/**
	 * contains and remove rely on BeanTag's equals. A null tag changes nothing. The returned list
	 * is selectedTags itself, not a copy.
	 */
	public ArrayList<BeanTag> updateSelection(boolean select, BeanTag tag) {
		try {
			if(tag != null) {
				if(select) {
					//select - add to selected array
					if(!selectedTags.contains(tag)) {
						selectedTags.add(tag);
					}
					//remove from unselected array
					if(unselectedTags.contains(tag)) {
						unselectedTags.remove(tag);
					}
				} else {
					//unselect - remove from selected array
					selectedTags.remove(tag);
					// back to unselected array
					if(!unselectedTags.contains(tag)) {
						unselectedTags.add(tag);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return selectedTags;
	}
	
	/** 
	 * [染色] 
	 */
	void setTagColor(TextView titleView, int position) {
		try {
			// Positions from 4 up wrap modulo 4, so the colors repeat every four cells. Position 6
			// becomes 2 and gets lib_psychological, and position 4 becomes 0 and gets
			// lib_new_recommend.
			if(position >= 4) {
				position = position % 4;
			}
			
			if(position > 4) {
				position = 1;
			}
			
			switch(position) {
			case 0: //Lib-new-recommend
				titleView.setTextColor(context.getResources().getColor(R.color.lib_new_recommend));
				break;
			case 1: //Lib-Heart-Spiritual
				titleView.setTextColor(context.getResources().getColor(R.color.lib_heart_spiritual));
				break;
			case 2: //Lib-psychological
				titleView.setTextColor(context.getResources().getColor(R.color.lib_psychological));
				break;
			case 3: //Lib-social-emotional
				titleView.setTextColor(context.getResources().getColor(R.color.lib_social_emotional));
				break;
			case 4: //Lib-physical-well
				titleView.setTextColor(context.getResources().getColor(R.color.lib_physical_well));
				break;
			default: //0 => Lib-new-recommend
				titleView.setTextColor(context.getResources().getColor(R.color.lib_new_recommend));
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears selectedTags but not unselectedTags, which clearUnselected empties separately. No
	 * notify is sent here.
	 */
	public void setTags(ArrayList<BeanTag> tags) {
		this.tags = tags;
		selectedTags.clear();
	}
	
	public String getUnselectedIds() {
		
		String ids = "";
		for(int i = 0; i < unselectedTags.size(); i ++) {
			ids = ids + unselectedTags.get(i).id;
			if(i != unselectedTags.size() -1) {
				ids = ids + ",";
			}
		}
		
		return ids;
	}
	
	public void clearUnselected() {
		unselectedTags.clear();
	}

	public ArrayList<BeanTag> getTags() {
		return tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			TagViewHolder holder = new TagViewHolder();
			view = inflater.inflate(R.layout.tag_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.tag_title);
			holder.descView = (TextView) view.findViewById(R.id.position_view);
			holder.view = view.findViewById(R.id.item_container);
			holder.background = view.findViewById(R.id.find_describe_pic);
			holder.imageView = (ImageView) view.findViewById(R.id.tag_icon);
			holder.tedMask = view.findViewById(R.id.tag_mask);
			// Set once when a cell is created, so recycled cells keep the 0.2 alpha.
			holder.tedMask.setAlpha((float) 0.2);
			view.setTag(holder);
		}

		TagViewHolder holder = (TagViewHolder) view.getTag();
		if (!tags.isEmpty()) {
			holder.titleView.setText(""+tags.get(position).tagName);
			setTagColor(holder.titleView, position);
			holder.descView.setText(""+tags.get(position).tagDesc.trim());
			// flag is the stored state, and isTed is recomputed from it on each bind. A change
			// made to isTed alone is therefore lost at the next bind.
			if(tags.get(position).flag == 1) {
				tags.get(position).isTed = true;
			} else {
				tags.get(position).isTed = false;
			}
			
			// is selected current tags
			if(tags.get(position).isTed) {
				holder.tedMask.setVisibility(View.VISIBLE);
				holder.background.setBackgroundResource(R.drawable.tag_selected_border);
			} else {
				tags.get(position).isTed = false;
				holder.tedMask.setVisibility(View.GONE);
				holder.background.setBackgroundResource(R.drawable.tag_unselected_border);
			}
			
			// A new listener on each bind ties the click to this position and holder, so a
			// recycled cell acts on its current tag.
			holder.view.setOnClickListener(new TagClickListener(this, holder, position));;
			if (!TextUtils.isEmpty(tags.get(position).pic)) {
				ImageLoader.getInstance().displayImage(tags.get(position).pic, holder.imageView, 
						displayOptions, new TagImageLoadingListener(this));
			} else {
				// With no picture, the icon is emptied so a recycled cell does not keep the
				// previous tag's image.
				holder.imageView.setImageBitmap(null);
				holder.imageView.setImageResource(0);
			}
			
		}

		return view;
	}
}
