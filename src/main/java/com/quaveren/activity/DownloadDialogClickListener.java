/*
 * Handles the offline-download dialog buttons for the home page. The list and size are passed in
 * through the setters before a press. OK starts downloading the list and shows a toast with the
 * size in megabytes; cancel shows the download button and calls handleDownloadDialogDone. After
 * one handled press, further presses are ignored until resetClicked is called.
 */
package com.quaveren.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.beans.BeanNews;
import com.quaveren.view.OnDialogButtonListener;

import java.util.ArrayList;

class DownloadDialogClickListener implements OnDialogButtonListener {
	
	final HomeMainPage homePage;

	public DownloadDialogClickListener(HomeMainPage page) {
		this.homePage=page;
	}
	
	private boolean clicked = false;
	private ArrayList<BeanNews> downloadList = null;

	
	public void resetClicked()
	{
		clicked = false;
	}
	
	private int sizeMb = 0;
	
	public void setSizeMb(int size)
	{
		this.sizeMb = size;
	}
	
	@Override
	public void onDialogButtonClick(Dialog dialog, View which) {
		int mFlag = which.getId();
		Log.d("HomeMainPageTAG","DownloadProgressDialogClickListener which = "+mFlag);
         
		if (clicked) {
			Log.d("HomeMainPageTAG","DownloadProgressDialogClickListener already clicked");
			return;
		}

		if (mFlag == R.id.ok_ok5_button) {
			// OK with no list set only logs and leaves clicked false, so a later press can still
			// act once setDownloadList has been called.
			if (downloadList == null) {
				Log.d("HomeMainPageTAG", "mDownloadList is null");
			} else {
				clicked = true;
				Log.d("HomeMainPageTAG", "then getFirstDownloadListFromServerAndDownload");
				homePage.isGettingOffLine = true;
				if (downloadList != null) {
					homePage.startDownloadList(downloadList);
	                String tipStr = "为了你更好地听音乐，你有"+this.sizeMb+"M的离线音频节目包，正在下载";
	                homePage.showToastMsg(tipStr);
					
				}
			}

		} else if (mFlag == R.id.cancel_button) {
			clicked = true;
			Log.d("HomeMainPageTAG", "ignore then go to normal case");
        	homePage.downloadBtn.setVisibility(View.VISIBLE);
        	homePage.handleDownloadDialogDone();
		}
	}

	public void setDownloadList(ArrayList<BeanNews> list) {
	       this.downloadList=list;
	}
	
}
