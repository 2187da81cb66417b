/*
 * Image-load listener that, on success, blurs the loaded bitmap into a target view through
 * FastBlur; start, end and failure are ignored.
 */
package com.quaveren.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.quaveren.helper.FastBlur;
import com.smart.imgs.loader.SimpleSmartListener;

class CoverImageListener implements SimpleSmartListener {
	
	final HomeMainPage homePage;
	private View view = null;

	public CoverImageListener(HomeMainPage page, View target) {
         this.homePage=page;
         this.view=target;
	}

	@Override
	public void loadEnd() {
		
	}

	@Override
	public void loadFail(String reason) {
		
	}

	@Override
	public void loadStart(View startView) {
		
	}

	@Override
	public void loadSuccess(Bitmap bitmap) {
		
		// Needs both a bitmap and a target view; otherwise it only logs a warning and the view
		// keeps its current look.
		if (bitmap != null && this.view != null) {
			FastBlur.blurView(bitmap, this.view);
		}else {
			Log.w("HomeMainPageTAG", "loadSuccess bad bitmap or view - view -" + view);
		}
	}
	
}
