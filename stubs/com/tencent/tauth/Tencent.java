// Stand-in for the Tencent QQ open SDK's Tencent entry class: reaches no QQ client or server;
// shareToQQ records the Bundle in lastShared, prints it and reports completion to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	public static volatile Bundle lastShared = null;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastShared = params;
		System.out.println("[QQ share] appId=" + appId + " " + params);
		if (listener != null) {
			listener.onComplete(null);
		}
	}
}
