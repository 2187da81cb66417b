/*
 * Callback for a favourite request in PlayHistoryDetail: when data arrives it ignores the payload
 * and starts the activity's progress timer, passing whether a favourite was added.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.DataList;
import com.quaveren.helper.DataListCallback;

class FavoriteCallback implements DataListCallback {
    final PlayHistoryDetail activity;
    private boolean addFavorite = false;

    public FavoriteCallback(PlayHistoryDetail activity, boolean addFavorite) {
        this.activity = activity;
        this.addFavorite = addFavorite;
    }

    @Override
    public void onDataLoaded(DataList data) {
        Log.d("PlayHistoryDetailTAG", "show add favorite notification");
        activity.startProgressTimer(addFavorite);
    }
}
