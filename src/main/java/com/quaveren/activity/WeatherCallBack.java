/*
 * Handles the weather query response. On success it puts the weather item at the head of dataNews,
 * drops older weather entries, caches the list under key, resets the play position and starts
 * playback. On failure it tries to restore the cached weather, and an exception there falls back
 * to tip 6. Preference writes go to DownloadStorageUtils.sFixedThreadPool through ClearFlagTask
 * and SaveListTask.
 */
package com.quaveren.activity;

import android.text.TextUtils;
import android.view.View;

import com.beans.BeanNews;
import com.beans.DataList;
import com.beans.WeatherList;
import com.google.gson.Gson;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

class WeatherCallBack extends SmartCallBack{
    final HomeMainPage page;
    /**
     * When true, the existing dataNews is kept and the backup list is appended after the weather;
     * when false, dataNews is cleared and starts from the weather alone.
     */
    private final boolean refresh;
    /**
     * Cache key under which the final dataNews JSON is stored in trafficCache.
     */
    private final String key;

    WeatherCallBack(HomeMainPage page, boolean refresh,String key){
        this.page = page;
        this.refresh = refresh;
        this.key = key;
    }
    @Override
    public void onEnd() {
        super.onEnd();
        // Clears isSearching before the dismiss, so a throwing dismiss cannot leave it set.
        page.isSearching = false;
        try {
            page.weatherDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception ex,
            ResponseHeader responseHeader) {
        super.onFail(ex, responseHeader);
        page.titleNews.setText("");
        page.isSearching = false;
        try {
            // If any step throws, playTipByType(6) is the fallback.
            page.weatherDialog.dismiss();
            page.closeTips();
            page.restoreWeatherCache();
        } catch (Exception e) {
            e.printStackTrace();
            page.playTipByType(6);
        }
    }

    @Override
    public void onSuccess(SmartResultInfo<?> result) {
        try {
            // The flag is reset in the background only when weatherKey is set.
            if (!TextUtils.isEmpty(page.weatherKey)) {
                DownloadStorageUtils.sFixedThreadPool.execute(new ClearFlagTask(this));
            }
            page.weatherDialog.dismiss();
            page.isSearching = false;
            page.refreshing = false;
            page.closeTips();
            // A response is used only with no error and a non-null result; otherwise playback
            // pauses, tip 6 plays and the header message is toasted.
            if (!result.hasError()
                    && result.result != null) {
                if (!refresh) {
                    page.dataNews.clear();
                }
                WeatherList list = (WeatherList)
                        result.getResult();
                DataList rec = new DataList();
                DataList holder = new DataList();
                // rec is a new, empty DataList, cached before the weather is merged.
                page.cacheDataList(rec, true);
                if (list != null && list.weather != null) {
                    // date marks the item: "weather" on a fresh load, empty on refresh.
                    list.weather.date = refresh ? "" : "weather";
                    // The weather heads the list now, no brief.
                    page.briefPlay = false;
                    page.dataNews.add(0, list.weather);
                    page.downloadIfNeeded(list.weather);
                    // Index 0, the new weather, is kept; any later title containing 天气 is removed
                    // and i steps back so the shifted item is not skipped. For example, in [W, A,
                    // old, B] with old matching, i=2 removes it, i becomes 1, and the next pass at
                    // i=2 checks B.
                    for(int i = 0; i < page.dataNews.size(); i++){
                        BeanNews item = page.dataNews.get(i);
                        if(item == null || i == 0 || TextUtils.isEmpty(item.title))
                            continue;
                        if(item.title.contains("天气")){
                            page.dataNews.remove(i);
                            i--;
                        }
                    }
                    // The backup list is filtered the same way, but its own first entry is kept
                    // even if its title matches.
                    for(int j = 0; j < page.weatherBackupList.size(); j++){
                        BeanNews item = page.weatherBackupList.get(j);
                        if(item == null || j == 0 || TextUtils.isEmpty(item.title))
                            continue;
                        if(item.title.contains("天气")){
                            page.weatherBackupList.remove(j);
                            j--;
                        }
                    }
                    
                    // holder is filled only on refresh; otherwise SaveListTask gets it empty and
                    // skips caching it.
                    if (refresh) {
                        page.dataNews.addAll(page.weatherBackupList);
                        holder.articleList.addAll(page.dataNews);
                    }
                    // The static playList is cleared, then setPlayList is given the merged
                    // dataNews.
                    HomeMainPage.playList.clear();
                    page.setPlayList(page.dataNews);
                    page.trafficCache.saveCacheData(key, new Gson().toJson(page.dataNews));
                    // Index 0 is the weather item inserted above, so playback restarts from it.
                    page.urlPlay = page.dataNews.get(0).url;
                    page.lastTitle = page.dataNews.get(0).title;
                    HomeMainPage.currentIndex = 0;
                    // Prefs are written off the main thread after urlPlay and lastTitle are set
                    // above.
                    DownloadStorageUtils.sFixedThreadPool.execute(
                            new SaveListTask(this, refresh, holder));
                    page.pauseCurrent();
                    page.musicName = page.dataNews
                            .get(0).title;
                    page.titleNews.setVisibility(View.VISIBLE);
                    page.titleNews.setText(page.dataNews
                            .get(0).title);
                    page.playCurrentItem();
                    page.showCoverPlaying();
                } else {
                    // With no weather item in the result, playback pauses and message 11 is sent
                    // to mHandler instead.
                    page.pauseCurrent();
                    page.mHandler.obtainMessage(11).sendToTarget();
                }
            } else {
                page.pauseCurrent();
                page.playTipByType(6);
                ToastUtils.showMsg(page.context, result.header.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            page.pauseCurrent();
            page.playTipByType(6);
        }
    
    }
}
