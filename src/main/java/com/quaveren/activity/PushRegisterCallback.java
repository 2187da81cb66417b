/*
 * Push registration callback for the app. Both outcomes are logged. On success, the token's string
 * form is committed to the device preferences under "token". A failure while storing it, such as a
 * null token throwing on toString, is printed and otherwise ignored.
 */
package com.quaveren.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
    final CarApp app;

    PushRegisterCallback(CarApp anchor) {
        this.app = anchor;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("CarAppTAG", "TPush+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("CarAppTAG", "TPush+++ register push sucess. token:" + data);
        try {
            app.deviceSharedPrefs.edit().putString("token", data.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
