/*
 * Downloads BeanNews items one at a time on a single worker thread. Tasks sit in an
 * insertion-ordered map keyed by url, nextTask hands the worker the first one not paused, and
 * download streams it to a path from DownloadStorageUtils and broadcasts progress, completion or
 * failure under DOWNLOAD_ACTION. The fields are touched only inside this object's lock while the
 * transfer runs outside it, so pause, delete, replace or close take effect at the next chunk
 * through isActive. Nothing downloads until startManage is called; tasks added before that wait.
 */
package com.galdetec.download.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * 下载队列：在工作线程里按加入顺序逐个下载，存到 DownloadStorageUtils 的目录结构里，
 * 并以 "com.galdetec.download.activities.DownloadListActivity" 广播进度、完成和失败。
 */
public class DownloadManager {

    private static final String TAG = "DownloadManagerTAG";

    public static final String DOWNLOAD_ACTION = "com.galdetec.download.activities.DownloadListActivity";

    // 广播的 "type"
    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_COMPLETED = 1;
    public static final int TYPE_ERROR = 9;

    // 失败时的 "ERROR_CODE_ACTION"
    public static final int ERROR_NETWORK = 21;
    public static final int ERROR_FILE = 23;

    private final Context mContext;

    /**
     * url -> 任务，按加入顺序；暂停和失败的任务留在表里（算作暂停），continueTask 后再下
     */
    private final LinkedHashMap<String, BeanNews> mTasks = new LinkedHashMap<String, BeanNews>();
    /**
     * Urls kept in mTasks but skipped by nextTask; failed downloads are added here too, so they
     * are not retried until continued or added again.
     */
    private final HashSet<String> mPaused = new HashSet<String>();

    /**
     * Non-null while a worker has been started; close sets it to null so startManage can start a
     * new one.
     */
    private Thread mWorker;
    private boolean mClosed = false;

    public DownloadManager(Context context) {
        mContext = context;
    }

    public synchronized void startManage() {
        if (mWorker != null) {
            return;
        }
        // Reset so a manager closed earlier can run again.
        mClosed = false;
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                BeanNews news;
                // The loop, and the thread with it, ends when nextTask returns null after close or
                // an interrupt.
                while ((news = nextTask()) != null) {
                    download(news);
                }
            }
        }, TAG);
        mWorker.start();
    }

    public synchronized void close() {
        // Set under the lock, then notifyAll wakes a worker waiting in nextTask so it returns
        // null; a running transfer stops at its next isActive check.
        mClosed = true;
        mTasks.clear();
        mPaused.clear();
        mWorker = null;
        notifyAll();
    }

    public synchronized void addTask(BeanNews news) {
        // Adding a url already present replaces the bean but keeps its original queue position; a
        // running download of the old bean then fails isActive's identity check, and the new bean
        // is fetched when its turn comes.
        mTasks.put(news.url, news);
        mPaused.remove(news.url);
        notifyAll();
    }

    /**
     * 暂停的任务不算：再次加入即继续下载
     */
    public synchronized boolean hasTask(String url) {
        return mTasks.containsKey(url) && !mPaused.contains(url);
    }

    public synchronized void pauseTask(String url) {
        if (mTasks.containsKey(url)) {
            mPaused.add(url);
        }
    }

    public synchronized void continueTask(String url) {
        mPaused.remove(url);
        notifyAll();
    }

    public synchronized void deleteTask(String url) {
        // No notifyAll is needed: removing a task never gives the worker new work.
        mTasks.remove(url);
        mPaused.remove(url);
    }

    public synchronized void pauseAllTask() {
        mPaused.addAll(mTasks.keySet());
    }

    public synchronized void continueAllTask() {
        mPaused.clear();
        notifyAll();
    }

    public synchronized void clearAlltask() {
        mTasks.clear();
        mPaused.clear();
    }

    /**
     * 等到有未暂停的任务为止；关闭后返回 null
     */
    private synchronized BeanNews nextTask() {
        while (!mClosed) {
            // Insertion order: the oldest unpaused task goes first, and it stays in the map until
            // finishTask removes it.
            for (BeanNews news : mTasks.values()) {
                if (!mPaused.contains(news.url)) {
                    return news;
                }
            }
            try {
                // wait releases the lock so add, continue and close can run and wake this thread.
                wait();
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 下载中途被暂停、删除或关闭时返回 false
     */
    private synchronized boolean isActive(BeanNews news) {
        // Identity, not url, is compared, so a bean replaced by addTask counts as stopped.
        return !mClosed && mTasks.get(news.url) == news && !mPaused.contains(news.url);
    }

    private synchronized void finishTask(BeanNews news) {
        // Removes only this exact bean, so a newer bean added for the same url during the transfer
        // stays queued.
        if (mTasks.get(news.url) == news) {
            mTasks.remove(news.url);
        }
    }

    /**
     * 本地存放路径：按 tagType/喜欢 分目录，背景音乐按最后一个 "_" 后的名字，其他放 FILE_ROOT
     */
    static String getSavePath(BeanNews news) {
        String path = DownloadStorageUtils.getLocalFilePath(news.url, news.tagType, news.like == 1);
        if (TextUtils.isEmpty(path)) {
            if (news.tagType == DownloadStorageUtils.TAG_TYPE_BACKGROUND_LOADING) {
                path = DownloadStorageUtils.FILE_OFF_BACKGROUND_LOADING
                        + DownloadStorageUtils.getBackgroundMusicFileName(news.url);
            } else if (news.tagType == DownloadStorageUtils.TAG_TYPE_BACKGROUND_BUFFERING) {
                path = DownloadStorageUtils.FILE_OFF_BACKGROUND_BUFFERING
                        + DownloadStorageUtils.getBackgroundMusicFileName(news.url);
            } else {
                path = DownloadStorageUtils.FILE_ROOT + DownloadStorageUtils.getLastFileName(news.url);
            }
        }
        return path;
    }

    private void download(BeanNews news) {
        String url = news.url;
        File file = new File(getSavePath(news));
        // 先写到 .tmp，完整后再改名，半截文件不会被当成已下载
        File tmp = new File(file.getPath() + ".tmp");
        Log.d(TAG, "download " + url + " -> " + file.getPath());
        // An existing file is not fetched again but is still reported as completed.
        if (!file.exists()) {
            HttpURLConnection conn = null;
            OutputStream out = null;
            InputStream in = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                // Any status but 200 goes to the catch below as a network error.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                // -1 when the length is unknown, in which case every progress percent is 0.
                long total = conn.getContentLength();
                in = conn.getInputStream();
                try {
                    file.getParentFile().mkdirs();
                    out = new FileOutputStream(tmp);
                } catch (IOException e) {
                    // A local file failure pauses the task and reports ERROR_FILE; the finally
                    // block still closes the input and the connection.
                    pauseTask(url);
                    sendError(url, ERROR_FILE, e.toString());
                    return;
                }
                byte[] buffer = new byte[8192];
                long size = 0;
                long begin = System.currentTimeMillis();
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each chunk is written; a stopped task leaves no partial file,
                    // sends no broadcast and stays in the map if it was only paused.
                    if (!isActive(news)) {
                        Log.d(TAG, "stopped " + url);
                        out.close();
                        tmp.delete();
                        return;
                    }
                    out.write(buffer, 0, n);
                    size += n;
                    // 4096 of 8192 bytes gives 50; with a known length this sends at most 101
                    // progress broadcasts, one per change.
                    int percent = total > 0 ? (int) (size * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // At least 1 s so the first second does not divide by zero; 300000 bytes
                        // after 3 s gives a rate of 100000 bytes per second.
                        long seconds = Math.max(1, (System.currentTimeMillis() - begin) / 1000);
                        sendProgress(url, percent, DownloadStorageUtils.size(size / seconds) + "/s", size);
                    }
                }
                out.close();
                if (!tmp.renameTo(file)) {
                    throw new IOException("rename failed " + tmp);
                }
            } catch (IOException e) {
                Log.w(TAG, "download failed " + url + ": " + e);
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                    }
                }
                // Removes the partial file; pausing keeps the failed task from being picked again
                // at once by nextTask's loop.
                tmp.delete();
                pauseTask(url);
                sendError(url, ERROR_NETWORK, e.toString());
                return;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // Removed from the queue before the completion broadcast, so a listener that checks
        // hasTask already sees it gone.
        finishTask(news);
        news.localUrl = file.getPath();
        Intent intent = new Intent(DOWNLOAD_ACTION);
        intent.putExtra("type", TYPE_COMPLETED);
        intent.putExtra("url", url);
        intent.putExtra("download_item", news);
        mContext.sendBroadcast(intent);
    }

    private void sendProgress(String url, int percent, String speed, long size) {
        Intent intent = new Intent(DOWNLOAD_ACTION);
        intent.putExtra("type", TYPE_PROGRESS);
        intent.putExtra("url", url);
        intent.putExtra("process_progress", String.valueOf(percent));
        intent.putExtra("process_speed", speed);
        intent.putExtra("download_size", size);
        mContext.sendBroadcast(intent);
    }

    private void sendError(String url, int errorCode, String msg) {
        Intent intent = new Intent(DOWNLOAD_ACTION);
        intent.putExtra("type", TYPE_ERROR);
        intent.putExtra("url", url);
        intent.putExtra("ERROR_CODE_ACTION", errorCode);
        intent.putExtra("ERROR_CODE_MSG", msg);
        mContext.sendBroadcast(intent);
    }
}
