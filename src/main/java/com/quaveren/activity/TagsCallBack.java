/*
 * Callback for UserHobbyActy's tag request. On success it replaces activity.tags with the returned
 * list, builds selectedIds from the adapter's tags, clears the adapter's selectedTags and redraws
 * the list. An error or a null result shows the header message instead, and a failure shows a
 * fixed toast. loadingDialog is dismissed both in onEnd and in onFail.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanTag;
import com.beans.DataTags;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;

import java.util.ArrayList;

class TagsCallBack extends SmartCallBack {
	final UserHobbyActy activity;

	TagsCallBack(UserHobbyActy userhobbyacty) {
		activity = userhobbyacty;
	}

	public void onEnd() {
		super.onEnd();
		activity.loadingDialog.dismiss();
	}

	public void onFail(Exception exception, ResponseHeader responseheader) {
		super.onFail(exception, responseheader);
		activity.loadingDialog.dismiss();
		ToastUtils.showMsg(activity.context, "\u7F51\u7EDC\u7E41\u5FD9\uFF01\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01");
	}

	public void onSuccess(SmartResultInfo<?> info) {
		try {
			// Example: hasError false with a null result still counts as a failure and only shows
			// header.msg, leaving tags unchanged.
			if (info.hasError() || info.result == null) {
				ToastUtils.showMsg(activity.context, info.header.msg);
				return;
			}
			// The cast expects a DataTags; any other result type throws ClassCastException, which
			// is caught and printed below.
			DataTags datatags = (DataTags) info.getResult();
			// Clearing and refilling keeps the same list object, so anything that holds a
			// reference to activity.tags sees the new contents.
			activity.tags.clear();
			activity.tags.addAll(datatags.tagList);
			// selectedIds is rebuilt from the adapter's list, not from the data just received.
			ArrayList<BeanTag> tags = activity.tagAdapter.getTags();
			activity.selectedIds = "";
			// selectedIds holds list positions, not tag ids: flags [1, 0, 1] give "0,2," and then
			// "0,2" once the trailing comma is dropped.
			for (int i = 0; i < tags.size(); i++)
				if (tags.get(i).flag == 1)
					activity.selectedIds = (new StringBuilder()).append(activity.selectedIds)
							.append(i).append(",").toString();

			// drop the trailing comma
			if (activity.selectedIds.length() > 0)
				activity.selectedIds = activity.selectedIds.substring(0, activity.selectedIds.length() - 1);
			Log.d("UserHobbyActyTAG", (new StringBuilder())
					.append("ids_selected = ").append(activity.selectedIds).toString());
			// selectedTags is cleared after selectedIds is built, and the adapter then
			// redraws.
			activity.tagAdapter.selectedTags.clear();
			activity.tagAdapter.notifyDataSetChanged();
			Log.d("UserHobbyActyTAG", (new StringBuilder())
					.append("testAdaper ids_selected = ")
					.append(activity.tagAdapter.getSelectedIds()).toString());
			return;
		} catch (Exception exception) {
			// Exceptions are printed rather than rethrown, so a bad response leaves earlier steps
			// applied; for example, tags may already be replaced.
			exception.printStackTrace();
		}
	}
}
