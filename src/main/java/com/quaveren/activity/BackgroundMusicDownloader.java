/*
 * Walks a list of background-music entries and asks the app's download service to fetch each one
 * whose file is not stored locally, but only while the device is on Wi-Fi. Type 1 entries are
 * checked against loading-music storage and tagged 4. Type 2 entries are checked against buffering
 * storage and tagged 5.
 */
package com.quaveren.activity;

import android.content.Intent;
import android.util.Log;

import com.beans.BeanBackgroundMusic;
import com.beans.BeanNews;
import com.smart.services.NetUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.Iterator;
import java.util.List;

class BackgroundMusicDownloader implements Runnable {
    final LoadActy activity;
    private final List musicList;

    BackgroundMusicDownloader(LoadActy loadActy, List list) {
        activity = loadActy;
        musicList = list;
    }

    public void run() {
        Iterator iter = musicList.iterator();
        while (true) {
            if (!iter.hasNext())
                return;
            BeanBackgroundMusic m = (BeanBackgroundMusic) iter.next();
            boolean exist = false;
            int tagType = 0;
            // Any other type leaves exist false and tagType 0, so that entry is still requested
            // for download with tag 0.
            if (m.type == 1) {
                exist=DownloadStorageUtils.hasBackgroundLoadingFile(m.url);
                tagType = 4;
            } else if (m.type == 2) {
                exist=DownloadStorageUtils.hasBackgroundBufferingFile(m.url);
                tagType = 5;
            }
            if (!exist) {
                if (NetUtils.isWifi(activity.getApplicationContext())) {
                    Log.d("LoadActyTAG", "Download bg music:" + m.url);
                    // A null or empty URL is skipped with continue, so the isExist log line for
                    // that entry is not written.
                    if (m.url == null || m.url.equals("")) {
                        Log.d("LoadActyTAG", "bad url");
                        continue;
                    } else {
                        Intent intent = new Intent("com.galdetec.download.services.IDownloadService");
                        intent.setPackage(activity.getPackageName());
                        // The service is reached by action plus this app's package, and type 6
                        // with a BeanNews item is the same request shape WeatherCallback sends.
                        intent.putExtra("type", 6);
                        BeanNews b = new BeanNews();
                        b.url = m.url;
                        b.like = 0; //非喜欢
                        b.tagType = tagType;
                        intent.putExtra("item", b);
                        activity.getApplicationContext().startService(intent);
                    }
                } else {
                    Log.w("LoadActyTAG", "Not a WIFI network not download");
                }
            }
            Log.d("LoadActyTAG", "isExist = " + exist);
        }
    }
}
