/*
 * Advances recommended playback when a clip finishes. The head of dataNews moves to the tail, and
 * the new head becomes urlPlay and lastTitle. That item is played with cmdPlay(5, ...), its title
 * is shown, and SaveRecStateTask then writes the new position to preferences on the shared pool.
 */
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
        page.isVoicePlaying = false;
        // Rotation requires a server list with articles; without one, playback is only paused.
        if ((list != null)
                && (list.articleList != null)
                && list
                .articleList.
                size() > 0) {
            // With one item or none, nothing rotates or replays. Example: [A, B, C] becomes [B, C,
            // A] and B plays.
            if (page.dataNews.size() > 1) {
                BeanNews head = page.dataNews
                        .remove(0);
                page.dataNews.add(head);
                page.urlPlay = page.dataNews
                        .get(0).url;
                page.lastTitle = page.dataNews
                        .get(0).title;
                HomeMainPage.currentIndex = 0;
                page.closeTips();
                page.pauseCurrent();
                page.titleNews
                        .setVisibility(View.VISIBLE);
                page.titleNews
                        .setText(page.dataNews
                                .get(0).title);
                page.cmdPlay(
                        5,
                        page.urlPlay);
                page.showCoverPlaying();
                // Runs after urlPlay and lastTitle are updated, so the task saves the new head.
                DownloadStorageUtils.sFixedThreadPool
                        .execute(new SaveRecStateTask(this));
            }
        } else {
            page.pauseCurrent();
            Log.d("HomeMainPageTAG","playRecMusic no recommend from server");
        }
    }
}
