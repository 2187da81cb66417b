/*
 * Handles a live-list response. On success it takes the "data" field of the JSON result, parses it
 * with Gson into a LiveListModel, appends the items to the activity's list and notifies the
 * adapter. onEnd then stops the loading, pull-to-refresh and footer indicators whatever the
 * outcome.
 */
package com.example.more;

import android.view.View;

import com.beans.LiveListModel;
import com.google.gson.Gson;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

import org.json.JSONObject;

class LiveListCallback extends SmartCallBack {
    final LiveListActivity activity;

    LiveListCallback(LiveListActivity liveListActivity) {
        this.activity = liveListActivity;
    }

    @Override
    public void onSuccess(SmartResultInfo<?> result) {
        try {
            activity.loadingView.setVisibility(View.GONE);
            if (!result.hasError()) {
                String dataJson = new JSONObject(result.getResult().toString()).getString("data");
                LiveListModel model = new Gson().fromJson(dataJson, LiveListModel.class);
                if (!model.liveList.isEmpty()) {
                    // A page of 10 or more items means more may follow: 10 items set hasMorePages
                    // true, 7 set it false, and an empty page leaves it as it was.
                    if (model.liveList.size() >= 10) {
                        activity.hasMorePages = true;
                    } else {
                        activity.hasMorePages = false;
                    }
                    // New items are appended after those already in the list.
                    activity.liveList.addAll(model.liveList);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // A JSON or parse failure, including a missing "data" key, is only logged and the list
            // is left untouched.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception ex, ResponseHeader header) {
        super.onFail(ex, header);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onEnd() {
        super.onEnd();
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshListView.onRefreshComplete();
        activity.footerView.setVisibility(View.GONE);
    }
}
