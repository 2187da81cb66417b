/*
 * Collects iFlytek speech recognizer callbacks into one text string, shows it in a TextView and
 * reports it to a VoiceRecognizeDoneListener. Partial results are stored by their sn, joined in
 * arrival order and normalized on every onResult. Delivery comes from the last result, an error,
 * or the eight-second timer, which runs RecognizeDoneRunnable on the handler. Each path sets
 * doneListener to null after calling it, so later paths find no listener. setHandler must be
 * called before the timer can deliver anything.
 */
package com.quaveren.speech;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.utils.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SpeechRecognizeHelper implements RecognizerListener {

	private MediaPlayer player = null;
	/**
	 * The insertion order of the LinkedHashMap fixes the join order; the map is cleared only in
	 * the constructor.
	 */
	private HashMap<String, String> resultsBySn= new LinkedHashMap<String, String>();
	private TextView resultView = null;
	/**
	 * Starts as a single space, which onError passes on unchanged if no result has arrived yet.
	 */
	String recognizedText = " ";
	VoiceRecognizeDoneListener doneListener = null;
	
	Handler handler = null;
	boolean flag = false;
	
	private Timer timer = null;
	private TimerTask timerTask = null;
	
	boolean started = false;
	int mode = 1;
	
	public SpeechRecognizeHelper(RelativeLayout alertView, TextView result, boolean flag){
		
		this.resultView = result;
		this.flag = flag;
		resultsBySn.clear();
	}
	
	private StringBuffer accumulateResult(RecognizerResult results){
		StringBuffer searchKey = new StringBuffer();
		try {
			try {
				String text = SpeechResultParser.parseWords(results.getResultString());
				try{
	    			// A repeated sn replaces its earlier text but keeps its first position: sn 1
	    			// with A, sn 2 with B, then sn 1 with C joins to CB. A missing sn becomes the
	    			// empty key through optString.
	    			JSONObject json = new JSONObject(results.getResultString());
	    			//取出sn号
	    			String sn = json.optString("sn");
	    			
	    			resultsBySn.put(sn, text);
				}catch(Exception e){
					e.printStackTrace();
				}
		
				//合并一次录音会话中的结果，包含多个sn
                for (String key : resultsBySn.keySet()) {
                	Log.d("XunfeiGoingTAG", "key = " + key + ", mIatResults.get(key) = " + resultsBySn.get(key));
                	searchKey.append(resultsBySn.get(key)) ;
                }	
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		//合并一次录音会话的返回结果
		recognizedText = searchKey.toString();

		return searchKey;
	}
	
	public String normalizeText(String text) {

    	// Null or empty input is returned as is, and every isEmpty check runs again because each
    	// step may empty the text.
    	if (!TextUtils.isEmpty(text) && text.contains("请说")) {
    		text = text.replace("请说", "");
    	}
    	if (!TextUtils.isEmpty(text) && text.startsWith(",")) {
    		text = text.replaceFirst(",", "");
    	}
    	if (!TextUtils.isEmpty(text) && text.startsWith(".")) {
    		text = text.replaceFirst(".", "");
    	}
    	if (!TextUtils.isEmpty(text) && text.endsWith(",")) {// 替换符号
			text = text.substring(0, text.length() - 1);
		}
		if (!TextUtils.isEmpty(text) && text.endsWith("。")) {
			text = text.substring(0, text.length() - 1);
		}
    	
    	// Example: " ab c," loses its trailing comma, then becomes "ABC" after upper-casing and
    	// removing spaces.
    	if (!TextUtils.isEmpty(text)){
    		text = text.toUpperCase();	
    		while(text.contains(" ")) {// 去除所有空格
    			text = text.replace(" ", "");
    		}
    	}
    	
		return text;
    }
	
	public void startTimer() {
		// Non-daemon timer; the first run comes after 8000 ms, then every 8000 ms until stopTimer2
		// cancels it.
		timer = new Timer(false);
		timerTask = new RecognizeTimeoutTask(this);
		try {
			timer.schedule(timerTask, 8000L, 8000L);
		} catch (IllegalStateException e) {
			Log.w("XunfeiGoingTAG", "startTimer IllegalStateException:"
					+ e.getMessage());
		}
	}
	
	public void setMediaPlayer(MediaPlayer player) {
		this.player = player;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void setDoneListener(VoiceRecognizeDoneListener listener) {
		Log.d("XunfeiGoingTAG", "setVoiceRecognizeDoneListener = " + listener);
		this.doneListener = listener;
	}
	/**
	 * Each field is checked for null, so a call before startTimer or a second call does nothing.
	 */
	public void stopTimer2() {

		Log.d("XunfeiGoingTAG", "stopTimer()");
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}

	}
	@Override
	public void onBeginOfSpeech() {
		Log.w("XunfeiGoingTAG", "Xunfei onBeginOfSpeech");
		
		// Stops any prompt audio handed over through setMediaPlayer once the user starts speaking;
		// release runs even when stop throws.
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
			}

			player.release();
			player = null;
		}

	}

	@Override
	public void onEndOfSpeech() {
		Log.w("XunfeiGoingTAG", "Xunfei onEndOfSpeech");
	}

	@Override
	public void onError(SpeechError error) {
		if (error != null) {
			switch (error.getErrorCode()) {
			case 21003:
			case 22002:
			case 22004:
			case 21005:
				break;
			default:
				break;
			}
			
			int err = error.getErrorCode();
			Log.w("XunfeiGoingTAG",
					"Xunfei onError - err:" + err);
			
			switch(err){
			default:
				break;
			}
		
		}

		Log.w("XunfeiGoingTAG", "Xunfei onError");
		// An error delivers whatever text has been gathered so far, the same way as a last result.
		if (doneListener != null) {
			doneListener.onRecognizeDone(recognizedText, flag);
			doneListener = null;
		} else {
			Log.w("XunfeiGoingTAG", "mOnVoiceRecognizeDoneListener is null");
		}
	}

	@Override
	public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
		Log.w("XunfeiGoingTAG", "Xunfei onEvent");
	}
	
	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		Log.w("XunfeiGoingTAG", "Xunfei onResult");
		StringBuffer searchKey = accumulateResult(result);
		recognizedText = searchKey.toString();
		recognizedText = normalizeText(recognizedText);
		
		Log.d("XunfeiGoingTAG", "searchKey = " + recognizedText);
		Log.d("XunfeiGoingTAG", "isLast = " + isLast); 
		
		// Each partial result shows the normalized text so far, and the last one replaces it with
		// a waiting message.
		resultView.setTextSize(25);
		resultView.setText(recognizedText);
		
		if (isLast) {
			Log.w("XunfeiGoingTAG", "Xunfei onResult last world");
			
			resultView.setText("等待服务器处理...");

			// Clearing the listener keeps a pending timeout or a later error from reporting again.
			if (doneListener != null) {
				doneListener.onRecognizeDone(recognizedText, flag);
				doneListener = null;
			} else {
				Log.w("XunfeiGoingTAG", "mOnVoiceRecognizeDoneListener is null");
			}
		}
	}

	@Override
	public void onVolumeChanged(int arg0, byte[] arg1) {
	}

}
