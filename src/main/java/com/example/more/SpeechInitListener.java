/*
 * Reports speech recognizer initialisation: the result code is always logged, and any code other
 * than 0 also shows a toast with that code.
 */
package com.example.more;

import com.iflytek.cloud.InitListener;
import com.smart.utils.SLog;

class SpeechInitListener implements InitListener {
    final LiveActivity activity;

    SpeechInitListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onInit(int code) {
        SLog.printRed("-----SpeechRecognizer init() code = " + code);
        if (code != 0) {
            activity.showToast("初始化失败，错误码：" + code);
        }
    }
}
