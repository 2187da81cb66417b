/*
 * List adapter that draws CareerBean rows, tracks one selected career and can play short sound
 * resources. Selection is held both in selectedCareer and in each bean's flag and isTed fields:
 * setSelected and selectFirst write flag, and getView derives isTed from flag before it picks the
 * expanded or collapsed look. Row clicks go to CareerItemClickListener and row images load through
 * the shared ImageLoader with ImageLoadListener2; both are given this adapter. One MediaPlayer
 * field is reused across playSound calls and is released by releasePlayer.
 */
package com.quaveren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beans.CareerBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CareerListAdapter extends BaseAdapter{
	/**
	 * Holds the caller's list itself once setCareers runs, so the flag and isTed changes made here
	 * land on the caller's beans.
	 */
	List<CareerBean> careers = new ArrayList<CareerBean>();
	/**
	 * Starts as an empty CareerBean rather than null, so getSelectedCareer returns a bean even
	 * before any selection.
	 */
	public CareerBean selectedCareer = new CareerBean();
	Context context = null;
	LayoutInflater inflater = null;
	/**
	 * The stub drawable covers loading, an empty URL and failure alike. RGB_565 uses half the
	 * memory per pixel of ARGB_8888, and images are cached both in memory and on disk.
	 */
	DisplayImageOptions displayOptions =new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_stub)
			.showImageOnFail(R.drawable.ic_stub)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
	MediaPlayer player = null;
	Handler handler = new CareerHandler(this);
	
	public CareerListAdapter(Context context){
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Any earlier player is released before the next one is created, so only the latest sound
	 * resource is held by the field.
	 */
	void playSound(int resId){
		if(player != null){
			player.release();
		}
		player = MediaPlayer.create(context, resId);
		player.start();
	}
	public CareerBean getSelectedCareer(){
		return selectedCareer;
	}
	@SuppressWarnings("deprecation")
	void applyTextColor(TextView tv,int index){
		try {
			
			// Rows cycle through the colors by position: position 6 becomes 6 % 4 = 2 and gets
			// ds_act_txt_c3. A failed resource lookup is printed and the text keeps its previous
			// color.
			if(index >= 4){
				index %= 4;
			}
			if(index > 4){
				index = 1;
			}
			
			switch (index) {
			case 0:
				tv.setTextColor(context.getResources().getColor(R.color.ds_act_txt_c1));
				break;
			case 1:
				tv.setTextColor(context.getResources().getColor(R.color.ds_act_txt_c2));
				break;
			case 2:
				tv.setTextColor(context.getResources().getColor(R.color.ds_act_txt_c3));
				break;
			case 3:
				tv.setTextColor(context.getResources().getColor(R.color.ds_act_txt_c4));
				break;
			case 4:
				tv.setTextColor(context.getResources().getColor(R.color.ds_act_txt_c5));
				break;
			default:
				tv.setTextColor(context.getResources().getColor(R.color.ds_act_txt_c1));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Clears isTed and flag on every row except cIndex and leaves that row untouched, so its look
	 * after the redraw depends on the flag it already carries.
	 */
	public void setSelected(CareerBean o,int cIndex){
		selectedCareer = o;
		
		for (int i = 0; i < careers.size(); i++) {
			CareerBean cb = careers.get(i);
			if(i != cIndex){
				cb.isTed = false;
				cb.flag = 0;
			}
		}
		this.notifyDataSetChanged();
	}
	public void setCareers(List<CareerBean> careers){
		this.careers = careers;
		refresh();
	}
	public void selectFirst() {
		try {
			// Row 0 is marked only when the list holds at least two entries. With a single row
			// nothing is marked, but the list is still redrawn.
			if(!careers.isEmpty() && careers.size() > 1){
				careers.get(0).isTed = true;
				careers.get(0).flag = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		notifyDataSetChanged();
	}
	public void refresh(){
		
	}
	public void releasePlayer(){
		// Exceptions from release are printed and swallowed.
		try {
			if(player != null){
				player.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public int getCount() {
		
		return careers.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		View v = contentView;
		// Reuses the recycled row view when one is given, and inflates simple_career_item_3 only
		// otherwise.
		if(v == null){
			v = inflater.inflate(R.layout.simple_career_item_3, null);
		}	
		final TextView tv_title = (TextView) v.findViewById(R.id.career_item_title);
		TextView tv_msg = (TextView) v.findViewById(R.id.career_item_msg);
		final View career_check = v.findViewById(R.id.career_item_check);
		final View career_holder = v.findViewById(R.id.career_item_main_holder);
		final ImageView more = (ImageView) v.findViewById(R.id.career_item_sub_holder);
		final View career_more = v.findViewById(R.id.career_item_sub_more);
		
		// With no careers, the row is returned without being filled.
		if(careers.isEmpty()){
			return v;
		}
		
		tv_title.setText(""+careers.get(position).title.trim());
		applyTextColor(tv_title, position);
		tv_msg.setText(""+careers.get(position).msg.trim());
		
		// flag decides the state: isTed is recomputed from it on every bind, so a row with flag 1
		// shows career_more and the pressed frame, and any other value shows the collapsed frame.
		if(careers.get(position).flag ==1){
			careers.get(position).isTed = true;
		}else{
			careers.get(position).isTed = false;
		}
		
		if(careers.get(position).isTed){
			// The tags record the same state on the check and image views, 1 for expanded and 0
			// for collapsed.
			career_check.setTag(1);
			more.setTag(1);
			career_more.setVisibility(View.VISIBLE);
			career_holder.setBackgroundResource(R.drawable.pic_ds_act_frm_p);
		}else{
			careers.get(position).isTed = false;
			career_check.setTag(0);
			more.setTag(0);
			career_more.setVisibility(View.GONE);
			career_holder.setBackgroundResource(R.drawable.pic_ds_act_frm_n);
		}
			
		// A new listener is attached on each bind with the current position and row views, so a
		// recycled row never keeps an earlier row's position.
		career_check.setOnClickListener(new CareerItemClickListener(this, tv_title, position, career_more, career_holder));
		if(!TextUtils.isEmpty(careers.get(position).url)){
			ImageLoader.getInstance().displayImage(careers.get(position).url,
					more,displayOptions,
					new ImageLoadListener2(this));
		}else{
			// Clears both the bitmap and the resource, so a recycled row does not keep the
			// previous row's image.
			more.setImageBitmap(null);
			more.setImageResource(0);
		}
		return v;
	}
}
