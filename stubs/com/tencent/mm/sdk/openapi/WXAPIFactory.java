// Stand-in for the WeChat open SDK's WXAPIFactory: reaches no WeChat client; sendReq records the
// request in lastRequest, prints it and returns true.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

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
				Object page = req.message == null ? null : req.message.mediaObject;
				System.out.println("[WeChat share] " + (req.scene == SendMessageToWX.Req.WXSceneTimeline ? "timeline" : "session")
						+ " title=" + (req.message == null ? null : req.message.title) + " description=" + (req.message == null ? null : req.message.description)
						+ " url=" + (page instanceof WXWebpageObject ? ((WXWebpageObject) page).webpageUrl : null));
				return true;
			}
		};
	}
}
