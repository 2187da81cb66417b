/*
 * Tip-dialog click handler bound to one list position: confirming pauses the shared service
 * manager, then plays that item behind a non-cancelable loading dialog and updates the footer to
 * it.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.ui.loading.SmartEasyDiag;
import com.smart.view.TipItemClick;

class TipClickListener implements TipItemClick {

	TipClickListener(DetailSpecialActy detailspecialacty, int index) {

		super();
		activity = detailspecialacty;

		this.position = index;
	}

	public void TipClick(View v, boolean isSelected) {

		int resId = v.getId();

		switch (resId) {

		case R.id.tip_confirm:

			if (CarApp.serviceManager != null) {
				CarApp.serviceManager.pause();
			}
			int size = activity.newsList.size();

			// A position at or past the list size, for example 5 with 3 items, skips playback
			// entirely.
			if (position < size) {
				SmartEasyDiag loadingDialog = new SmartEasyDiag(activity,
						"加载中..");
				loadingDialog.setCancelable(false);
				loadingDialog.show();
				activity.playerManager.play(position, activity, loadingDialog);
				activity.currentNews = activity.newsList.get(position);
				activity.updateFooterView(activity.currentNews, false);
			}

			return;
		}

	}

	private final int position;

	final DetailSpecialActy activity;
}
