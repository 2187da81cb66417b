package com.quaveren.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class NewsViewHolder2 {
    public TextView titleView = null;   //news name
    public TextView countView = null;   //channel count
    public ImageView imageView = null;  //news cover image
}
