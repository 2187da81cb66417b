// Stand-in for the Tencent XG push SDK's XGPushBaseReceiver: no push server; a text (pass-through)
// message is delivered as a broadcast with action ACTION_TEXT and the message in extra "content",
// which onReceive hands to onTextMessage; XGPushManager.registerPush's result comes as ACTION_FEEDBACK
// with the token in extra "token", handed to onRegisterResult.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION_TEXT = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	public static final String EXTRA_CONTENT = "content";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
	public static final String EXTRA_TOKEN = "token";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && ACTION_TEXT.equals(intent.getAction())) {
			onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_CONTENT)));
		} else if (intent != null && ACTION_FEEDBACK.equals(intent.getAction())) {
			onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
