/*
 * Popup listener for the main panel's three tiles. On dismissal it closes the panel, tips,
 * progress timer and tip player. On a tile click it first closes tips and resets the tip player. A
 * tile blocked by hideState then plays a tip. An open tile instead dismisses the panel, starts
 * playback of its tag type and records the action through RecordOperationMain. Views with other
 * ids get only the initial close and reset.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

import com.example.topnewgrid.view.PopupListener;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;

class TopLayerClickListener implements PopupListener {
    final HomeMainPage page;

    TopLayerClickListener(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDismissed() {
        page.mainPanelPopup.dismissPanel();
        page.closeTips();
        page.stopProgressTimer();
        page.resetTipPlayer();
    }

    @Override
    public void onItemClicked(View view) {
        // Holds the formatted click time, which each record call uses as both begin and end time,
        // so a record marks a single moment rather than a span.
        String withTime;

        page.closeTips();
        page.resetTipPlayer();
        switch (view.getId()) {
            case R.id.panel_flag:
                Log.d("HomeMainPageTAG", "tp_layer1 clicked");
                // If hideState is 1, this tile is blocked. If it is 2, tile 3 is blocked. Tile 2
                // is never blocked.
                if (page.hideState == 1) {
                    Log.d("HomeMainPageTAG", "empty news or empty jokes and news");
                    // A blocked tile plays tip 14, leaves the panel open and records no operation.
                    page.playTipByType(14);
                } else {
                    page.stopProgressTimer();
                    page.mainPanelPopup.dismissPanel();
                    page.closeTips();
                    // This tile plays tag type 1 and the two below play 2 and 3, following the
                    // tile order. The same digit, as text, is the value passed to record.
                    page.playByTagType(1);
                    // 离线新闻
                    withTime = page.timeFormat.format(Long.valueOf(System.currentTimeMillis()));
                    // Each record object is built fresh with the home page name and the app start
                    // time before record is called.
                    RecordOperationMain newsOperation = new RecordOperationMain(page);
                    newsOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
                    newsOperation.setpBeginTime(HomeMainPage.appStartTime);
                    newsOperation.record(page, OperationId.NO_NOTWORK, "1", withTime, withTime);
                    Log.d("HomeMainPageTAG", "离线新闻");
                }
                break;
            case R.id.panel_history:
                Log.d("HomeMainPageTAG", "tp_layer2 clicked");
                page.stopProgressTimer();
                page.mainPanelPopup.dismissPanel();
                page.closeTips();
                page.playByTagType(2);
                // 离线音乐
                withTime = page.timeFormat.format(Long.valueOf(System.currentTimeMillis()));
                RecordOperationMain musicOperation = new RecordOperationMain(page);
                musicOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
                musicOperation.setpBeginTime(HomeMainPage.appStartTime);
                musicOperation.record(page, OperationId.NO_NOTWORK, "2", withTime, withTime);
                Log.d("HomeMainPageTAG", "离线音乐");
                break;
            case R.id.panel_like:
                Log.d("HomeMainPageTAG", "tp_layer3 clicked");
                if (page.hideState == 2) {
                    Log.d("HomeMainPageTAG", "empty jokes or empty jokes and news");
                    page.playTipByType(14);
                } else {
                    page.stopProgressTimer();
                    page.mainPanelPopup.dismissPanel();
                    page.closeTips();
                    // This tile follows the same sequence as the first one, with tag type 3 and
                    // record value "3".
                    page.playByTagType(3);
                    // 离线段子
                    withTime = page.timeFormat.format(Long.valueOf(System.currentTimeMillis()));
                    RecordOperationMain jokeOperation = new RecordOperationMain(page);
                    jokeOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
                    jokeOperation.setpBeginTime(HomeMainPage.appStartTime);
                    jokeOperation.record(page, OperationId.NO_NOTWORK, "3", withTime, withTime);
                    Log.d("HomeMainPageTAG", "离线段子");
                }
                break;
            default:
                break;
        }
    }
}
