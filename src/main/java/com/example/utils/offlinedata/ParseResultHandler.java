/*
 * Handler that shows each message's obj as text in statusText; a null obj throws inside the try,
 * and a fixed failure text is shown instead.
 */
package com.example.utils.offlinedata;

import android.os.Handler;
import android.os.Message;

class ParseResultHandler extends Handler {
		final sqlActy activity;
		ParseResultHandler(sqlActy tagListCallBack) {
			this.activity = tagListCallBack;
		}
		@Override
		public void handleMessage(Message msg) {
			try {
				this.activity.statusText.setText("data-->" + msg.obj.toString());
			} catch (Exception e) {
				this.activity.statusText.setText("fail_to_parsel");
			}
			
		}
	}
