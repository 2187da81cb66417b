/*
 * Async task that rebuilds the play list from the last saved server data and resumes at the saved
 * index. In the background it reads the saved index and JSON, keeps only items whose files are
 * downloaded, and clamps the index. When nothing is left, it falls back to the offline list. On
 * the main thread it hands the list to the page, sets the current item's title and URL, and calls
 * stopAndResume.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.beans.BeanNews;
import com.beans.DataList;
import com.google.gson.Gson;
import com.smart.ui.loading.SmartEasyDiag;
import com.galdetec.download.utils.DownloadStorageUtils;

class RestorePlaylistTask extends AsyncTask<Void, Void, Void> {
    final HomeMainPage page;
    SmartEasyDiag dialog = null;

    RestorePlaylistTask(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    protected void onPreExecute() {
        dialog = new SmartEasyDiag(page, "加载中...");
        dialog.show();
        super.onPreExecute();
    }

    protected Void restore(Void... params) {
        HomeMainPage.currentIndex = page.mySharedPreferences.getInt(HomeMainPage.lastIndexKey, 0);
        Log.d("HomeMainPageTAG", "playCurent_index = " + HomeMainPage.currentIndex);
        String dataStr = page.mySharedPreferences.getString(HomeMainPage.lastServerDataKey, "");
        // With no saved data, the index keeps its stored value and dataNews is untouched;
        // onRestored checks the index afterwards.
        if (!TextUtils.isEmpty(dataStr)) {
            Gson gson = new Gson();
            DataList list = gson.fromJson(dataStr, DataList.class);
            if (list != null) {
                for (BeanNews news : list.articleList) {
                    if (news == null) continue;
                    String accuratePath = DownloadStorageUtils.hasDownloadFile(news.url);
                    if (!TextUtils.isEmpty(accuratePath)) {
                        // Only keep items whose file has been downloaded
                        page.dataNews.add(news);
                    }
                }
                page.closeTips();
                // The loop steps down until the index fits. For example, index 7 with 3 items ends
                // at 2, and any index with 0 items ends at -1.
                if (HomeMainPage.currentIndex >= page.dataNews.size()) {
                    do {
                        HomeMainPage.currentIndex--;
                    } while (HomeMainPage.currentIndex > -1 && HomeMainPage.currentIndex >= page.dataNews.size());
                }
                if (page.dataNews.isEmpty()) {
                    Log.d("HomeMainPageTAG", "no data to play then load local music");
                    page.loadOfflineList();
                }
            }
        }
        return null;
    }

    protected void onRestored(Void aVoid) {
        dialog.dismiss();
        page.setPlayList(page.dataNews);
        // An index still out of range is reset to 0, whether it is -1 from the loop or a stored
        // value never checked because no data was saved. If the list is empty, nothing is played
        // and the task ends here.
        if (HomeMainPage.currentIndex < 0 || HomeMainPage.currentIndex >= page.dataNews.size()) {
            if (page.dataNews.isEmpty()) {
                super.onPostExecute(aVoid);
                return;
            }
            HomeMainPage.currentIndex = 0;
        }
        page.musicName = page.dataNews.get(HomeMainPage.currentIndex).title;
        page.titleNews.setVisibility(View.VISIBLE);
        page.titleNews.setText(page.dataNews.get(HomeMainPage.currentIndex).title);
        page.urlPlay = page.dataNews.get(HomeMainPage.currentIndex).url;
        page.stopAndResume();
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        return restore(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onRestored(aVoid);
    }
}
