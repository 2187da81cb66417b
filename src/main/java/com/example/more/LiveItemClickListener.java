/*
 * Opens a LiveActivity for a tapped live-list row, passing that row's model to it as the "url"
 * extra.
 */
package com.example.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final LiveListActivity activity;

    LiveItemClickListener(LiveListActivity liveListActivity) {
        this.activity = liveListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The first data row arrives as position 1 and reads index 0. The model is cast to
        // Serializable, so its class must implement it or the cast throws.
        Intent intent = new Intent(activity, LiveActivity.class);
        // position is shifted by one for the list header
        intent.putExtra("url", (Serializable) activity.liveList.get(position - 1));
        activity.startActivity(intent);
    }
}
