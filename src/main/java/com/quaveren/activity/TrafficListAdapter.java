/*
 * Adapter that shows traffic records as rows of network kind, time, total data and, when present,
 * battery use. Views are looked up on each bind rather than cached. setTraffic replaces the list
 * reference and leaves redrawing to the caller.
 */
package com.quaveren.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beans.BeanTraffic;

import java.util.ArrayList;

public class TrafficListAdapter extends BaseAdapter {

	private ArrayList<BeanTraffic> trafficList = new ArrayList<BeanTraffic>();
	Context context = null;
	LayoutInflater inflater = null;

	public TrafficListAdapter(Context c) {
		super();
		this.context = c;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setTraffic(ArrayList<BeanTraffic> t) {
		this.trafficList = t;
	}

	@Override
	public int getCount() {
		return trafficList.size();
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
			view = inflater.inflate(R.layout.traffic_item, null);
		}

		TextView netKind = (TextView) view.findViewById(R.id.traffic_net_kind);
		TextView date = (TextView) view.findViewById(R.id.traffic_date);
		TextView data = (TextView) view.findViewById(R.id.tr_data);
		TextView battery = (TextView) view.findViewById(R.id.tr_battery);
		View pillar = view.findViewById(R.id.pillar);

		// With an empty list, a row stays as it was inflated or as it was last bound.
		if (!trafficList.isEmpty()) {

			BeanTraffic bean = trafficList.get(position);
			netKind.setText(bean.getTr_NetKind());
			date.setText(bean.getTr_Time());
			data.setText(bean.getTr_Total());

			// The battery text and its pillar are shown together or hidden together. Hiding them
			// for an empty value keeps a recycled row from showing the previous record's battery.
			if (!TextUtils.isEmpty(bean.getTr_Power())) {
				battery.setText(bean.getTr_Power());
				pillar.setVisibility(View.VISIBLE);
				battery.setVisibility(View.VISIBLE);
			} else {
				battery.setVisibility(View.GONE);
				pillar.setVisibility(View.GONE);
			}

		}

		return view;
	}

}
