/*
 * Network callback for the career list of UserCareerActy. A successful reply replaces the
 * activity's careers, redraws the list and preselects the first entry. A failure switches the
 * activity to its network-settings prompt, and onEnd dismisses the loading dialog.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.CareerList;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.SmartViewHelper;

/**
 * 
 * 
 * 闭包
 * 
 *
 */
class CareerCallBack extends SmartCallBack {
    final UserCareerActy activity;

    CareerCallBack(UserCareerActy tr) {
        activity = tr;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        try {
            // Any exception from dismissing the dialog is swallowed, so onEnd does not throw.
            activity.loadingDialog.dismiss();
        } catch (Exception exception) {
        }
    }

    @Override
    public void onFail(Exception exception, ResponseHeader responseheader) {
        super.onFail(exception, responseheader);
        Log.w("UserCareerActyTAG", (new StringBuilder("onFail:")).append(exception.getMessage())
                .toString());
        
        // Hands the failure to the activity, which sets up its network-settings state.
        activity.setupNetworkSettings();
    }

    @Override
    public void onSuccess(SmartResultInfo<?> info) {
        CareerList list;
        try {
            if (!info.hasError() && info.result != null) {
                try {
                	// The cast throws if the result is not a CareerList. The inner catch then
                	// swallows that exception and the finally block still runs.
                	list = (CareerList) info.getResult();
                    // An empty occList leaves the careers already shown in place.
                    if (list != null && !list.occList.isEmpty()) {
                    	
                    	activity.careers.clear();
                    	activity.careers.addAll(list.occList);

                    	activity.refreshCareerList();
                        activity.careerAdapter.selectFirst();
                    }
                    
                } catch (Exception exception) {
                } finally {
                    // This runs whether or not parsing succeeded. The button then contains "下一步",
                    // so the next tap on it makes CareerNextClickListener advance to the next
                    // page.
                    activity.titleView.setText("你是啥职业");
                    SmartViewHelper.setValueToView(activity.findViewById(R.id.next_step_text), "下一步"); //change to next step
                }
            }
            
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }
}
