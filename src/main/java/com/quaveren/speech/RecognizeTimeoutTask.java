/*
 * Fires on the Timer thread and only posts a RecognizeDoneRunnable to the front of the helper's
 * handler queue, skipping the post when the listener or handler is null.
 */
package com.quaveren.speech;

import android.util.Log;

import java.util.TimerTask;

class RecognizeTimeoutTask extends TimerTask {
	final SpeechRecognizeHelper owner;

	RecognizeTimeoutTask(SpeechRecognizeHelper paramSpeechRecognizeHelper) {
		owner = paramSpeechRecognizeHelper;
	}

	public void run() {
		Log.w("XunfeiGoingTAG", "Xunfei timer uptime");
		if (owner.doneListener != null) {
			if (owner.handler != null)
				owner.handler.postAtFrontOfQueue(new RecognizeDoneRunnable(this));
		} else
			Log.w("XunfeiGoingTAG", "mOnVoiceRecognizeDoneListener is null");
	}
}
