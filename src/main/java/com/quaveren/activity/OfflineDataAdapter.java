/*
 * Shows download records in a ListView: each row shows an item's time, title, localUrl and, when
 * known, its size in megabytes. getView looks up the row's text views on every call rather than
 * caching them, and getItem and getItemId return null and 0.
 */
package com.quaveren.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utils.offlinedata.DownloadItem;

import java.util.ArrayList;

//离线数据适配器
public class OfflineDataAdapter extends BaseAdapter{
	private ArrayList<DownloadItem> items=new ArrayList<DownloadItem>();
	Context context=null;
	LayoutInflater inflater=null;
	public OfflineDataAdapter(Context context){
		this.context=context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void setItems(ArrayList<DownloadItem> items) {
		// The list is held by reference; passing null makes getCount fail with a
		// NullPointerException.
		this.items = items;
	}
 
	@Override
	public int getCount() {
		return items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.listview_favorite_item, null);
		}
		TextView size_dialogsyn_tip=(TextView) convertView.findViewById(R.id.size_dialogsyn_tip);
		TextView  item_time=(TextView) convertView.findViewById(R.id.item_time);
		TextView  item_name=(TextView) convertView.findViewById(R.id.item_name);
		TextView  item_address=(TextView) convertView.findViewById(R.id.item_address);
 		View  item_size=convertView.findViewById(R.id.item_size_ll);
		if (!items.isEmpty()) {
 			DownloadItem downloadItem=items.get(position);
			item_time.setText(downloadItem.time);
 			item_name.setText(downloadItem.title);
 			item_address.setText(downloadItem.localUrl);
 			//大小
			try {
				// The concatenated string is never empty, so only a non-zero size shows the row;
				// 5242880 bytes shows 5242880 / 1048576f = 5.0MB, and 0 hides item_size.
				if (!TextUtils.isEmpty(downloadItem.size+"") && downloadItem.size!=0) {
					size_dialogsyn_tip.setText(downloadItem.size/(1024*1024f)+"MB");
					item_size.setVisibility(View.VISIBLE);
				}else {
					item_size.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

}
