/*
 * Opens DetailSpecialActy for the tapped row of SonSpecialActy's list and passes that row's
 * FindBean as the vo extra.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beans.FindBean;

import java.util.ArrayList;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SonSpecialActy activity;
    ArrayList<FindBean> items;

    public ItemClickListener(SonSpecialActy sonSpecialActy, ArrayList items) {
        this.activity = sonSpecialActy;
        this.items = new ArrayList<FindBean>();
        // Keeps the caller's list itself, so later changes to it are seen on the next tap.
        this.items = items;
    }

    @Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions past the end of the list are ignored.
    if (position < items.size()) {
        Intent intent = new Intent(activity.context, DetailSpecialActy.class);
        intent.putExtra("vo", items.get(position));
        activity.context.startActivity(intent);
    }
}
}
