/*
 * Adapter for the live list. Each row comes from ViewHolder, which reuses a recycled view when one
 * is given, and the row shows only the item's title.
 */
package com.example.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beans.LiveModel;

import java.util.List;

public class LiveListAdapter extends BaseListAdapter<LiveModel> {
    final LiveListActivity activity;

    public LiveListAdapter(LiveListActivity liveListActivity, Context context, List<LiveModel> beans) {
        super(context, beans);
        this.activity = liveListActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // obtain returns the holder kept in convertView's tag, so a recycled row is not inflated
        // again; findViewById still runs on every call.
        View row = ViewHolder.obtain(this.context, convertView, R.layout.item_vod_layout).getRootView();
        ((TextView) row.findViewById(R.id.txt_name_cell)).setText(getItem(position).title);
        return row;
    }
}
