/*
 * Broadcast receiver bound to the detail page; on receipt it compares the intent action, ignoring
 * case, with SHARE_WEIXIN and DISS_KEY_BOARD.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareKeyboardReceiver extends BroadcastReceiver{

	final PlayHistoryDetail activity;
	ShareKeyboardReceiver(PlayHistoryDetail activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction().equalsIgnoreCase("SHARE_WEIXIN");
		intent.getAction().equalsIgnoreCase("DISS_KEY_BOARD");
	}
	
}
