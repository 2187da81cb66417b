/*
 * Click handler for the check area of one card in BriefListAdapter, which toggles that card's
 * selection. It reads the 0/1 tag that getView put on the clicked view and updates the bean's
 * isTed and flag, the check mark and the background. It then records the change through
 * updateSelection.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.beans.BeanBrief;

class ItemCheckListener implements View.OnClickListener {
    final BriefListAdapter adapter;
    private final TextView tagView;
    private final int position;
    private final View checkedMark;
    private final View backgroundView;

    ItemCheckListener(BriefListAdapter briefListAdapter, TextView tvTagText, int position, View checkImg, View rrGridItem) {
        this.adapter = briefListAdapter;
        this.tagView = tvTagText;
        this.position = position;
        this.checkedMark = checkImg;
        this.backgroundView = rrGridItem;
    }

    @Override
    public void onClick(View arg0) {
        try {
            int tagFlag = (Integer) arg0.getTag();
            Log.d("SonCareerAdapterTAG", "onClick - tag = " + tagFlag);
            // flag must change before the redraw, because getView rebuilds isTed and the visuals
            // from flag.
            if (tagFlag == 0) { // not selected yet: select it, otherwise deselect
                arg0.setTag(1);
                tagView.setTag(1);
                adapter.briefs.get(position).isTed = true;
                adapter.briefs.get(position).flag = 1;
                checkedMark.setVisibility(View.VISIBLE);
                backgroundView.setBackgroundResource(R.drawable.by_image_select);
                adapter.notifyDataSetChanged();
                // Passing the position instead of -1 makes updateSelection append the bean; this
                // path redraws twice, once here and once inside updateSelection.
                adapter.updateSelection(adapter.briefs.get(position), position);
            } else {
                adapter.briefs.get(position).isTed = false;
                adapter.briefs.get(position).flag = 0;
                checkedMark.setVisibility(View.GONE);
                backgroundView.setBackgroundResource(R.drawable.by_image_normal);
                arg0.setTag(0);
                tagView.setTag(0);
                adapter.updateSelection(adapter.briefs.get(position), -1);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
