/*
 * Completion listener for the voice settings page: when the clip at index 0 to 3 finishes, it
 * clears that index's finished flag and remembers the index as last played.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;

class VoiceCompletionListener3 implements MediaPlayer.OnCompletionListener {

	final MySetVoiceActy activity;
	VoiceCompletionListener3(MySetVoiceActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("MySetVoiceActyTAG", "onCompletion : " + activity.currentIndex);
		// Other indexes, such as -1, are ignored; e.g. index 2 sets finishedFlags[2] to false and
		// lastPlayedIndex to 2.
		if (activity.currentIndex >= 0 && activity.currentIndex < 4) {
			activity.finishedFlags[activity.currentIndex] = false;
			activity.lastPlayedIndex = activity.currentIndex;
		}
	}
	
}
