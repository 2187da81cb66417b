package com.quaveren.activity;

import android.view.View;

import com.smart.view.TipItemClick;

class WifiConfirmTipListener implements TipItemClick {
	WifiConfirmTipListener(SpecialItemClickListener listener, int i) {
		super();
		itemClickListener = listener;
		position = i;
	}

	public void TipClick(View view, boolean flag) {
		// The skip choice is saved whichever button was tapped, but only the confirm button starts
		// playback.
		if (flag) {
			itemClickListener.activity.imageCacheManager.setSkipPrompt(true);
		} else {
			itemClickListener.activity.imageCacheManager.setSkipPrompt(false);
		}
		switch (view.getId()) {
		case R.id.tip_confirm:
			itemClickListener.activity.playFromListPosition(position);
			break;
		}
	}

	final SpecialItemClickListener itemClickListener;
	final int position;
}
