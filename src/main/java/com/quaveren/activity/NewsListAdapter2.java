/*
 * Adapter that shows BeanNews entries as category rows: a title, a channel count, and a cover
 * image loaded asynchronously by the shared ImageLoader. setNewsList stores the caller's list by
 * reference and getNewsList returns that same list, so both sides work on the same entries. Each
 * row keeps a NewsViewHolder2 in its view tag.
 */
package com.quaveren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beans.BeanNews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewsListAdapter2 extends BaseAdapter {
    private ArrayList<BeanNews> newsList = new ArrayList<BeanNews>();
    private Context context = null;
    private LayoutInflater inflater = null;
    public boolean clickable = false;

    int emptyImageId = 0;
    /**
     * Shows a placeholder while loading and on failure, uses RGB_565 to cut bitmap memory, and
     * caches in memory and on disk; emptyImageId is read once, at field initialization.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.df_his_icon).showImageForEmptyUri(emptyImageId)
            .showImageOnFail(R.drawable.df_his_icon).bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true).cacheOnDisc(true)
            .build();

    public NewsListAdapter2(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<BeanNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<BeanNews> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not reached in that case.
        return (newsList == null) ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            NewsViewHolder2 holder = new NewsViewHolder2();
            convertView = inflater.inflate(R.layout.news2, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.categorytext);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.countnum);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.category_pic);
            convertView.setTag(holder);
        }

        NewsViewHolder2 holder = (NewsViewHolder2) convertView.getTag();
        // position is expected to be below newsList.size().
        if (!newsList.isEmpty()) {
            BeanNews beanNews = newsList.get(position);
            holder.titleView.setText(beanNews.title);
            holder.countView.setText("" + beanNews.channleCount);
            // smallPic loads asynchronously, and the loading placeholder stays in place until the
            // image arrives or fails.
            ImageLoader.getInstance().displayImage(beanNews.smallPic, holder.imageView, imageOptions);
        }

        return convertView;
    }
}
