/*
 * Dispatches page broadcasts by intent action and updates the page's flags and playback. The first
 * chain handles MA_ACTION_ media events, low power, screen off, screen on and user present. A
 * second, separate chain handles phone events, pushed items, network notices, progress and playing
 * notices. Everything runs inside one catch-all, so a missing extra, such as a null MA_ACTION_KEY,
 * is printed instead of crashing the receiver.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.example.utils.MusicPlayer;

class MainActionReceiver extends BroadcastReceiver {

	final HomeMainPage page;

	MainActionReceiver(HomeMainPage page) {
		this.page = page;
	}
	
	@Override
	public void onReceive(Context context, Intent paramIntent) {
		try {
			String action;
			// getAction() is used without a null check; a null action throws and is caught below,
			// which skips all handling.
			if (paramIntent.getAction().equals("MA_ACTION_")) {
				action = paramIntent
						.getStringExtra("MA_ACTION_KEY");
				if (action.equals("MA_mediaFailPrepare")) {
					Log.d("HomeMainPageTAG", "MA_mediaFailPrepare");
					// A failed media prepare is handed to tipHandler as message 900, so it is
					// handled on the handler's thread.
					Message playerMsg = page.tipHandler.obtainMessage(900);
					playerMsg.sendToTarget();
				} else if (action.equals("MA_mediaFinish")) {
					page.onMediaFinish();
				} else if (action.equals("MA_PLAY_ERROE")) {
					page.onPlayError();
				} else if (action.equals("MA_mediaBufferProcess")) {
					Log.d("HomeMainPageTAG",
							"pushBroaReceiver onReceive MA_mediaBufferProcess");
				} else if (action.equals("MA_mediaBufferEnd")) {
				}
			} else if (paramIntent.getAction().equals(
					"LOWER_POWER_ACTION")) {
				boolean isCharging = paramIntent.getBooleanExtra("isCharge",
						false);
				// A null mIat counts as not listening.
				boolean isListening = page.mIat != null
						&& page.mIat.isListening();
				// The low-power tip is skipped when tips are off (key_has_play_tips), while charging or while
				// speech recognition is listening.
				if (page.hasPlayTips && !isCharging && !isListening) {
					// paused records whether this receiver paused playback, so that
					// WakePlayCallback resumes only what was stopped here.
					boolean paused = false;
					// Outside night hours, playback in state 2 or 5 is paused before the tip
					// plays; during night hours nothing is paused and no tip sound plays.
					if (!page.isInNightHours() && (page.cmdStateCode == 2
							|| page.cmdStateCode == 5)) {
						page.pauseCurrent();
						paused = true;
					}
					if (page.isInNightHours()) {
						Log.d("HomeMainPageTAG",
								"do not tips since now it's tonight");
					} else {
						page.playSoundEffectById(R.raw.run_out_of_power,
								new WakePlayCallback(MainActionReceiver.this,
										paused));
					}
				}
			} else if (paramIntent.getAction().equals(
					"android.intent.action.SCREEN_OFF")) {
				page.screenOff = true;
				// On screen off, if the state is 5 or 2 but the player is not playing, playback is
				// resumed and the playing cover is shown.
				if ((page.cmdStateCode == 5
						|| page.cmdStateCode == 2)
						&& !MusicPlayer.getInstance().isPlaying()) {
					page.resumePlayback();
					page.showCoverPlaying();
				}
			} else if (paramIntent.getAction().equals(
					"android.intent.action.SCREEN_ON")) {
				page.screenOff = false;
			} else if (paramIntent.getAction().equals(
					"android.intent.action.USER_PRESENT")) {
				page.screenOff = false;
			}
			// This is not an else-if, so the second chain is tested for every intent, including
			// ones the first chain already handled.
			if (paramIntent.getAction().equals("PHONE_ACTION_")) {
				Log.d("HomeMainPageTAG",
						"receive honeCallBack.PHONE_ACTION");
				String phoneAction = paramIntent.getStringExtra("PHONE_ACTION_KEY_");
				Log.d("HomeMainPageTAG", "Phone action = " + phoneAction);
				if (TextUtils.isEmpty(phoneAction)) {
					return;
				}
				// A blank phone action returns before either phone branch, so none of the call
				// flags change.
				if (phoneAction.equals("PHONE_BREAK_")) {
					page.isBreakTel = false;
					page.isTelPause = false;

					// After a call ends, playback resumes only in modes 5, 2 or 4. It also
					// requires that the user has not paused, no warning, offline-check or
					// first-download dialog is up, and the main page is on top.
					if (page.handClickPause
							|| (page.cmdStateCode != 5
									&& page.cmdStateCode != 2 && page.cmdStateCode != 4)) {
					} else if (page.isWarningDialogShowing) {
						Log.d("HomeMainPageTAG",
								"phone idle but mIsWarningDialogShowing is true");
					} else if (page.isGettingOffLine) {
						Log.d("HomeMainPageTAG",
								"phone idle mIsCheckingNeedDownloadOffline is true");
					} else if (page.firstDownloadDialogShow) {
						Log.d("HomeMainPageTAG",
								"phone idle mFirstDownloadDialogShow");
					} else if (CarApp.isMainPageOnTop()) {
						Log.d("HomeMainPageTAG",
								"Phone idle stateWakePlay");
						page.resumePlayback();
					}
				} else if (phoneAction
						.equals("PHONE_IN_OUT_")) {
					Log.d("HomeMainPageTAG",
							"Phone inout status received");
					// A call in or out marks the page as interrupted, cancels speech recognition,
					// issues command 4 for the current URL, shows the stop layer and minimizes the
					// page.
					page.isBreakTel = true;
					page.isTelPause = true;
					if (page.mIat != null) {
						page.mIat.cancel();
					}
					page.cmdPlay(4,
							page.urlPlay);
					page.showLayerStop();
					page.minimizeToBackground();
				}
			} else if (paramIntent.getAction().equals(
					"car_app_com.application_")) {
				// A pushed item arrives as a serializable info extra. When it is present, current
				// playback is paused, and after the notice sound PlayNextCallback plays the item
				// at currentIndex.
				page.restoreItem = (BeanNews) paramIntent
						.getSerializableExtra("info");
				if (page.restoreItem != null) {
					page.pauseCurrent();
					page.statePause();
					page.playSoundEffectById(R.raw.wifi_new_news,
							new PlayNextCallback(MainActionReceiver.this));
				}
			} else if (paramIntent.getAction().equals(
					"ObserverNetService_NetBroadCast")) {
				action = paramIntent
						.getStringExtra("ObserverNetService_NetBroadCast_type");
				if (action.equals("fail")) {
				}
			} else if (paramIntent.getAction().equals(
					"PRO_ACTION")) {
				@SuppressWarnings("unused")
				int processInt = paramIntent.getIntExtra(
						"PRO_PROCESS", 0);
			} else if (paramIntent.getAction().equals(
					"PLAYING_ACTION")) {
				try {
					// playingAction is set before the tips are closed, so a failure while closing
					// tips is printed and the flag stays set.
					page.playingAction = true;
					page.closeTips();
					page.resetTipPlayer();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
