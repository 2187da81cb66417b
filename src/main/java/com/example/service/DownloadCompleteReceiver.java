/*
 * Waits for the download service's completion broadcast. When the finished URL matches the push
 * MessageReceiver is holding and the file exists locally, it stores the local path, opens the home
 * page with that push and unregisters itself.
 */
package com.example.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galdetec.download.utils.DownloadStorageUtils;

//下载推送的新闻广播
class DownloadCompleteReceiver extends BroadcastReceiver {
	final MessageReceiver messageReceiver;
    @Override
    public void onReceive(Context ctx, Intent intent) {
        try {
            //接收下载完成后的intent 
            if (intent.getAction().equals("com.galdetec.download.activities.DownloadListActivity")) {
            	int type = intent.getIntExtra("type", -1);
            	String str_url = intent.getStringExtra("url");
            	
                switch (type) {
				// Only type 1 is acted on; any other type, including the -1 default for a missing
				// extra, falls through unchanged.
				case 1: // 完成
					if(messageReceiver.mPushNews!=null && messageReceiver.mPushNews.contentUrl!=null && messageReceiver.mPushNews.contentUrl.equals(str_url)
							&& DownloadStorageUtils.hasExistFile(str_url)){
						Log.d("MessageReceiverTAG", "Download success push success");
						messageReceiver.mPushNews.localContentUrl = DownloadStorageUtils.getLocalFilePath(str_url, 1, false);
						messageReceiver.goHomePage(ctx, messageReceiver.mPushNews);
						messageReceiver.unregDownloadReceiver(ctx);
					}
					break;
				default:
					break;
				}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DownloadCompleteReceiver(MessageReceiver messageReceiver) {
		super();
		this.messageReceiver = messageReceiver;
	}
}
