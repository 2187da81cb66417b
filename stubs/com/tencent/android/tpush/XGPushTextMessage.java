// Stand-in for the Tencent XG push SDK's XGPushTextMessage: the content of a text (pass-through) message.
package com.tencent.android.tpush;

public class XGPushTextMessage {
	private final String content;

	public XGPushTextMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "XGPushTextMessage [content=" + content + "]";
	}
}
