/*
 * Only loadSuccess acts: a non-null bitmap is passed with the stored view to FastBlur.blurView,
 * while a null bitmap or view just logs a warning. The start, end and fail callbacks do nothing,
 * so a failed load leaves the view unchanged.
 */
package com.quaveren.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.quaveren.helper.FastBlur;
import com.smart.imgs.loader.SimpleSmartListener;

//加载图片，并设置模糊效果
class ImageLoadListener implements SimpleSmartListener {
    private View view = null;
    final FullPlayActy activity;

    public ImageLoadListener(FullPlayActy activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadEnd() {
    }

    @Override
    public void loadFail(String message) {
    }

    @Override
    public void loadStart(View target) {
    }

    @Override
    public void loadSuccess(Bitmap img) {
        if (img != null && view != null) {
            FastBlur.blurView(img, view);
        } else {
            Log.w("FullPlayActyTAG", "loadSuccess bad bitmap or view - view -" + view);
        }
    }

}
