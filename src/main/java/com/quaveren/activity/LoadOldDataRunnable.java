package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanNews;
import com.example.utils.offlinedata.DownloadItem;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LoadOldDataRunnable implements Runnable {
    final TrafficStatActivity activity;

    LoadOldDataRunnable(TrafficStatActivity tr) {
        activity = tr;
    }

    @Override
    public void run() {
        List l = activity.downSqlUtil.getDownloadSuccessItems();
        Log.d("TrafficStatActivityTAG", "dataDownloadOld:" + l.size());
        List n = new ArrayList();
        // Walks the downloads from last to first. Only entries whose local file exists are kept.
        for (int i = l.size() - 1; i >= 0; i--) {
        	// Each entry has its own try, so one bad entry does not stop the rest.
        	try {
	        	String localPath = ((DownloadItem) l.get(i)).localUrl;
	        	File file = new File(localPath);
	        	if (null != file && file.isFile()) {
		            activity.downloadItems.add((DownloadItem) l.get(i));
		            // Cached content is looked up by the item's title. A parse failure here leaves
		            // the item already added to downloadedItems.
		            try {
		            	String content = activity.trafficCache.getCacheString(((DownloadItem) l.get(i)).title);
		            	BeanNews b = new Gson().fromJson(content, BeanNews.class);
		            	n.add(b);
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
	        	}
        	} catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
