/*
 * Network callback for the search request of SonSpecialActy. It dismisses the loading dialog when
 * the request ends and shows a no-network image on failure. On success it fills the activity's
 * resultList from the first group of the returned FindList and asks the activity to show it.
 */
package com.quaveren.activity;

import android.view.View;

import com.beans.FindList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;

class FindListCallback extends SmartCallBack {
    final SonSpecialActy activity;
    FindListCallback(SonSpecialActy sonSpecialActy) {
        super();
        this.activity = sonSpecialActy;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        try {
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFail(Exception e, ResponseHeader responseHeader) {
        super.onFail(e, responseHeader);
        try {

            // The error image appears only when no result was ever loaded, so earlier results stay
            // on screen after a later failure.
            if (activity.findResult == null) {
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setImageResource(R.drawable.ic_nonet);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onSuccess(SmartResultInfo<?> result) {
        try {
            // The list is made visible before the error and null checks, so an error response
            // leaves the previous results shown.
            activity.emptyView.setImageResource(0);
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            if (result.hasError()) {
                return;
            }
            if (result.result == null)
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            activity.findResult = (FindList) result.getResult();
            // An empty findList leaves resultList and the display unchanged.
            if ((activity.findResult != null)
                    && (!activity.findResult.findList.isEmpty())) {
                activity.resultList.clear();
                activity.resultList.addAll(activity.findResult.findList.get(0).list);
                activity.showResults();
            }
        } catch (Exception e) {
        }
    }
}
