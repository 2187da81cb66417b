/*
 * Routes the text of a finished voice recognition on the home page. A like phrase without the
 * index flag goes to handleLikeSearch. Otherwise the listening UI is torn down and the key is
 * treated either as a chosen list index or as a command. Commands are tried in a fixed order
 * (next, weather, previous, call), anything else becomes a playlist search, and each match returns
 * at once. An empty key either replays the current title or starts a default search.
 */
package com.quaveren.activity;

import android.text.TextUtils;
import android.util.Log;

import com.example.utils.ContactUtils;
import com.quaveren.helper.LikeHelper;
import com.quaveren.speech.VoiceRecognizeDoneListener;

class SearchListener implements VoiceRecognizeDoneListener {
    final HomeMainPage page;

    SearchListener(HomeMainPage homeMainPage) {
        page = homeMainPage;
    }

    @Override
    public void onRecognizeDone(String key, boolean type) {
        Log.d("HomeMainPageTAG", "key = "+key);
        // type true marks the input as picking an item by number, and that takes priority even
        // when the key also reads as a like phrase.
        if (!LikeHelper.isLike(key) || type) {
            page.showLoadingDialog();
            // 表明这是一个选择num的语音输入指令
            if (type) {
                Log.d("HomeMainPageTAG", "user say which : " + key);
                page.processChooseIndex(key);
                // Both branches detach this listener, stop the recognizer timer, stop listening,
                // store the key in voiceResult, and hide the voice view before acting on the key.
                if (page.speechIatListener != null) {
                    page.speechIatListener.setDoneListener(null);
                    page.speechIatListener.stopTimer2();
                }
                page.stopListening();
                page.inVoiceInput = false;
                page.voiceResult = key;
                page.hideVoiceView();
            } else {
                if (page.speechIatListener != null) {
                    page.speechIatListener.setDoneListener(null);
                    page.speechIatListener.stopTimer2();
                }
                page.stopListening();
                page.inVoiceInput = false;
                page.voiceResult = key;
                page.hideVoiceView();
                if (!TextUtils.isEmpty(key)){
                    Log.d("HomeMainPageTAG", "handleLastSoundWorld search key is not empry");
                    // Each check returns on a match, so a key that matches both next and weather
                    // is handled only as next.
                    if (page.isNextCommand(key)) {
                        page.reportCurrentPoint();
                        page.playNext(false);
                        return;
                    }
                    if (page.containsWeather(key)){
                        page.queryWeather(true);
                        return;
                    }
                    if (page.isPrevCommand(key)) {
                        page.playPrevious();
                        return;
                    }
                    if (page.isCallCommand(key)) {
                        Log.d("HomeMainPageTAG", "phone call search");
                        final String phoneNum = page.resolveContactName(key);
                        if (TextUtils.isEmpty(phoneNum)) {
                            // When no number resolves for the contact, the no-result sound plays
                            // and SearchCancelCallback resumes playback once it ends; in either
                            // case setListenersRestored is called straight after.
                            page.playSoundEffectById(R.raw.no_popple,new SearchCancelCallback(this));
                        } else {
                            ContactUtils.callPhone(phoneNum, page.context);
                        }
                        page.setListenersRestored();
                        return;
                    }else{
                        Log.d("HomeMainPageTAG", "common search");
                        Log.d("HomeMainPageTAG", "play StateConsVoice.TYPE_5");
                        page.playLoadingMusic();
                        // classifyLikeType returns -1 for a plain search, which sets isLiked false
                        // and isPlayingLike -1; any other value, such as 2, sets isLiked true and
                        // isPlayingLike 2.
                        int likeType = LikeHelper.classifyLikeType(key);
                        if (likeType != -1) {
                            page.isLiked = true;
                        } else {
                            page.isLiked = false;
                        }
                        page.isPlayingLike = likeType;
                        page.queryPlayList(key, likeType, -1);
                        return;
                    }
                }
                Log.d("HomeMainPageTAG", "unkown sound input");
                // With data already loaded, an empty key replays the current title. Otherwise it
                // resets to page 0, marks the search as liked, and queries with an empty key and
                // no like type.
                if (page.isSearchDataReady) {
                    page.playCurrentTitle();
                } else {
                    page.pageIndex = 0;
                    page.isLiked = true;
                    // The isPlayingLoadingMusic flag keeps the loading music from being started a
                    // second time.
                    if (!page.isPlayingLoadingMusic) {
                        page.isPlayingLoadingMusic = true;
                        page.playLoadingMusic();
                    }
                    page.queryPlayList("", -1, -1);
                }
            }
        }else {
            Log.d("HomeMainPageTAG", "user say like");
            page.handleLikeSearch(key);
        }
    }
}
