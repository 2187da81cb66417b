/*
 * Runnable that restores the page's sound list from the cached voice-list JSON. It acts only when
 * the cache string is non-empty and the list is still empty, and then swaps in the parsed sounds.
 * Any exception, including a parsed object whose soundList is null, is printed and leaves the list
 * as it was.
 */
package com.quaveren.activity;

import android.text.TextUtils;

import com.beans.SoundModu;
import com.google.gson.Gson;

class RestoreVoiceListRunnable implements Runnable {
    final HomeMainPage page;

    RestoreVoiceListRunnable(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void run() {
        try {
            String soundStr = page.trafficCache.getCacheString("USER_KEY_VOICE_LIST_ROOT");
            if (!TextUtils.isEmpty(soundStr) && page.soundList.isEmpty()) {
                Gson gson = new Gson();
                SoundModu soundModu = gson.fromJson(soundStr, SoundModu.class);
                // A parsed list with no sounds leaves soundList untouched. Malformed JSON is
                // caught below.
                if (soundModu != null && !soundModu.soundList.isEmpty()) {
                    page.soundList.clear();
                    page.soundList.addAll(soundModu.soundList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
