package com.quaveren.activity;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.beans.BeanNews;
import com.beans.DataList;
import com.galdetec.download.utils.DownloadStorageUtils;

class RecMusicCompletionListener implements MediaPlayer.OnCompletionListener{
    final HomeMainPage page;
    private final DataList list;

    RecMusicCompletionListener(HomeMainPage activity, DataList list) {
        this.page = activity;
        this.list = list;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        page.voicePlaying = false;
        // Rotation needs a non-empty recommendation list; otherwise only the play state is
        // refreshed.
        if ((list != null)
                && (list.articleList != null)
                && list
                .articleList.
                size() > 0) {
            // Moves the head to the tail and plays the new head, e.g. [A,B,C] becomes [B,C,A] and
            // B plays. One item: nothing happens.
            if (page.dataNews.size() > 1) {
                BeanNews head = page.dataNews
                        .remove(0);
                page.dataNews.add(head);
                page.currentUrl = page.dataNews
                        .get(0).url;
                page.lastTitle = page.dataNews
                        .get(0).title;
                HomeMainPage.currentIndex = 0;
                page.clearPlayState();
                page.refreshPlayState();
                page.titleView
                        .setVisibility(View.VISIBLE);
                page.titleView
                        .setText(page.dataNews
                                .get(0).title);
                // cmdPlay gets 5, the same state SaveRecStateTask stores; change both together.
                page.cmdPlay(
                        5,
                        page.currentUrl);
                page.showCoverPlaying();
                DownloadStorageUtils.sFixedThreadPool
                        .execute(new SaveRecStateTask(this));
            }
        } else {
            page.refreshPlayState();
            Log.d("HomeMainPageTAG","playRecMusic no recommend from server");
        }
    }
}
