/*
 * Player listener for the detail page. On playback completion it records a COMPLETE operation for
 * the current article unless the page's navigating flag is set; it ignores the other events.
 */
package com.quaveren.activity;

import com.example.utils.PlayerListener;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;

class PlayHistoryPlayerListener implements PlayerListener{

	final PlayHistoryDetail activity;
	
	PlayHistoryPlayerListener(PlayHistoryDetail activity){
		this.activity = activity;
	}
	
	@Override
	public void onPrepared() {
	}
	@Override
	public void onCompletion() {
		if(!activity.navigating){
			// The stop time is formatted once and passed as both time arguments.
			String stopTime = activity.dateFormat.format(System.currentTimeMillis());
			RecordOperationMain rcOpe = new RecordOperationMain(activity);
			rcOpe.setPageName(RecordOperationMain.AUDIO_DETAIL_PAGE);
			rcOpe.setpBeginTime(activity.beginTimeText);
			rcOpe.setMusicName(activity.currentNews.title);
			rcOpe.setMusicId(activity.currentNews.id);
			rcOpe.record(activity,OperationId.COMPLETE, activity.currentNews.id+"", stopTime, stopTime);
		}
		// Reset on every completion, so a set flag suppresses exactly one completion record.
		activity.navigating = false;
		
	}
	@Override
	public void onError() {
	}
	@Override
	public void onPause() {
	}
	
}
