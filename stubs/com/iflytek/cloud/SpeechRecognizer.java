// Stand-in for the iFlytek speech SDK's SpeechRecognizer: no microphone or cloud engine; the text
// it "hears" is handed in by the host program through hear(String), and is returned to the
// listening RecognizerListener as one final iFlytek-style JSON result {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
	private static final String TAG = "SpeechRecognizerStub";
	private static SpeechRecognizer listeningRecognizer = null;

	private final Map<String, String> params = new HashMap<String, String>();
	private RecognizerListener listener = null;

	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (initListener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(0);
				}
			});
		}
		return recognizer;
	}

	/**
	 * Hands the listening recognizer the text it heard: onBeginOfSpeech, onEndOfSpeech, then one
	 * last result with that text; the session ends. Runs on the main thread. Returns false when no
	 * recognizer is listening.
	 */
	public static boolean hear(final String text) {
		final SpeechRecognizer recognizer;
		synchronized (SpeechRecognizer.class) {
			recognizer = listeningRecognizer;
		}
		if (recognizer == null) {
			Log.d(TAG, "hear: no recognizer is listening");
			return false;
		}
		Runnable deliver = new Runnable() {
			@Override
			public void run() {
				recognizer.deliver(text);
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver.run();
		} else {
			new Handler(Looper.getMainLooper()).post(deliver);
		}
		return true;
	}

	private void deliver(String text) {
		RecognizerListener l = listener;
		if (l == null) {
			return;
		}
		String json;
		try {
			JSONObject word = new JSONObject().put("w", text == null ? "" : text);
			JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
			json = new JSONObject().put("sn", 1).put("ls", true)
					.put("ws", new JSONArray().put(ws)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		l.onBeginOfSpeech();
		l.onEndOfSpeech();
		// The session ends before the result goes out, so the listener may start a new one.
		stop();
		l.onResult(new RecognizerResult(json), true);
	}

	private void stop() {
		listener = null;
		synchronized (SpeechRecognizer.class) {
			if (listeningRecognizer == this) {
				listeningRecognizer = null;
			}
		}
	}

	public boolean setParameter(String key, String value) {
		if (key == null) {
			return false;
		}
		if ("params".equals(key) && value == null) {
			params.clear();
		} else {
			params.put(key, value);
		}
		return true;
	}

	public int startListening(RecognizerListener recognizerListener) {
		listener = recognizerListener;
		synchronized (SpeechRecognizer.class) {
			listeningRecognizer = this;
		}
		Log.d(TAG, "startListening " + params);
		return 0;
	}

	public void stopListening() {
		stop();
	}

	public void cancel() {
		stop();
	}

	public boolean isListening() {
		return listener != null;
	}

	public boolean destroy() {
		stop();
		return true;
	}
}
