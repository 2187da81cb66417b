/*
 * Data-list callback for a favorite action: when data loads it starts the activity's progress
 * timer with the stored flag, which callers may change later through setFavoriteFlag.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.DataList;
import com.quaveren.helper.DataListCallback;

public class FavoriteCallBack
implements DataListCallback {
	public FavoriteCallBack(DetailSpecialActy detailspecialacty, boolean flag) {
		super();
		activity = detailspecialacty;
		favoriteFlag = false;
		favoriteFlag = flag;
	}

	public void onDataLoaded(DataList list) {
		
		Log.d("DetailSpecialActyTAG", "show add favorite notification");
		activity.startProgressTimer(favoriteFlag);

	}

	public void setFavoriteFlag(boolean flag) {
		favoriteFlag = flag;
	}

	private boolean favoriteFlag;
	final DetailSpecialActy activity;
}
