/*
 * Handler that, on message code 29, hides the activity's favorite toast and stops its progress
 * timer; other codes are ignored.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
	DetailHandler(DetailSpecialActy detailspecialacty) {
		activity = detailspecialacty;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 29:
			activity.hideFavoriteToast();
			activity.stopProgressTimer();
			
		}
	}

	final DetailSpecialActy activity;
}
