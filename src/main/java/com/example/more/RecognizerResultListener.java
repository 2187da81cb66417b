/*
 * Reports speech recognition in the activity's statusText and starts playback when recognition
 * ends. Begin, end and error each set a fixed status message, and each result shows its parsed
 * words.
 */
package com.example.more;

import android.os.Bundle;

import com.example.utils.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class RecognizerResultListener implements RecognizerListener {
    final LiveActivity activity;

    RecognizerResultListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onBeginOfSpeech() {
        activity.statusText.setText("开始接收语音...");
    }

    @Override
    public void onEndOfSpeech() {
        activity.statusText.setText("结束接收");
    }

    @Override
    public void onError(SpeechError error) {
        activity.statusText.setText("onError");
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        String wordResult = SpeechResultParser.parseWords(results.getResultString());
        // Each result replaces the previous text rather than adding to it.
        activity.statusText.setText(wordResult);
        if (isLast) {
            // Playback starts only after the result flagged isLast.
            activity.startPlayback();
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }
}
