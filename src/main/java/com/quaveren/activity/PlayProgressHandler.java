/*
 * On message 2, refreshes the home page progress bar from the music service's current position and
 * duration; any other message only logs a warning.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PlayProgressHandler extends Handler {
	
	final HomeMainPage homePage;

	PlayProgressHandler(HomeMainPage page) {
		this.homePage=page;
	}
	public void handleMessage(Message msg) {

        Log.d("HomeMainPageTAG", "handleMessage receive msg");
 
        switch (msg.what) {
        case 2:
        	// A failing service call is caught and printed, so that update is missed and the bar
        	// keeps its last values.
        	try {
        		homePage.updateProgressBar(homePage.musicService.position(), homePage.musicService.duration());
			} catch (Exception e) {
				e.printStackTrace();
			}
        break;
        default:
    	Log.w("HomeMainPageTAG", "MainHandler handleMessage Unkown command");
            break;
        }
        super.handleMessage(msg);
    };
}
