// Stand-in for the Tencent XG push SDK's XGPushManager: no push server; registerPush hands the
// callback a device token generated once and kept in this stand-in's own preferences, and sends it
// to the app's push receiver (XGPushBaseReceiver.ACTION_FEEDBACK).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {

	public static void registerPush(Context context, final XGIOperateCallback callback) {
		SharedPreferences prefs = context.getSharedPreferences("xgpush_stub", Context.MODE_PRIVATE);
		String token = prefs.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("token", token).commit();
		}
		Log.d("XGPushStub", "registerPush token=" + token);
		context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
				.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
		if (callback != null) {
			final String registered = token;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(registered, 0);
				}
			});
		}
	}
}
