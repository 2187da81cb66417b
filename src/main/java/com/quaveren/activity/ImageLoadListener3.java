/*
 * Image-loading listener that BriefListAdapter passes for each card cover. Every callback only
 * calls the parent SimpleImageLoadingListener method, so loading adds no effect of its own.
 */
package com.quaveren.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener3 extends SimpleImageLoadingListener {
    final BriefListAdapter adapter;
    ImageLoadListener3(BriefListAdapter briefListAdapter) {
        super();
        this.adapter = briefListAdapter;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
    }

    /**
     * ImageLoader puts the bitmap into the view using the adapter's display options; this callback
     * adds nothing to that.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }
}
