/*
 * Main-thread handler for the home page's timer and timeout messages. Message 11 ends voice input
 * and unlocks playback; 15 ends a search still in progress by switching to local mode, reloading
 * the offline list on the download pool and playing local tips; 16 clears the lists and plays tag
 * type 2 unless the service reports play state 2; 18 counts idle ticks. Every branch changes
 * shared fields on the home page; cases 11, 15 and 16 catch and print exceptions so a failing step
 * does not leave handleMessage by throwing.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaltadex.OperationId;
import com.ldw.music.service.MusicControl;
import com.jaltadex.RecordOperationMain;
import com.smart.view.ToastUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

class HomeMessageHandler extends Handler {
	final HomeMainPage homePage;
    HomeMessageHandler(HomeMainPage page) {
		this.homePage=page;
	}
    
    public void handleMessage(Message msg) {
        final int command = msg.what;
        switch (command) {
            case 11:
                homePage.inVoiceInput = false;
                try {
                    // Drops any further 11 queued on mHandler, so a second timeout does not
                    // repeat the reset.
                    homePage.mHandler.removeMessages(11);
                    homePage.playbackLocked = false;

                } catch (final Exception e) {
                    e.printStackTrace();
                }

                break;
            case 15:
                try {
                    // The search timer is stopped before the flag check, so a 15 arriving after
                    // the search has ended still stops it but changes nothing else.
                    homePage.stopSearchTimer();
                    if (homePage.isSearchInProgress) {
                        if (MusicControl.isDebugModu) {
                            ToastUtils.showMsg(homePage.context, "out_request");
                        }
                        homePage.isSearchInProgress = false;
                        // Dismiss and cancel sit in their own try, so a failure there does not
                        // skip the switch to local mode below.
                        try {
                            homePage.downloadDialog.dismiss();
                            homePage.downloadDialog.cancel();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        homePage.inVoiceInput = false;
                        homePage.queryIndex = 0;
                        homePage.localMode = true;
                        homePage.playbackLocked = false;
                        // ReloadTask runs loadOfflineList on a pool thread and is not awaited
                        // before playLocalTips is called.
                        DownloadStorageUtils.sFixedThreadPool.execute(new ReloadTask(this));

                        Log.d("HomeMainPageTAG", "LOCAL_QUERY_MAX");

                        // The callback handed to playLocalTips resets currentIndex to 0 and plays
                        // the current item when it is run; false is passed as the second argument.
                        homePage.playLocalTips(new NextTrackCallback(this),false);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                if (MusicControl.isDebugModu) {
                    ToastUtils.showMsg(homePage.context, "超过5秒");
                }
                homePage.stopRefreshTimer();
                homePage.stopProgressTimer();

                try {
                    // The timers above are stopped in every case; the reset and switch below run
                    // only when the play state is not 2.
                    if (homePage.musicService.getPlayState() != 2) {

                        HomeMainPage.currentIndex = 0;
                        homePage.dataNews.clear();
                        // playList and currentIndex are static on HomeMainPage, so this reset is
                        // seen by every user of them, such as LikeBroadcastReceiver.
                        HomeMainPage.playList.clear();

                        if (homePage.httpUtils != null) {
                            homePage.httpUtils.closeHtp();
                        }

                        if (MusicControl.isDebugModu) {
                            ToastUtils.showMsg(homePage.context, "超过5秒");
                            ToastUtils.showMsg(homePage.context, "切换到本地");
                        }
                        // mainPanelPopup must be non-null whenever mainAutoLayout is; a null popup
                        // here throws, is caught below, and playByTagType(2) is skipped.
                        if (homePage.mainAutoLayout != null) {
                            if (homePage.mainPanelPopup.isShowing) {
                                homePage.mainPanelPopup.dismissPanel();
                            }
                        }
                        homePage.playByTagType(2);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                break;
            // Message 18 counts idle ticks and acts only from the 11th on. Only the panel branch
            // resets timerTicks, so after the else branch every later 18 acts again.
            case 18:
                // Removing queued 18s before counting means a burst of them advances timerTicks
                // only once.
                homePage.mHandler.removeMessages(18);
                homePage.timerTicks++;
                if (homePage.timerTicks > 10) {
                    if (homePage.mainPanelPopup.isShowing) {
                        // The same timestamp is recorded as both start and end of the idle record,
                        // with appStartTime as the page's begin time.
                        final String ptime = homePage.timeFormat.format(Long.valueOf(System.currentTimeMillis()));
                        final RecordOperationMain rom = new RecordOperationMain(homePage);
                        rom.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
                        rom.setpBeginTime(HomeMainPage.appStartTime);
                        rom.record(homePage, OperationId.NO_NOTWORK, "4", ptime, ptime);
                        Log.d("HomeMainPageTAG", "离线无操作");
                        homePage.mainPanelPopup.dismissPanel();
                        homePage.timerTicks = 0;
                        homePage.stopProgressTimer();

                        homePage.closeTips();
                        homePage.resetTipPlayer();
                        // Playback restarts from index 0 of the reloaded offline list; unlike
                        // message 15, loadOfflineList runs here on the UI thread, before
                        // playCurrentItem.
                        HomeMainPage.currentIndex = 0;
                        homePage.loadOfflineList();

                        homePage.playCurrentItem();

                        homePage.showCoverPlaying();

                    } else {
                        homePage.stopProgressTimer();
                        homePage.closeTips();
                        homePage.resetTipPlayer();
                        homePage.resumePlayback();
                    }
                }
                break;
        }
    }
}
