/*
 * Rebuilds the offline list of TrafficStatActivity from the downloads marked successful, walking
 * them from last to first. Items whose local file is gone are skipped. Each remaining item is
 * added to downloadItems on the UI thread, and its cached JSON, looked up by title, is parsed into
 * a BeanNews. Each item is handled in its own try block, so one bad record does not stop the loop.
 */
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
        for (int i = l.size() - 1; i >= 0; i--) {
        	try {
	        	String localPath = ((DownloadItem) l.get(i)).localUrl;
	        	File file = new File(localPath);
	        	// isFile is false for a missing path or a directory, so those entries are dropped.
	        	if (null != file && file.isFile()) {
		            // The list the adapter shows changes on the main thread, with a notify.
		            final DownloadItem item = (DownloadItem) l.get(i);
		            // runOnUiThread runs the block at once when already on the UI thread and posts
		            // it otherwise. The adapter is notified after each single add.
		            activity.runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                    activity.downloadItems.add(item);
		                    activity.offlineAdapter.notifyDataSetChanged();
		                }
		            });
		            // Cached content is looked up by the item's title. A parse failure here leaves
		            // the item already queued for downloadItems.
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
