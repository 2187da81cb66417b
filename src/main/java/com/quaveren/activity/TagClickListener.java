/*
 * Click handler for one tag cell that toggles its selection. It flips the tag's isTed and flag and
 * updates the mask and border at once. It then asks the adapter to redraw and moves the tag
 * between the adapter's selected and unselected lists.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

class TagClickListener implements View.OnClickListener {

    final TagGridAdapter adapter;
    TagViewHolder holder = null;
    /**
     * The position and holder are fixed when getView creates the listener, and getView makes a new
     * listener on each bind.
     */
    int position = 0;

    public TagClickListener(TagGridAdapter adapter, TagViewHolder holder, int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View arg0) {
        try {
			Log.d("TagGridAdapterTAG", "onClick pos = " + position + ", isTed" + adapter.tags.get(position).isTed);
			if(!adapter.tags.get(position).isTed) {
				holder.titleView.setTag(1);
				adapter.tags.get(position).isTed = true;
				adapter.tags.get(position).flag = 1;
				holder.tedMask.setVisibility(View.VISIBLE);
				holder.background.setBackgroundResource(R.drawable.tag_selected_border);
				// flag is set before this notify because the rebind recomputes isTed from flag.
				adapter.notifyDataSetChanged();
				adapter.updateSelection(true, adapter.tags.get(position));
			} else {
				adapter.tags.get(position).isTed = false;
				adapter.tags.get(position).flag = 0;
				holder.tedMask.setVisibility(View.GONE);
				holder.background.setBackgroundResource(R.drawable.tag_unselected_border);
				adapter.notifyDataSetChanged();
				adapter.updateSelection(false, adapter.tags.get(position));
			}
			
		} catch (Exception e) {
			// Catches failures such as a position past the end after the tags list was replaced,
			// so such a tap only logs.
			e.printStackTrace();
		}
    }
}
