/*
 * Adapter that shows BeanNews rows in a liked-detail layout: title, play count, like count, time,
 * a like icon, and a download badge with a percentage. setItems stores the caller's
 * CopyOnWriteArrayList by reference, so later changes to that list appear on the next getView
 * pass. Each row keeps a CommentViewHolder in its view tag, so findViewById runs only when the row
 * is first inflated.
 */
package com.quaveren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beans.BeanNews;
import com.example.utils.OnStateChangedListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.concurrent.CopyOnWriteArrayList;

public class CommentListAdapter  extends BaseAdapter {
    public OnStateChangedListener listener = null;

    private CopyOnWriteArrayList<BeanNews> items = new CopyOnWriteArrayList<BeanNews>(); //要下载的item
    private Context context = null;
    private LayoutInflater inflater = null;
    public boolean selectable = false;

    int emptyImageId = 0;
    /**
     * Shows a placeholder icon while loading and on failure, uses RGB_565 bitmaps, which take half
     * the memory per pixel of ARGB_8888, and caches in memory and on disk. emptyImageId is read
     * during field initialization, so changing it later does not alter these options.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.df_his_icon)
            .showImageForEmptyUri(emptyImageId)//url为空时
            .showImageOnFail(R.drawable.df_his_icon)//加载失败时显示
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true).cacheOnDisc(true)
            .build();

    public CommentListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Chooses the liked drawable when like is 1 and the not-liked one for any other value. Bounds
     * are set to the minimum size because setCompoundDrawables, unlike its WithIntrinsicBounds
     * variant, draws a drawable with empty bounds as nothing.
     */
    private void setLikeIcon(TextView textview, int like){
        Drawable like_icon;
        if (like == 1) {
            like_icon = context.getResources().getDrawable(R.drawable.special_cell_liked);
        } else {
            like_icon = context.getResources().getDrawable(R.drawable.special_cell_not_liked);
        }
        like_icon.setBounds(0, 0, like_icon.getMinimumWidth(), like_icon.getMinimumHeight());
        textview.setCompoundDrawables(like_icon, null, null, null);
    }

    public void setItems(CopyOnWriteArrayList<BeanNews> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so setItems(null) shows an empty list and getView is
        // not called.
        return (items == null) ? 0 : items.size();
    }

    /**
     * Always returns null, and getItemId always returns 0, so callers must look rows up by
     * position in their own list.
     */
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
        // Child views are looked up only for a newly inflated row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            CommentViewHolder holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.liked_detail_cell, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.audio_title);
            holder.countView = (TextView) convertView .findViewById(R.id.play_count);
            holder.likeCountView = (TextView) convertView .findViewById(R.id.like_count);
            holder.likeIconView = (ImageView) convertView .findViewById(R.id.download_status);
            holder.progressView = (TextView) convertView .findViewById(R.id.download_process);
            holder.timeView = (TextView) convertView .findViewById(R.id.play_time);

            convertView.setTag(holder);
        }

        CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
        // Rows are filled only when the list has entries, and position is expected to be below
        // items.size().
        if (!items.isEmpty()) {
            BeanNews beanNews = items.get(position);
            holder.titleView.setText(beanNews.title);
            holder.countView.setText("" + beanNews.count);
            holder.likeCountView.setText("" + beanNews.likeCount);
            holder.timeView.setText(beanNews.time);
            // The like icon is drawn at the left of the like-count text instead of in its own
            // view.
            setLikeIcon(holder.likeCountView, beanNews.like);
            // Exactly 100 counts as downloaded: the badge switches and the percent label is
            // hidden. Any other value, such as 42, shows the downloading badge with the text
            // "42%".
            if (beanNews.downloadProgress == 100) {
                holder.likeIconView.setBackgroundResource(R.drawable.like_downloaded);
                holder.progressView.setVisibility(View.GONE);
            } else {
                holder.likeIconView.setBackgroundResource(R.drawable.like_downloading);
                holder.progressView.setText(beanNews.downloadProgress + "%");
                holder.progressView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }
}
