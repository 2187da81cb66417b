/*
 * Handles the buttons of a tip dialog that guards playback of one list position: the dialog's
 * checkbox flag becomes the skip-prompt setting, and confirming starts playback of that position.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.ui.loading.SmartEasyDiag;
import com.smart.view.TipItemClick;

class LikeDownloadTipListener implements TipItemClick {

	LikeDownloadTipListener(DetailLikeSpecialActy detailLikeSpecialActy,
			int i) {
		super();
		activity = detailLikeSpecialActy;
		position = i;
	}

	public void TipClick(View view, boolean flag) {
		// The checkbox flag is saved whichever button was tapped, so declining still records the
		// choice.
		if (flag) {
			activity.netSwitch.setSkipPrompt(true);
		} else {
			activity.netSwitch.setSkipPrompt(false);
		}
		switch (view.getId()) {
		case R.id.tip_confirm:
			if (CarApp.serviceManager != null) {
				CarApp.serviceManager.pause();
			}
			// A loading dialog that cannot be cancelled is handed to playAt with the position;
			// both play counts then go up by one, and the label shows the album's total.
			SmartEasyDiag easyDiag = new SmartEasyDiag(activity, "加载中..");
			easyDiag.setCancelable(false);
			easyDiag.show();
			activity.mPlayer.playAt(position, activity, easyDiag);
			activity.mCurrentItem.count = 1 + activity.mCurrentItem.count;
			activity.mSpecialItem.count = 1 + activity.mSpecialItem.count;
			activity.mCount.setText((new StringBuilder(String.valueOf(activity.mSpecialItem.count))).toString());
			activity.showItem(activity.mCurrentItem, false);
			break;
		}
		return;
	}

	final int position;
	final DetailLikeSpecialActy activity;
}
