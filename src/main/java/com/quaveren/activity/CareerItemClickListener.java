/*
 * Opens one row of the career list on a click, marking it open in its views, in the adapter's data
 * and as the adapter's selection.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.beans.CareerBean;

class CareerItemClickListener implements View.OnClickListener {
	
	final CareerListAdapter adapter;
	private final View detailView;
	private final View iconView;
	private final TextView titleView;
	private final int position;

	CareerItemClickListener(CareerListAdapter careerAdapter, TextView title, int itemPosition,
			View detail, View icon) {
		this.adapter=careerAdapter;
		this.titleView=title;
		this.position=itemPosition;
		this.detailView=detail;
		this.iconView=icon;
	}

	@Override
	public void onClick(View v) {
		try {
			// The tag must be an Integer; a missing or other tag throws, is caught and printed,
			// and nothing changes. Only tag 0 acts, and it sets both tags to 1, so later clicks
			// are ignored.
			final int tag = ((Integer) v.getTag()).intValue();
			Log.d("CareerAdapterTAG", "onClick - tag = "+tag);
			if (tag==0) {
				v.setTag(Integer.valueOf(1));
				this.titleView.setTag(Integer.valueOf(1));
				// Sends what=1 with the row position to the adapter's handler.
				adapter.handler.obtainMessage(1, Integer.valueOf(this.position))
						.sendToTarget();
				adapter.careers.get(this.position).isTed=true;
				adapter.careers.get(this.position).flag=1;
				this.detailView.setVisibility(View.VISIBLE);
				iconView.setBackgroundResource(R.drawable.open);
				adapter.notifyDataSetChanged();
				adapter.setSelected(adapter.careers.get(this.position), this.position);
				return;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
	}

	

}
