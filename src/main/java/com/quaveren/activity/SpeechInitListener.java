/*
 * Reports the speech recognizer's init result: the code is always logged, and any non-zero code is
 * treated as a failure and shown in a toast.
 */
package com.quaveren.activity;

import android.util.Log;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
    final HomeMainPage activity;

    SpeechInitListener(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
        Log.d("HomeMainPageTAG", "SpeechRecognizer init() code = " + code);
        if (code != 0) {
            this.activity.showToastMsg("初始化失败，错误码：" + code);
        }
    }
}
