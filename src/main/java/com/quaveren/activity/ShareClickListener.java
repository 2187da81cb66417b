/*
 * Routes taps in the share popup by view id: pp_weixin and pp_weixin_posts both call
 * shareToWeixin, with false and true, and pp_qzone calls shareToQq. pp_weibo and pp_twitter only
 * log, other ids are ignored, and dismissing the popup does nothing.
 */
package com.quaveren.activity;

import android.util.Log;
import android.view.View;

import com.example.topnewgrid.view.PopupListener;

//分享对话框的监听器
class ShareClickListener implements PopupListener {
    final FullPlayActy activity;

    ShareClickListener(FullPlayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.pp_weixin:
                activity.shareToWeixin(false);
                Log.d("FullPlayActyTAG", "share with weixin");
                break;
            case R.id.pp_weixin_posts:
                activity.shareToWeixin(true);
                Log.d("FullPlayActyTAG", "share with friends");
                break;
            case R.id.pp_qzone:
                activity.shareToQq();
                Log.d("FullPlayActyTAG", "share with qq");
                break;
            case R.id.pp_weibo:
                Log.d("FullPlayActyTAG", "share with sina");
                break;
            case R.id.pp_twitter:
                Log.d("FullPlayActyTAG", "share with tencent weibo");
                break;
        }
    }

    @Override
    public void onDismissed() {

    }
}
