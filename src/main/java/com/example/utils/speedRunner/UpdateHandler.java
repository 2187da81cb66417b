/*
 * Calls refreshStats on the thread whose looper the handler was created on, for each message 1
 * from ProgressTask; other codes are ignored.
 */
package com.example.utils.speedRunner;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{
	final SpeedActivity activity;
	UpdateHandler(SpeedActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.refreshStats();
				break;
		}
	}
}
