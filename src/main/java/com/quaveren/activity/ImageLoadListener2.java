/*
 * Image-loading listener tied to a CareerListAdapter. Each of its four callbacks only delegates to
 * SimpleImageLoadingListener, so it behaves like the base class. The completion callback receives
 * the decoded Bitmap, the failure callback a FailReason, and all four receive the image URI and
 * target view.
 */
package com.quaveren.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener2 extends SimpleImageLoadingListener {
    final CareerListAdapter owner;

    ImageLoadListener2(CareerListAdapter careerListAdapter) {
        owner = careerListAdapter;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }
}
