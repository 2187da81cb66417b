/*
 * Started service that prefetches files over Wi-Fi. Each start command may carry a single
 * "downloadUrl" and a "data" list of URLs, and each is handed to FileDownloader.download only
 * while the device is on Wi-Fi.
 */
package com.example.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.example.utils.FileDownloader;
import com.smart.services.NetUtils;
import com.smart.utils.SLog;

import java.util.ArrayList;

public class DownLoadService extends Service {
    Context context = null;
    String musicUrl = "";

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work and falls through to the default return.
        if (intent != null) {
            try {
                this.musicUrl = intent.getStringExtra("downloadUrl");
                // musicUrl is overwritten by each command; a missing or empty value skips this
                // download.
                if (!TextUtils.isEmpty(this.musicUrl) && this.context != null && NetUtils.isWifi(this.context)) {
                    FileDownloader.download(this.musicUrl);
                }
                ArrayList<String> urlList = intent.getStringArrayListExtra("data");
                if (urlList != null && !urlList.isEmpty()) {
                    for (int i = 0; i < urlList.size(); i++) {
                        String url = urlList.get(i);
                        SLog.printRed("--预先下载－－－>" + url);
                        // only the first eight entries are prefetched, and only over Wi-Fi
                        if (this.context != null && NetUtils.isWifi(this.context) && i < 8) {
                            SLog.printRed("--下载返回－－－>" + FileDownloader.download(url));
                        }
                    }
                }
            } catch (Exception e) {
                // An exception from any download ends the command, so later list entries are not
                // fetched.
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, 1, startId);
    }
}
