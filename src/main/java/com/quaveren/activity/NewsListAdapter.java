/*
 * Lists albums for a ListView from dataList, whose reference setDataList replaces without copying
 * and getDataList hands out. getView recycles rows through a NewsViewHolder kept in the view tag
 * and shows each album's name, size and small picture through the universal image loader with
 * displayOptions. getItem and getItemId return null and 0, so callers read rows through
 * getDataList.
 */
package com.quaveren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beans.BeanNews;
import com.example.utils.OnStateChangedListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.ArrayList;

//专辑列表适配器
public class NewsListAdapter extends BaseAdapter {
    protected static final String placeholder = null;
    private OnStateChangedListener helper = null;
    private SmartImageDownLoader imageLoader = null;
    private ArrayList<BeanNews> dataList = new ArrayList();
    Context context = null;
    LayoutInflater inflater = null;
    SmartEasyDiag loadingDialog = null;
    public boolean editMode = false;
    int defaultImageRes = 0;
    /**
     * Built during field initialization, after defaultImageRes is set to 0, so
     * showImageForEmptyUri always receives 0; RGB_565 uses two bytes per pixel instead of four,
     * and images are cached in memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_leanback_default)
            .showImageForEmptyUri(this.defaultImageRes).showImageOnFail(R.drawable.ic_leanback_default).bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true).cacheOnDisc(true).build();

    public NewsListAdapter(Context context) {
        this.context = context;
        loadingDialog = new SmartEasyDiag(context, "操作中...");
        imageLoader = new SmartImageDownLoader(this.context);
        // The service name string matches Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    public ArrayList<BeanNews> getDataList() {
        return this.dataList;
    }

    public void setDataList(ArrayList<BeanNews> DataList) {
        this.dataList = DataList;
    }

    public int getCount() {
        // A null list, possible through setDataList, counts as zero rows.
        return this.dataList == null ? 0 : this.dataList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            holder = new NewsViewHolder();
            // With a null parent the row layout's own root layout params are not applied.
            convertView = inflater.inflate(R.layout.listview_home_like_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_homelikeitem_tv);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle_homelikeitem_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_homelikeitem_iv);
            convertView.setTag(holder);
        }
        holder = (NewsViewHolder) convertView.getTag();
        // Rows are bound only when data exists; getCount returns 0 for an empty list, so the list
        // view normally asks for no rows then.
        if (!this.dataList.isEmpty()) {
            BeanNews item = this.dataList.get(position);
            holder.titleView.setText(item.album_name);
            holder.subtitleView.setText(new StringBuilder(String.valueOf(item.album_size)).toString());
            Log.d("HomeLikeAdapterTAG", "mDataList.get(arg0).album_small_pic = " + item.album_small_pic);
            try {
                // An OutOfMemoryError while loading is swallowed, so a recycled row may keep its
                // previous picture.
                ImageLoader.getInstance().displayImage(item.album_small_pic, holder.imageView, displayOptions);
            } catch (OutOfMemoryError e) {

            }
        }
        return convertView;
    }
}
