/*
 * Async task that plays a tip audio URL on the page's tip player while a loading dialog is shown.
 * onPreExecute shows the dialog, doInBackground replaces any existing tip player with a new one
 * and starts it, and onPostExecute closes the dialog. When playback finishes,
 * PlayCompletionListener runs the callback. Both attached listeners clear the page's isReportedTip
 * flag.
 */
package com.quaveren.activity;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.smart.ui.loading.SmartEasyDiag;

class LoadingPlayTask extends AsyncTask<Void, Void, Void> {
    final HomeMainPage page;
    private SmartEasyDiag dialog = null;
    private final SimpleCallback callback;
    private final String url;

    LoadingPlayTask(HomeMainPage anchor, String url, SimpleCallback callback) {
        this.page = anchor;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        dialog = new SmartEasyDiag(page.context, "加载中...");
        dialog.show();
        super.onPreExecute();
    }

    protected Void play(Void... params) {
        try {
            // The old player is reset and released before a new one is created, so the page holds
            // one tip player at a time.
            page.resetTipPlayer();
            if (page.mediaPlayerTips != null) {
                page.mediaPlayerTips.release();
            }
            page.mediaPlayerTips = new MediaPlayer();
            page.mediaPlayerTips.setDataSource(url);
            // MediaPlayer.prepare is synchronous, so the background thread blocks here until the
            // source is ready or throws.
            page.mediaPlayerTips.prepare();
            page.isReportedTip = true;
            page.mediaPlayerTips.setOnCompletionListener(new PlayCompletionListener(this, callback));
            page.mediaPlayerTips.setOnErrorListener(new PlayErrorListener2(this));
            page.mediaPlayerTips.start();
        } catch (Exception e) {
            // Any failure in setup or start leaves isReportedTip false.
            page.isReportedTip = false;
            e.printStackTrace();
            Log.d("HomeMainPageTAG", "Exception:" + e.getMessage());
        }
        return null;
    }

    protected void dismissLoading(Void aVoid) {
        dialog.dismiss();
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        return play(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        dismissLoading(aVoid);
    }
}
