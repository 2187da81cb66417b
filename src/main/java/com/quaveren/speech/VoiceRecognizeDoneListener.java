/*
 * Receives the recognized text and the helper's flag, passed through unchanged.
 */
package com.quaveren.speech;

public abstract interface VoiceRecognizeDoneListener {
	public abstract void onRecognizeDone(String result, boolean flag);
}
