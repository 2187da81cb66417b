// Stand-in for the Tencent XG push SDK's XGPushClickedResult: what the user did with a notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final long actionType;

	public XGPushClickedResult(long actionType) {
		this.actionType = actionType;
	}

	public long getActionType() {
		return actionType;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [actionType=" + actionType + "]";
	}
}
