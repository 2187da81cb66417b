/*
 * Share-popup listener for PlayHistoryDetail that maps each option's view id to a share call. It
 * clears the activity's showing flag when the popup closes.
 */
package com.quaveren.activity;

import android.view.View;

import com.example.topnewgrid.view.PopupListener;

class OptionClickListener implements PopupListener {
    final PlayHistoryDetail activity;

    OptionClickListener(PlayHistoryDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View view) {
        // Any id other than these three does nothing.
        switch (view.getId()) {
            case R.id.pp_weixin:
                activity.shareToWeixin(false);
                break;
            case R.id.pp_weixin_posts:
                activity.shareToWeixin(true);
                break;
            case R.id.pp_qzone:
                activity.shareToQq();
                break;
        }
    }

    @Override
    public void onDismissed() {
        activity.sharePopupShowing = false;
    }
}
