/*
 * Plays the chosen entry of DetailSpecialActy.newsList after a network check. On Wi-Fi it plays at
 * once. On 3G it plays at once only if the skip-prompt setting is on, and otherwise asks first.
 * With any other connection it shows a no-network dialog.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.example.topnewgrid.view.TipDialog;
import com.smart.services.NetUtils;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {

	SpecialItemClickListener(DetailSpecialActy detailActy) {
		super();
		activity = detailActy;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		Log.d("DetailSpecialActyTAG", (new StringBuilder("onItemClick - pos = "))
				.append(i).append(", list size = ")
				.append(DetailSpecialActy.newsList.size()).toString());
		// Positions above 0 shift down by one, so positions 0 and 1 both select item 0, and
		// position 3 selects item 2.
		if (i > 0)
			i--;
		// The player is stopped and given the list even when the index is out of range and nothing
		// plays.
		activity.playerManager.stop();
		activity.playerManager.setPlayList(DetailSpecialActy.newsList);
		activity.autoPlaying = true;
		if (i < DetailSpecialActy.newsList.size()) {
			activity.playFlag = i;
			activity.currentNews = DetailSpecialActy.newsList.get(i);
			activity.adapter.setSelectedPosition(i);
			if (NetUtils.isWifi(activity.context)) {
				activity.playFromListPosition(i);
			} else if (NetUtils.is3G(activity.context)) {
				if (activity.imageCacheManager.isSkipPrompt()) {
					activity.playFromListPosition(i);
				} else {
					TipDialog tipDialog = new TipDialog(activity,
							"当前处于非WIFI网络，收听会消耗流量，是否继续？",
							new WifiConfirmTipListener(this, i));
					tipDialog.show();
				}
			} else {
				TipDialog tipDialog = new TipDialog(activity,
						"网络不给力，无法进入当前页面！", new MobileNetTipListener(this),true);
				tipDialog.show();
			}
		}
	}

	final DetailSpecialActy activity;
}
