/*
 * One-time cleanup for the loading activity. When the preference flag is still true, which is its
 * default, it clears the flag and deletes offline and old download folders. It then clears and
 * recreates the offline database tables, resets the first download time to 0, and reloads the
 * default database.
 */
package com.quaveren.activity;

import android.util.Log;

import com.dralafen.TrafficCache;
import com.example.utils.offlinedata.OfflineDataStore;
import com.galdetec.download.utils.DownloadStorageUtils;

class OldFilesCleanupRunnable implements Runnable{

	final LoadActy activity;
	
	OldFilesCleanupRunnable(LoadActy activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		boolean doClean = activity.appSharedPrefs.getBoolean("FLAG_DEL_OLD_FILES_1.310.1",
				true);

		if (doClean) {
			Log.d("LoadActyTAG", "Do delete old file");

			// The flag is cleared before deleting, so the cleanup runs at most once even if a step
			// below throws.
			activity.appSharedPrefs.edit()
					.putBoolean("FLAG_DEL_OLD_FILES_1.310.1", false)
					.commit();

			// 删除文件
			try {
				DownloadStorageUtils.deleteOfflineFolders();
				DownloadStorageUtils.deleOldFolders();
				OfflineDataStore.getInstance().clearDbFiles();
				OfflineDataStore.getInstance().createTables();
				// Creates the traffic cache helper lazily when the activity has none yet.
				if(activity.secondPageHelper==null){
					activity.secondPageHelper = new TrafficCache(activity.activityContext);
				}
				activity.secondPageHelper.saveFirstDownloadTime(0L);
				activity.loadDefaultDb();
			} catch (Exception e) {
				// A failing step stops the remaining steps; the flag stays false.
				e.printStackTrace();
			}

		} else {
			Log.d("LoadActyTAG", "Do not delete old file");
		}
	}
	
}
