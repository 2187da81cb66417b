/*
 * Listens for download broadcasts and drives LoadActy's update flow from them. Progress for the
 * URL held in downloadFilePath is shown in the popup bar and text. Completion of that same URL
 * dismisses the popup and installs the stored APK. Errors, for any URL, either restart preloading
 * or install an APK that is already on disk.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beans.BeanNews;
import com.galdetec.download.services.DownloadManager;
import com.galdetec.download.utils.DownloadStorageUtils;

class DownloadStatusReceiver extends BroadcastReceiver {
    final LoadActy activity;

    DownloadStatusReceiver(LoadActy loadActy) {
        activity = loadActy;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            // Only this action is handled; a null action throws, and the outer catch absorbs it.
            if (intent.getAction().equals("com.galdetec.download.activities.DownloadListActivity")) {
                int type = intent.getIntExtra("type", -1);
                String url = intent.getStringExtra("url");
                String percent;
                String speed;
                String filePath;
                switch (type) {
                    case DownloadManager.TYPE_PROGRESS:// 更新进度条
                        //动态更新下载进度中的内容 progresstext和 进度条
                        percent = intent.getStringExtra("process_progress");
                        speed = intent.getStringExtra("process_speed");
                        //进度显示到dialog中
                        if (activity.downloadFilePath.equals(url)) {
                            // percent arrives as a string, for example "42", and is parsed to 42;
                            // a non-numeric value throws NumberFormatException, which the outer
                            // catch absorbs.
                            activity.popupProgressBar.setProgress(Integer.valueOf(percent).intValue());
                            activity.popupProgressText.setText("已下载 " + percent + "%, " + speed + "请稍后...");
                        }
                        break;
                    case DownloadManager.TYPE_COMPLETED:// 关闭progressdialog 安装提示 下载完成
                        if (activity.downloadFilePath.equals(url)) {
                            activity.loadingPopup.dismiss();
                            activity.popupProgressBar.setMax(100);
                            // hasDownloadFile maps the download URL to its local path, and
                            // installApk receives that path.
                            filePath = DownloadStorageUtils.hasDownloadFile(activity.downloadFilePath);
                            activity.installApk(filePath);
                        }
                        break;
                    case DownloadManager.TYPE_ERROR://下载出错
                        Intent service_intent = new Intent("com.galdetec.download.services.IDownloadService");
                        service_intent.putExtra("type", 6);//类型
                        BeanNews b = new BeanNews();
                        b.url = url;
                        service_intent.putExtra("item", b);
                        int error_code = intent.getIntExtra("ERROR_CODE_ACTION", -1);
                        percent = intent.getStringExtra("ERROR_CODE_MSG");
                        filePath = DownloadStorageUtils.hasDownloadFile(url);
                        // Network and file errors and code 24 continue into startPreloadTasks.
                        // Code 22 installs the file when its path contains "apk". Other codes do
                        // nothing.
                        switch (error_code) {
                            case DownloadManager.ERROR_NETWORK:
                            case DownloadManager.ERROR_FILE:
                            case 24:
                                activity.startPreloadTasks();
                                break;
                            case 22://apk已经下完 安装apk
                                // lastIndexOf only checks that "apk" occurs somewhere in the path,
                                // not that it is the extension.
                                if (filePath.lastIndexOf("apk") != -1) {
                                    activity.installApk(filePath);
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception e) {
            // Any failure while handling the broadcast is printed here instead of propagating out
            // of onReceive.
            e.printStackTrace();
        }
    }
}
