/*
 * Runs when playback completes. It makes the given view clickable again with a
 * FirstHandlerClickListener, then records a NEW_WIZARD operation for the home main page. The
 * record carries the app start time, pageUrl and the current time formatted by the page's
 * timeFormat.
 */
package com.quaveren.activity;

import android.util.Log;
import android.widget.ImageView;

import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;

class PlayCompleteCallback implements SimpleCallback {

    private final ImageView view;

    final HomeMainPage page;

    private final String pageUrl;

    PlayCompleteCallback(HomeMainPage page, ImageView view, String pageUrl) {
        this.page = page;
        this.view = view;
        this.pageUrl = pageUrl;
    }

    @Override
    public void onDone() {
        Log.d("HomeMainPageTAG", "playCompleteDo enable first_Handler click");
        view.setClickable(true);

        view.setOnClickListener(new FirstHandlerClickListener(page, view));

        String dataTime = page.timeFormat.format(
                System.currentTimeMillis());

        // The recorder is given the page name and start time before record() is called.
        RecordOperationMain recordOperation = new RecordOperationMain(page);
        recordOperation.setPageName(RecordOperationMain.HOME_MAIN_PAGE);
        recordOperation.setpBeginTime(HomeMainPage.appStartTime);
        recordOperation.record(page, OperationId.NEW_WIZARD, "",
                pageUrl, dataTime);
    }
}
