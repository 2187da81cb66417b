/*
 * Tip dialog callback for DetailLikeSpecialActy whose switch on the clicked view's id has no
 * cases, so a click on any button does nothing.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.view.TipItemClick;

class LikeTipNoopListener implements TipItemClick {
	LikeTipNoopListener(DetailLikeSpecialActy detailLikeSpecialActy) {
		activity = detailLikeSpecialActy;
	}

	public void TipClick(View view, boolean flag) {
		switch (view.getId()) {
		}
	}

	final DetailLikeSpecialActy activity;
}
