/*
 * Runnable that fills the page's contacts and local recommendations only when they are empty.
 * Contacts come from the app-wide list first, and from the device through ContactUtils only if
 * that still leaves them empty.
 */
package com.quaveren.activity;

import com.example.utils.ContactUtils;

class LoadDefaultsRunnable implements Runnable {
    final HomeMainPage page;

    LoadDefaultsRunnable(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void run() {
        if (page.contacts.isEmpty()) {
            page.contacts.addAll(CarApp.contactList);
        }
        if (page.contacts.isEmpty()) {
            page.contacts.addAll(ContactUtils.getContacts(page.context));
        }
        if (page.localRecommendList.isEmpty()) {
            page.mergeOfflineRecommend();
        }
    }
}
