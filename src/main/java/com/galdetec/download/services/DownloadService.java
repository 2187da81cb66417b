/*
 * Runs download commands sent as start intents. onStartCommand defers to the base Service, whose
 * default calls onStart, which filters by action and dispatches the integer "type" extra to a
 * DownloadManager. The manager is created and started in onCreate and closed in onDestroy, so
 * every command and every binder call through DownloadServiceImpl acts on that one instance. Add
 * commands may first pause all running tasks, and the force flag and bean type of the latest
 * command stay in fields.
 */
package com.galdetec.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;

import java.util.List;

public class DownloadService extends Service {

    private static final String TAG = "DownloadServiceTAG";

    /**
     * 如果当前紧急任务添加，结束掉他
     */
    private boolean mIsForceDownload = false;
    /**
     * Package-private so DownloadServiceImpl can reach it; null until onCreate runs.
     */
    DownloadManager mDownloadManager;

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d(TAG, "onStart");
        // Commands are handled before the base onStart call; a null intent, as delivered on a
        // sticky restart, is ignored by the handler.
        handleDownloadCommand(intent);
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadServiceImpl(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = new DownloadManager(this);
        mDownloadManager.startManage();
    }

    @Override
    public void onDestroy() {
        mDownloadManager.close();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // The base implementation calls onStart, which is where commands are handled, and returns
        // the default sticky restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleDownloadCommand(Intent intent) {

        Log.d(TAG, "handleDownloadCommand");
        if (intent == null) return;

        if (TextUtils.isEmpty(intent.getAction())) return;

        // Only intents with this exact action count as commands; DownHelper builds all of its
        // requests with it.
        if (!intent.getAction().equals("com.galdetec.download.services.IDownloadService"))
            return;

        // A missing type gives -1, which falls to the default branch and is only logged.
        int command = intent.getIntExtra("type", -1);

        beanType = intent.getIntExtra("TYPE_BEAN", -1);
        Log.d(TAG, "handleDownloadCommand check command type:" + command);

        try {
            switch (command) {
                case 6:
                    handleAddDownloadTask(intent);
                    break;
                // Type 2 does nothing here, but an intent carrying it still starts the service if
                // it is not running, so onCreate starts the manager.
                case 2:
                    break;
                case 7:

                    // The flag defaults to true when absent, so a stop command without is_force
                    // only sets the field; only an explicit false pauses every task.
                    mIsForceDownload = intent.getBooleanExtra("is_force", true);
                    Log.d(TAG, "receive stop command mIsForceDownload = " + mIsForceDownload);
                    if (!mIsForceDownload) {
                        mDownloadManager.pauseAllTask();
                    }

                    break;
                case 3:
                    /**
                     * 暂停下载内容
                     */
                    String url = intent.getStringExtra("url");
                    if (!TextUtils.isEmpty(url)) {
                        mDownloadManager.pauseTask(url);
                    }
                    break;

                case 4:
                    /**
                     * 删除下载内容
                     */
                    String removeUrl = intent.getStringExtra("url");
                    if (!TextUtils.isEmpty(removeUrl)) {
                        mDownloadManager.deleteTask(removeUrl);
                    }

                    break;

                case 5:
                    /**
                     * 继续下载内容
                     */
                    String continueUrl = intent.getStringExtra("url");
                    // With no url, as sent by DownHelper.continueDownloadService, every task is
                    // resumed instead of one.
                    if (!TextUtils.isEmpty(continueUrl)) {
                        mDownloadManager.continueTask(continueUrl);
                    } else {
                        mDownloadManager.continueAllTask();
                    }

                    break;
                
                case 11:
                    /**
                     * 清空所有任务
                     */
                	mDownloadManager.clearAlltask();
                    break;
                default:
                    Log.d(TAG, "unkown command");
                    break;

            }
        } catch (Exception e) {
            // Any exception from a command, including the add path, is only printed, so the
            // service keeps running.
            e.printStackTrace();
        }
    }

    /**
     * Holds the TYPE_BEAN extra of the most recent command, or -1 if it had none.
     */
    int beanType = -1;

    /**
     * 添加downloadtask
     */
    private void handleAddDownloadTask(Intent commandIntent) {

        // Unlike the stop command, a missing is_force here means false, so ordinary adds leave
        // running tasks alone.
        mIsForceDownload = commandIntent.getBooleanExtra("is_force", false);
        if (mIsForceDownload) {
            Log.d(TAG, "urgent task comming pause all old task");
            mDownloadManager.pauseAllTask();
        }

        boolean isList = commandIntent.getBooleanExtra("is_list", false);

        if (isList) {

            List<BeanNews> infoList = commandIntent
                    .getParcelableArrayListExtra("download_list");

            Log.d(TAG, "handleAddDownloadTask list case size = "
                    + infoList.size());

            // Each entry is added only if its url is non-empty and the manager reports no task for
            // it yet; otherwise it is logged and skipped.
            for (BeanNews info : infoList) {
                if (!TextUtils.isEmpty(info.url)
                        && !mDownloadManager.hasTask(info.url)) {
                    mDownloadManager.addTask(info);
                } else {
                    Log.d(TAG, "Dot not add it url - " + info.url);
                }
            }
            return;
        }

        BeanNews item = (BeanNews) commandIntent
                .getParcelableExtra("item");

        if (!TextUtils.isEmpty(item.url)
                && !mDownloadManager.hasTask(item.url)) {
            mDownloadManager.addTask(item);
        } else {
            Log.d(TAG, "Dot not add it - url = " + item.url);
        }
    }

}
