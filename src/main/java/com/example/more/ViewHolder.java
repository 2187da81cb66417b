/*
 * Inflates a layout once and stores itself as the root view's tag, so obtain can return the holder
 * of a recycled view instead of inflating again.
 */
package com.example.more;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

public class ViewHolder {
    private View rootView;
    private SparseArray<View> views = new SparseArray<>();

    private ViewHolder(Context context, int layoutId) {
        this.rootView = LayoutInflater.from(context).inflate(layoutId, null);
        this.rootView.setTag(this);
    }

    public static ViewHolder obtain(Context ctx, View convertView, int layoutRes) {
        if (convertView == null) {
            return new ViewHolder(ctx, layoutRes);
        }
        // convertView must have come from obtain; a view with any other tag makes this cast throw.
        return (ViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return this.rootView;
    }
}
