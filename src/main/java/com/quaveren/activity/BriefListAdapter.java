/*
 * Grid adapter that shows BeanBrief items as selectable cards and tracks the selection in two
 * places: the flag and isTed fields on each bean, and the selectedBriefs list. getView builds each
 * card from its bean's flag and attaches an ItemCheckListener. That listener flips the bean's
 * fields and calls updateSelection to add the bean to selectedBriefs or remove it. getSelectedIds
 * reads the isTed fields, not selectedBriefs.
 */
package com.quaveren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beans.BeanBrief;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BriefListAdapter extends BaseAdapter {
    List<BeanBrief> briefs = new ArrayList<BeanBrief>();
    public List<BeanBrief> selectedBriefs = new ArrayList<BeanBrief>();
    public String defaultTag = "";
    Context context = null;
    LayoutInflater inflater = null;
    /**
     * Shows a placeholder while an image loads, and uses RGB_565, which takes half the memory of
     * ARGB_8888. Images are cached in memory and on disk.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pic_frontpage_default).showImageForEmptyUri(0).showImageOnFail(0).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).build();

    public BriefListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Marks the first seven briefs as selected, both on the beans and in selectedBriefs, but only
     * when the list holds more than seven. A list of seven or fewer is left as it is, and
     * selectedBriefs is added to without being cleared first.
     */
    public void selectFirstSeven() {
        try {
            if (!briefs.isEmpty() && briefs.size() > 7) {
                for (int i = 0; i < briefs.size(); i++)
                    if (i < 7) {
                        briefs.get(i).isTed = true;
                        briefs.get(i).flag = 1;
                        selectedBriefs.add(briefs.get(i));
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Values of 4 or more are reduced modulo 4, so 6 becomes 2 and gets tag_color2, while negative
     * values reach the default and get tag_color0. getView passes the row position, so the colours
     * repeat every four rows.
     */
    void setTagColor(TextView tvTagText, int topic_id) {
        try {
            if (topic_id >= 4) topic_id = topic_id % 4;
            switch (topic_id > 4 ? 1 : topic_id) {
                case 0:
                    tvTagText.setTextColor(context.getResources().getColor(R.color.tag_color0));
                    break;
                case 1:
                    tvTagText.setTextColor(context.getResources().getColor(R.color.tag_color1));
                    break;
                case 2:
                    tvTagText.setTextColor(context.getResources().getColor(R.color.tag_color2));
                    break;
                case 3:
                    tvTagText.setTextColor(context.getResources().getColor(R.color.tag_color3));
                    break;
                case 4:
                    tvTagText.setTextColor(context.getResources().getColor(R.color.tag_color4));
                    break;
                default:
                    tvTagText.setTextColor(context.getResources().getColor(R.color.tag_color0));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pos of -1 removes the bean from selectedBriefs; any other value appends it without
     * checking whether it is already there.
     */
    public void updateSelection(BeanBrief briefBean, int pos) {
        try {
            if (pos == -1) selectedBriefs.remove(briefBean);
            else {
                selectedBriefs.add(briefBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself and runs the onBriefsChanged hook; it does not call
     * notifyDataSetChanged.
     */
    public void setBriefs(List<BeanBrief> briefs) {
        this.briefs = briefs;
        onBriefsChanged();
    }

    /**
     * Joins the briefs with one comma-separated slot each, and fills a slot with the id only when
     * isTed is set. With ids 3, 4 and 5 and only the first and last selected, the result is
     * "3,,5".
     */
    public String getSelectedIds() {
        int size = briefs.size();
        String ids = "";
        for (int i = 0; i < size; i++) {
            BeanBrief brief = briefs.get(i);
            if (brief.isTed) {
                ids += brief.id;
            }
            if (i != size - 1) ids += ",";
        }
        Log.d("SonCareerAdapterTAG", "getIds - " + ids);
        return ids;
    }

    /**
     * Empty hook that setBriefs runs after the list is replaced; an overriding class can act here.
     */
    public void onBriefsChanged() {

    }

    @Override
    public int getCount() {
        return briefs.size();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_select_grid, null);
        }
        final TextView tvTagText = (TextView) convertView.findViewById(R.id.son_career_tag);
        TextView tvDesc = (TextView) convertView.findViewById(R.id.son_desc);
        View viewCheck = convertView.findViewById(R.id.son_career_check2_area);
        final View rrGridItem = convertView.findViewById(R.id.son_career_item_father);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.son_item_cover);
        final View checkImg = convertView.findViewById(R.id.son_career_check_img);
        if (!briefs.isEmpty()) {
            if (TextUtils.isEmpty(briefs.get(position).tagName)) tvTagText.setText("" + defaultTag);
            else tvTagText.setText("" + briefs.get(position).tagName.trim());
            setTagColor(tvTagText, position);
            tvDesc.setText("" + briefs.get(position).tagDesc.trim());

            // The bean's flag is the source of truth: isTed is rebuilt from it on every bind, so
            // any code that selects a bean must also set flag.
            if (briefs.get(position).flag == 1) {
                briefs.get(position).isTed = true;
            } else briefs.get(position).isTed = false;
            if (briefs.get(position).isTed) { // 之前选过的变化状态
                // ItemCheckListener reads this 1/0 tag to decide whether a click selects or
                // deselects the card.
                viewCheck.setTag(1);
                imageView.setTag(1);
                checkImg.setVisibility(View.VISIBLE);
                rrGridItem.setBackgroundResource(R.drawable.by_image_select);
            } else {
                briefs.get(position).isTed = false;
                viewCheck.setTag(0);
                imageView.setTag(0);
                checkImg.setVisibility(View.GONE);
                rrGridItem.setBackgroundResource(R.drawable.by_image_normal);
            }

            // A new listener is attached on every bind, so a recycled row view always holds the
            // current position and this row's views.
            viewCheck.setOnClickListener(new ItemCheckListener(this, tvTagText, position, checkImg, rrGridItem));
            if (!TextUtils.isEmpty(briefs.get(position).pic)) ImageLoader.getInstance().displayImage(briefs.get(position).pic, imageView, imageOptions, new ImageLoadListener3(this));

            else {
                // With no picture URL the image is cleared, so a recycled row doesn't keep its
                // previous cover.
                imageView.setImageBitmap(null);
                imageView.setImageResource(0);
            }
        }

        return convertView;
    }
}
