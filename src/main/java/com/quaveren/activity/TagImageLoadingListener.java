/*
 * Listener that TagGridAdapter attaches to each tag-icon request. Every callback forwards to the
 * SimpleImageLoadingListener base unchanged, so icons load with the library's default handling. It
 * keeps a reference to the adapter that created it.
 */
package com.quaveren.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class TagImageLoadingListener extends SimpleImageLoadingListener {
	final TagGridAdapter adapter;
	TagImageLoadingListener(TagGridAdapter adapper) {
		super();
		this.adapter = adapper;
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
	public void onLoadingFailed(String imageUri, View view,  FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
	
	}
}
