// Stand-in for the WeChat open SDK's WXAPIFactory: reaches no WeChat client; sendReq records the
// request in lastRequest, logs it and returns true.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static volatile SendMessageToWX.Req lastRequest = null;

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				lastRequest = req;
				Log.d("WXAPIStub", "sendReq appId=" + appId + " scene=" + req.scene + " transaction=" + req.transaction);
				return true;
			}
		};
	}
}
