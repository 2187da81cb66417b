/*
 * Fills the static CarApp.contactList from ContactUtils.getContacts on a background thread, but
 * only while the list is empty, so later runs do nothing once contacts are loaded. A
 * SecurityException, such as from a missing contacts permission, is logged and leaves the list
 * empty.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.example.utils.ContactUtils;

class OfflineLoadTask extends AsyncTask<Void, Integer, Void> {
    final CarApp activity;

    OfflineLoadTask(CarApp activity) {
        this.activity = activity;
    }

    protected Void loadInBackground(Void... params) {
        if (CarApp.contactList.isEmpty()) {
            try {
                CarApp.contactList.addAll(ContactUtils.getContacts(this.activity.appContext));
                return null;
            } catch (SecurityException ex) {
                Log.e("CarAppTAG", "SecurityException:" + ex.getMessage());
                return null;
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadInBackground(params);
    }
}
