/*
 * Maps remote audio, weather, voice-data and APK URLs to files in a fixed folder tree on external
 * storage, and checks, lists, trims and deletes those cached files. Most lookups cut a URL down to
 * its last path segment with getLastFileName and then probe folders in a fixed order: the cache
 * root (or the weather folder when the URL contains "weather"), then the offline news, music and
 * jokes folders. Size-based cleanup sums a folder's direct child files with getSizeDirectory and
 * compares the total in megabytes with isMaxCachrSize. The mk* methods create one folder level
 * each with mkdir, so a parent must exist before its children are created. All state is static:
 * path constants, a shared Calendar and two fixed thread pools, one of which saveLog uses for log
 * appends.
 */
package com.galdetec.download.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.example.utils.logupload.HooMessageService;
import com.quaveren.activity.LoadActy;
import com.smart.utils.SLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds only static members; callers never create an instance, and every path below is built by
 * plain string concatenation from the constants.
 */
public class DownloadStorageUtils {
    // =============================================== 音频文件
    // 非离线文件夹
    public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/";
    /**
     * Ends with a slash so that every constant built from it can append a folder or file name
     * directly; the weather, voice, offline and like folders all sit under this root.
     */
    public static final String FILE_ROOT = SDCARD_ROOT + "cache_car_music/";

    private static final String MSG_KEY = "YOUR_MSG_KEY";

    // =============================================== 音频文件
    // 离线文件夹
    public static final String FILE_OFF_ROOT = FILE_ROOT + "cache_car_music_offline/";
    // 离线文件夹
    public static final String FILE_OFF_SUB_NEWS = FILE_ROOT + "cache_car_music_offline/news/"; // 音频文件夹-news
    // 离线文件夹
    public static final String FILE_OFF_SUB_MUSIC = FILE_ROOT + "cache_car_music_offline/musics/"; // 音频文件夹-musics
    // 离线文件夹
    public static final String FILE_OFF_SUB_JOKE = FILE_ROOT + "cache_car_music_offline/jokes/"; // 音频文件夹-jokes

    // 轮播音频动态加载存储地址
    public static final String FILE_OFF_BACKGROUND_LOADING = FILE_ROOT
            + "cache_car_background_music_loading/";
    // 轮播音频动态加载存储地址
    public static final String FILE_OFF_BACKGROUND_BUFFERING = FILE_ROOT
            + "cache_car_background_music_buffering/";
    // 离线文件夹-离线推送新闻摘要文件夹
    public static final String FILE_OFF_PUSH_BRIEF_NEWS = FILE_ROOT + "push_news_brief/";

    // 离线文件夹-离线推送新闻文件夹
    public static final String FILE_OFF_PUSH_NEWS = FILE_ROOT + "push_news/";

    // 天气文件夹
    public static final String FILE_WEATHER = FILE_ROOT + "cache_car_weather/";
    // 语音离线数据文件夹
    public static final String VOICE_FILE_ROOT = FILE_ROOT + "offline_data_voice/";

    // 喜欢
    public static final String LIKES_DIR = FILE_ROOT + "offline_likes/";
    /**
     * The three like folders are children of LIKES_DIR, so mk_subLikeFolder must run before
     * mk_subLikeJokes, mk_subLikeMusics or mk_subLikeNews can succeed.
     */
    public static final String LIKES_NEWS_DIR = LIKES_DIR + "news/";
    public static final String LIKES_MUSIC_DIR = LIKES_DIR + "musics/";
    public static final String LIKES_JOKES_DIR = LIKES_DIR + "jokes/";

    public static final String LOCAL_LOG_FILE = FILE_ROOT + "/log.txt";

    // =============================================== etc

    private static final String TAG = "DownloadStorageUtilsTAG";
    static Calendar cal = Calendar.getInstance();
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; checkAvailableStorage needs at least this much free
     * space to return true.
     */
    private static final long LOW_STORAGE_THRESHOLD = 1024 * 1024 * 10; // 10兆
    /**
     * 90 * 1024 = 92,160 bytes.
     */
    private static final long OFFLINE_MIN_FILE_SIZE = 1024 * 90; // 90k
    /**
     * hasDownloadFile accepts a file in the root or weather folder only when it is strictly longer
     * than 240 bytes; a file of 240 bytes or less falls through to the offline folder search.
     */
    private static final long MIN_FILE_SIZE = 240;
    /**
     * Day-level format, so delRubbishFiles can tell whether a file was modified today by comparing
     * two formatted strings for equality.
     */
    public static final String LONG_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * saveLog queues each log append here as a separate task, so callers never wait on file I/O.
     */
    public static ExecutorService sFixedThreadPool = Executors.newFixedThreadPool(4);

    public static ExecutorService sAsyncTaskFixedThreadPool = Executors.newFixedThreadPool(2);
    public static final int ALARM_START_DOWNLOAD = 1;
    public static final int ALARM_STOP_DOWNLOAD = 2;

    /**
     * getLocalFilePath picks a folder only for types 1 to 3; types 4 and 5 have no branch there
     * and give an empty path unless the URL contains "offline_data" or "weather".
     */
    public static final int TAG_TYPE_NEWS = 1;
    public static final int TAG_TYPE_MUSIC = 2;
    public static final int TAG_TYPE_JOKES = 3;
    public static final int TAG_TYPE_BACKGROUND_LOADING = 4;
    public static final int TAG_TYPE_BACKGROUND_BUFFERING = 5;

    public static final int LIKE_TYPE_NONE = -1;
    public static final int LIKE_TYPE_ALL = 0;
    public static final int LIKE_TYPE_NEWS = 1;
    public static final int LIKE_TYPE_MUSIC = 2;
    public static final int LIKE_TYPE_JOKES = 3;

    /**
     * Returns the absolute path of the voice-data file for one of three URLs held in static fields
     * of LoadActy, or "" when the URL is none of them, is malformed, or its file is missing or
     * shorter than that URL's minimum byte length.
     */
    public static String OfflineFileExist(String url) {
        String path = "";
        long fileLeng = 0;
        try {
            URL myFileUrl = new URL(url);
            // URL.getFile returns the path plus any query, so a query string stays part of the
            // file name looked up in VOICE_FILE_ROOT.
            String fileName = new File(myFileUrl.getFile()).getName();
            File file = new File(VOICE_FILE_ROOT, fileName);
            // Each known URL has its own minimum length: a 400-byte file passes for the license
            // URL, while the same file fails for the first URL, which needs at least 1,220,400
            // bytes.
            if (file.exists() && file.isFile() && (url.equals(LoadActy.offlineDataUrlS1)) && file.length() >= 1220400) {
                fileLeng = file.length();
                System.out.println(url + "----file1_totalLeng---" + fileLeng);
                path = file.getAbsolutePath();
            } else if (file.exists() && file.isFile() && (url.equals(LoadActy.offlineDataUrlS2)) && file.length() >= 47286000) {
                fileLeng = file.length();
                System.out.println(url + "----file1_totalLeng---" + fileLeng);
                path = file.getAbsolutePath();
            } else if (file.exists() && file.isFile() && (url.equals(LoadActy.offlineDataUrlTempLicense)) && file.length() >= 400) {
                fileLeng = file.length();
                System.out.println(url + "----file1_totalLeng---" + fileLeng);
                path = file.getAbsolutePath();
            } else {
                path = "";
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * getAvailableStorage returns 0 when StatFs fails, so an unreadable storage state makes this
     * return false.
     */
    public static boolean checkAvailableStorage() {
        boolean result = getAvailableStorage() >= LOW_STORAGE_THRESHOLD ? true : false;
        return result;
    }

    /**
     * 删除
     *
     * @param url
     */
    public static boolean delExistFileByUrl(String url) {
        try {
            // Input without "http" is taken as not being a remote URL and reported as handled
            // without touching the disk; a null URL throws here and ends in the outer catch,
            // returning false.
            if (url.indexOf("http") == -1)
                return true;
            URL myFileUrl = new URL(url);
            File file;
            String fileName = new File(myFileUrl.getFile()).getName();
            // The first candidate is in the cache root, switched to the weather folder when the
            // URL contains "weather", matching the lookup in hasDownloadFile and getFileLocal.
            file = new File(FILE_ROOT, fileName);
            if (!TextUtils.isEmpty(url) && url.contains("weather")) {
                file = new File(FILE_WEATHER, fileName);
            }
            // The ".mp3" test uses lastIndexOf, so it passes when ".mp3" occurs anywhere in the
            // lowercased path, not only at its end; true is returned without checking the result
            // of delete().
            if (file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                SLog.printRed(url + "文件删除成功！－－" + file.getPath());
                file.delete();
                return true;
            } else {
                try {
                    // When the root or weather candidate does not qualify, the offline folders are
                    // probed in the order news, music, jokes, and only the first match is deleted.
                    file = new File(FILE_OFF_SUB_NEWS, fileName);
                    File file1 = new File(FILE_OFF_SUB_MUSIC, fileName);
                    File file2 = new File(FILE_OFF_SUB_JOKE, fileName);
                    if (file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                        file.delete();
                        if (HooMessageService.isDebug)
                            SLog.printRed(fileName + "文件删除成功－－" + file.getPath());
                        return true;
                    } else if (file1 != null && file1.exists() && file1.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                        file1.delete();
                        if (HooMessageService.isDebug)
                            SLog.printRed(fileName + "文件删除成功－－" + file1.getPath());
                        return true;
                    } else if (file2 != null && file2.exists() && file2.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                        file2.delete();
                        if (HooMessageService.isDebug)
                            SLog.printRed(fileName + "文件删除成功－－" + file2.getPath());
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no candidate matched or an exception was caught.
        return false;
    }

    /**
     * 删除jokes
     */
    public static void delJokesFiles() {
        // Deletes files in listFiles order, which follows no age or name order, until the folder's
        // direct files total no more than 80 MiB; with 85 MiB of 3 MiB files, 85 deletes one, 82
        // deletes another, and at 79 the loop stops.
        File oldFolder = new File(FILE_OFF_SUB_JOKE);
        if (oldFolder != null && oldFolder.isDirectory()) {
            try {
                // listFiles returns null when the folder cannot be listed; the resulting
                // NullPointerException is swallowed by the catch below.
                File[] childs = oldFolder.listFiles();
                for (int i = 0; i < childs.length; i++) {
                    File child = childs[i];
                    if (child != null && child.isFile()) {
                        // The folder total is measured again before every deletion, so each step
                        // costs a full directory scan but always sees the size left after the
                        // previous delete.
                        boolean b = isMaxCachrSize(getSizeDirectory(oldFolder), 80);
                        if (!b)
                            break;
                        child.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除MUSIC
     */
    public static void delMusicFiles() {
        // Same trimming as delJokesFiles for the offline music folder with an 80 MiB limit,
        // stopping at the first file checked once the total is at or under the limit.
        File oldFolder = new File(FILE_OFF_SUB_MUSIC);
        if (oldFolder != null && oldFolder.isDirectory()) {
            try {
                File[] childs = oldFolder.listFiles();
                for (int i = 0; i < childs.length; i++) {
                    File child = childs[i];
                    if (child != null && child.isFile()) {
                        boolean b = isMaxCachrSize(getSizeDirectory(oldFolder), 80);
                        if (!b)
                            break;
                        child.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除NEWS
     */
    public static void delNewsFiles() {
        // Trims the offline news folder to 40 MiB; instead of breaking, the loop keeps measuring
        // every remaining file but deletes nothing once the total is no longer above 40 MiB.
        File oldFolder = new File(FILE_OFF_SUB_NEWS);
        if (oldFolder != null && oldFolder.isDirectory()) {
            try {
                File[] childs = oldFolder.listFiles();
                for (int i = 0; i < childs.length; i++) {
                    File child = childs[i];
                    if (child != null && child.isFile()) {
                        boolean b = isMaxCachrSize(getSizeDirectory(oldFolder), 40);
                        if (b)
                            child.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除老的文件
     */
    public static void delRubbishFiles() {
        // Deletes root-level .mp3 files while the root's direct files total more than 101 MiB,
        // keeping any file whose lowercased path contains "skin" or "tag" or that was modified
        // today, then runs delSecondRubbishFiles for a looser pass.
        File oldFolder = new File(FILE_ROOT);
        if (oldFolder != null && oldFolder.isDirectory()) {
            try {
                File[] childs = oldFolder.listFiles();
                for (int i = 0; i < childs.length; i++) {
                    File child = childs[i];
                    if (child != null && child.isFile()) {
                        String lastModifyTime = getTimeInfo(child.lastModified());
                        // The "skin" and "tag" checks run on the whole lowercased path, so a
                        // folder name containing either word would exempt every file in it.
                        String displayName = child.getPath().toLowerCase();

                        String currentTime = getTimeNow();
                        // Re-measured per file, so deletion stops as soon as the total drops to
                        // 101 MiB or below.
                        boolean isHightFor = isMaxCachrSize(getSizeDirectory(oldFolder));
                        if (isHightFor && displayName.lastIndexOf(".mp3") != -1
                                && displayName.indexOf("skin") == -1 && displayName.indexOf("tag") == -1
                                && !lastModifyTime.equals(currentTime)) {
                            child.delete();
                        }
                    }
                }
                // The second pass runs even when the first pass already got under the limit; it
                // measures again, so in that case it deletes nothing.
                delSecondRubbishFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除老的文件（不看修改日期）
     */
    public static void delSecondRubbishFiles() {
        // Same as delRubbishFiles without the modified-today and "tag" exemptions, so once the
        // root exceeds 101 MiB any root .mp3 whose path lacks "skin" can go; exceptions are
        // dropped without a trace.
        File oldFolder = new File(FILE_ROOT);
        if (oldFolder != null && oldFolder.isDirectory()) {
            try {
                File[] childs = oldFolder.listFiles();
                for (int i = 0; i < childs.length; i++) {
                    File child = childs[i];
                    if (child != null && child.isFile()) {
                        String lastModifyTime = getTimeInfo(child.lastModified());
                        String displayName = child.getPath().toLowerCase();

                        String currentTime = getTimeNow();
                        boolean isHightFor = isMaxCachrSize(getSizeDirectory(oldFolder));
                        if (isHightFor && displayName.lastIndexOf(".mp3") != -1
                                && displayName.indexOf("skin") == -1) {
                            child.delete();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 删除老的根目录
     */
    public static void deleOldFolders() {
        // Deletes every direct child of the root; File.delete fails on a non-empty directory, so
        // populated subfolders such as the offline tree stay and only files and empty folders are
        // removed.
        File oldFolder = new File(FILE_ROOT);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            // There is no try block here, so a null listing from an unreadable folder throws to
            // the caller.
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "delete success:" + child.getAbsolutePath());
                child.delete();
            }
        }
    }

    /**
     * 删除离线
     */
    public static void deleteOfflineFolders() {
        // 离线文件夹-jokes
        File oldFolder = new File(FILE_OFF_SUB_JOKE);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        // 离线文件夹-musics
        oldFolder = new File(FILE_OFF_SUB_MUSIC);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        // 离线文件夹-news
        oldFolder = new File(FILE_OFF_SUB_NEWS);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        oldFolder = new File(LIKES_NEWS_DIR);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        oldFolder = new File(LIKES_JOKES_DIR);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        oldFolder = new File(LIKES_MUSIC_DIR);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        // /mnt/sdcard/cache_car_music/offline_data_voice
        oldFolder = new File(VOICE_FILE_ROOT);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }
        // /mnt/sdcard/cache_car_music/cache_car_weather
        oldFolder = new File(FILE_WEATHER);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        oldFolder = new File(FILE_OFF_BACKGROUND_BUFFERING);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }

        oldFolder = new File(FILE_OFF_BACKGROUND_LOADING);
        if (oldFolder != null && oldFolder.exists() && oldFolder.isDirectory()) {
            File[] childs = oldFolder.listFiles();
            for (File child : childs) {
                Log.d(TAG, "deleteOfflineFolders:" + child.getAbsolutePath());
                child.delete();
            }
        }
        // 删除已清空的目录
        new File(FILE_OFF_SUB_MUSIC).delete();
        new File(FILE_OFF_SUB_NEWS).delete();
        new File(LIKES_NEWS_DIR).delete();
        new File(LIKES_JOKES_DIR).delete();
        new File(LIKES_MUSIC_DIR).delete();
    }

    /**
     * 递归删除文件及文件夹
     *
     * @param dir 需要删除的文件或文件夹
     * @return true表示删除成功，false删除失败
     */
    public static boolean delete(File dir) {
        Boolean result = true;
        if (dir.exists()) {
            if (dir.isDirectory()) {// 判断是否是文件夹
                // listFiles returns null for an unreadable folder, and the loop would then throw,
                // since no catch guards it.
                File[] files = dir.listFiles();
                for (File f : files) {
                    result &= delete(f);// 递归调用删除
                }
                // The folder can only be removed after its children are gone; a folder that is
                // deleted here is no longer isFile, so the file branch below is skipped for it.
                result &= dir.delete(); // 删除当前空目录
            }

            if (dir.isFile()) { // 文件就删除
                result &= dir.delete();
            }
            if (!result) {
                Log.e(null, "Delete failed;");
            }
        } else {
            Log.e(null, "File does not exist.");
            result = false;
        }
        return result;
    }

    /**
     * 删除
     *
     * @param url
     */
    public static boolean deleteByUrl(String url) {
        // Resolves the stored path with hasDownloadFile and deletes it, then scans the root,
        // offline jokes and offline news folders (not music) for a file with the same full path or
        // the same last name segment, deleting at most one per folder; the return value comes only
        // from those scans.
        boolean result = false;
        String fileName;
        String filePath;
        try {
            fileName = getLastFileName(url);
            // For input without "http", hasDownloadFile returns the input unchanged, so a local
            // path given here is deleted directly.
            filePath = hasDownloadFile(url);
            File file = new File(filePath);
            if (file != null && file.exists()) {
                file.delete();
            }
            File oldFolder = new File(FILE_ROOT);
            if (oldFolder != null && oldFolder.isDirectory()) {
                try {
                    File[] childs = oldFolder.listFiles();
                    for (File child : childs) {
                        if (child != null && child.isFile()) {
                            String filePath1 = child.getPath();
                            // An exact path match sets the result to true, while a match only on
                            // the file name deletes that file but sets it to false.
                            if (filePath1.equals(filePath)) {
                                child.delete();
                                result = true;
                                break;
                            }
                            String fileName1 = getLastFileName(filePath1);
                            if (fileName.equals(fileName1)) {
                                child.delete();
                                result = false;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            // A second try block, so a failure while scanning the jokes or news folders still
            // returns whatever result the root scan produced.
            File oldFolder = new File(FILE_OFF_SUB_JOKE);
            if (oldFolder != null && oldFolder.isDirectory()) {
                try {
                    File[] childs = oldFolder.listFiles();
                    for (File child : childs) {
                        if (child != null && child.isFile()) {
                            String filePath1 = child.getPath();
                            if (filePath1.equals(filePath)) {
                                child.delete();
                                result = true;
                                break;
                            }
                            String fileName1 = getLastFileName(filePath1);
                            if (fileName.equals(fileName1)) {
                                child.delete();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            oldFolder = new File(FILE_OFF_SUB_NEWS);
            if (oldFolder != null && oldFolder.isDirectory()) {
                try {
                    File[] childs = oldFolder.listFiles();
                    for (File child : childs) {
                        if (child != null && child.isFile()) {
                            String filePath1 = child.getPath();
                            if (filePath1.equals(filePath)) {
                                child.delete();
                                // In the news folder a match returns at once, with true for an
                                // exact path and the current result for a name-only match.
                                return true;
                            }
                            String fileName1 = getLastFileName(filePath1);
                            if (fileName.equals(fileName1)) {
                                child.delete();
                                return result;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the amount of available storage.
     */
    public static long getAvailableStorage() {
        // Measures the whole external storage volume, not just the cache root.
        String dir = Environment.getExternalStorageDirectory().toString();
        long available = 0;
        try {
            StatFs stat = new StatFs(dir);
            // The cast widens before multiplying, so 3,000,000 blocks of 4,096 bytes gives
            // 12,288,000,000 bytes instead of an overflowed int; a RuntimeException from StatFs
            // leaves the result at 0.
            available = stat.getAvailableBlocks() * (long) stat.getBlockSize();

        } catch (RuntimeException ex) {
        }
        return available; // size in bytes
    }

    public static String getBackgroundMusicFileName(String url) {
        String fileName = "";
        try {
            if (TextUtils.isEmpty(url))
                return fileName;
            String[] split = url.split("_");
            fileName = split[split.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * 获取原文件
     *
     * @param url
     * @return
     */
    public static File getFileLocal(String url) {
        // Builds the expected location in the root, or in the weather folder for URLs containing
        // "weather", without checking that the file exists; a null URL gives a File for the root
        // folder itself, since the name is "".
        File file = null;

        try {
            String lastFileName = getLastFileName(url);
            file = new File(FILE_ROOT, lastFileName);
            if (!TextUtils.isEmpty(url) && url.contains("weather")) {
                file = new File(FILE_WEATHER, lastFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getLastFileName(String url) {
        String fileName = "";
        try {
            if (TextUtils.isEmpty(url))
                return fileName;
            String[] split = url.split("/");
            fileName = split[split.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * 加载本地图片
     *
     * @param url
     * @return
     */
    public static Bitmap getLoacalBitmap(String url) {
        // The parameter is a filesystem path, not a URL; a missing file is caught as an
        // IOException and gives null, and BitmapFactory also returns null for undecodable data.
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
            } finally {
                fis.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns the .mp3 in the buffering folder whose name is the largest integer, using
     * FileNameComparator, or "" when the folder is absent or has no .mp3; an existing path that is
     * not a listable folder makes listFiles return null and throws.
     */
    public static String getLocalBackgroundBufferingMusic() {
        File backgroundFolderLoading = new File(FILE_OFF_BACKGROUND_BUFFERING);
        if (!backgroundFolderLoading.exists()) {
            return "";
        }
        File[] musicFileList = backgroundFolderLoading.listFiles(new FileNameSelector("mp3"));
        if (musicFileList.length == 0) {
            Log.d(TAG, "getLocalBackgroundLoadingMusic no file");
            return "";
        } else {
            Arrays.sort(musicFileList, new FileNameComparator());
        }
        String localFilePath = musicFileList[0].getAbsolutePath();
        return localFilePath;
    }

    /**
     * Same selection as getLocalBackgroundBufferingMusic for the loading folder: the
     * highest-numbered .mp3 first, "" when none exist.
     */
    public static String getLocalBackgroundLoadingMusic() {
        File backgroundFolderLoading = new File(FILE_OFF_BACKGROUND_LOADING);
        if (!backgroundFolderLoading.exists()) {
            return "";
        }
        File[] musicFileList = backgroundFolderLoading.listFiles(new FileNameSelector("mp3"));
        if (musicFileList.length == 0) {
            Log.d(TAG, "getLocalBackgroundLoadingMusic no file");
            return "";
        } else {
            Arrays.sort(musicFileList, new FileNameComparator());
        }
        String localFilePath = musicFileList[0].getAbsolutePath();
        return localFilePath;
    }

    /**
     * 获取本地的电台播放路径
     *
     * @param remoteUrl 远程连接
     * @param tagType   tag
     * @param isLike
     * @return
     */
    public static String getLocalFilePath(String remoteUrl, int tagType, boolean isLike) {
        String localFilePath = "";
        if (remoteUrl != null) {
            // Text after the last '/', or the whole URL when it has none.
            String filename = remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1);
            if (isLike) {
                if (tagType == TAG_TYPE_JOKES) {
                    localFilePath = LIKES_JOKES_DIR + filename;
                } else if (tagType == TAG_TYPE_MUSIC) {
                    localFilePath = LIKES_MUSIC_DIR + filename;
                } else if (tagType == TAG_TYPE_NEWS) {
                    localFilePath = LIKES_NEWS_DIR + filename;
                }
            } else {
                if (tagType == TAG_TYPE_JOKES) {
                    localFilePath = FILE_OFF_SUB_JOKE + filename;
                } else if (tagType == TAG_TYPE_MUSIC) {
                    localFilePath = FILE_OFF_SUB_MUSIC + filename;
                } else if (tagType == TAG_TYPE_NEWS) {
                    localFilePath = FILE_OFF_SUB_NEWS + filename;
                }
            }
            if (!TextUtils.isEmpty(remoteUrl) && remoteUrl.contains("offline_data")) {
                localFilePath = VOICE_FILE_ROOT + filename;
            } else if (remoteUrl.contains("weather")) {
                localFilePath = FILE_WEATHER + filename;
            }
        }
        // Null input or an unknown tag type without an override returns "".
        return localFilePath;
    }

    /**
     * Lists the liked jokes .mp3 files newest first, then moves one randomly picked entry to the
     * front; a missing folder gives an empty list and a failed listing is caught and also gives an
     * empty list.
     */
    public static ArrayList<String> getLocalLikeJokesFiles() {
        ArrayList<String> fileList = new ArrayList<String>();
        try {
            File likeNewsFolder = new File(LIKES_JOKES_DIR);
            if (likeNewsFolder != null && likeNewsFolder.exists()) {
                File[] musicFileList = likeNewsFolder.listFiles(new FileNameSelector("mp3"));
                if (musicFileList.length == 0) {
                    Log.d(TAG, "no like joke");
                    return fileList;
                } else {
                    Arrays.sort(musicFileList, new FileLastModifyTimeComparator());
                }
                for (File file : musicFileList) {
                    fileList.add(file.getAbsolutePath());
                }
                if (musicFileList.length >= 2) {
                    Random random = new Random();
                    // nextInt(n - 1) gives 0 to n - 2; values above 0 move that index and 0 moves
                    // the last index, so the front is always one of indices 1 to n - 1 with equal
                    // chance. For n = 2 the value is always 0 and the two entries swap; for n = 4,
                    // 0, 1 and 2 bring index 3, 1 and 2 forward.
                    int i = random.nextInt(musicFileList.length - 1);
                    Log.d(TAG, "random index = " + i);
                    if (i > 0) {
                        String temp = fileList.remove(i);
                        fileList.add(0, temp);
                    } else if (i == 0) {
                        String temp = fileList.remove(musicFileList.length - 1);
                        fileList.add(0, temp);
                    }
                }
                return fileList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "no like joke");
        return fileList;
    }

    /**
     * Same listing, newest-first sort and random lead entry as getLocalLikeJokesFiles for the
     * liked music folder; the newest file is never first when there are two or more.
     */
    public static ArrayList<String> getLocalLikeMusicFiles() {
        ArrayList<String> fileList = new ArrayList<String>();
        try {
            File likeNewsFolder = new File(LIKES_MUSIC_DIR);
            if (likeNewsFolder != null && likeNewsFolder.exists()) {
                File[] musicFileList = likeNewsFolder.listFiles(new FileNameSelector("mp3"));
                if (musicFileList.length == 0) {
                    Log.d(TAG, "no like music");
                    return fileList;
                } else {
                    Arrays.sort(musicFileList, new FileLastModifyTimeComparator());
                }
                for (File file : musicFileList) {
                    fileList.add(file.getAbsolutePath());
                }
                if (musicFileList.length >= 2) {
                    Random random = new Random();
                    int i = random.nextInt(musicFileList.length - 1);
                    Log.d(TAG, "random index = " + i);
                    if (i > 0) {
                        String temp = fileList.remove(i);
                        fileList.add(0, temp);
                    } else if (i == 0) {
                        String temp = fileList.remove(musicFileList.length - 1);
                        fileList.add(0, temp);
                    }
                }
                return fileList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "no like music");
        return fileList;
    }

    /**
     * Same listing, newest-first sort and random lead entry as getLocalLikeJokesFiles for the
     * liked news folder.
     */
    public static ArrayList<String> getLocalLikeNewsFiles() {
        ArrayList<String> fileList = new ArrayList<String>();
        try {
            File likeNewsFolder = new File(LIKES_NEWS_DIR);
            if (likeNewsFolder != null && likeNewsFolder.exists()) {
                File[] musicFileList = likeNewsFolder.listFiles(new FileNameSelector("mp3"));
                if (musicFileList.length == 0) {
                    Log.d(TAG, "no like news");
                    return fileList;
                } else {
                    Arrays.sort(musicFileList, new FileLastModifyTimeComparator());
                }
                for (File file : musicFileList) {
                    fileList.add(file.getAbsolutePath());
                }
                if (musicFileList.length >= 2) {
                    Random random = new Random();
                    int i = random.nextInt(musicFileList.length - 1);
                    Log.d(TAG, "random index = " + i);
                    if (i > 0) {
                        String temp = fileList.remove(i);
                        fileList.add(0, temp);
                    } else if (i == 0) {
                        String temp = fileList.remove(musicFileList.length - 1);
                        fileList.add(0, temp);
                    }
                }
                return fileList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "no like news");
        return fileList;
    }

    /**
     * Adds up only the direct child files, so the root total leaves out everything in the offline,
     * like, weather and voice subfolders; a null path, a non-folder or a failed listing
     * contributes 0.
     */
    public static long getSizeDirectory(File folder) {
        long length = 0;
        if (folder != null && folder.isDirectory()) {
            try {
                File[] childs = folder.listFiles();
                for (File child : childs) {
                    if (child != null && child.isFile()) {
                        length += child.length();
                    }
                }
            } catch (Exception e) {
            }
        }
        return length;
    }

    public static String getTimeInfo(long time) {
        String currentTime = "";
        Date date = new Date(time);
        try {
            // A new SimpleDateFormat is built per call because instances of that class are not
            // thread-safe, and these helpers are static; the date uses the default time zone.
            DateFormat df = new SimpleDateFormat(LONG_DATE_FORMAT);
            currentTime = df.format(date);
        } catch (Exception e) {
        }

        return currentTime;
    }

    public static String getTimeNow() {
        String currentTime = "";
        Date date = new Date();
        try {
            DateFormat df = new SimpleDateFormat(LONG_DATE_FORMAT);
            currentTime = df.format(date);
        } catch (Exception e) {
        }

        return currentTime;
    }

    /**
     * Checks the buffering folder for the file named by the text after the URL's last underscore;
     * input without "http" counts as present, and a null URL throws and is caught, giving false.
     */
    public static boolean hasBackgroundBufferingFile(String url) {
        boolean result = false;
        try {
            if (url.indexOf("http") == -1)
                return true;
            String fileName = getBackgroundMusicFileName(url);
            Log.d(TAG, "hasBackgroundBufferingFile fileName = " + fileName);
            File file = new File(FILE_OFF_BACKGROUND_BUFFERING, fileName);
            if (file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                return true;
            }
            Log.d(TAG, "file not exist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same check as hasBackgroundBufferingFile against the loading folder.
     */
    public static boolean hasBackgroundLoadingFile(String url) {
        boolean result = false;
        try {
            if (url.indexOf("http") == -1)
                return true;
            String fileName = getBackgroundMusicFileName(url);
            Log.d(TAG, "hasBackgroundLoadingFile fileName = " + fileName);
            File file = new File(FILE_OFF_BACKGROUND_LOADING, fileName);
            if (file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                return true;
            }
            Log.d(TAG, "file not exist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取下载文件
     *
     * @param url
     * @return
     */
    public static String hasDownloadFile(String url) {
        // Returns the path of a downloaded copy, or "" when none is found; input without "http" is
        // returned unchanged, so callers can pass local paths through it.
        String path = "";

        try {
            if (url.indexOf("http") == -1)
                return url;
            String lastFileName = getLastFileName(url);
            File file = new File(FILE_ROOT, lastFileName);
            if (!TextUtils.isEmpty(url) && url.contains("weather")) {
                file = new File(FILE_WEATHER, lastFileName);
            }
            // The root or weather candidate must be a regular file longer than MIN_FILE_SIZE; the
            // offline fallback below applies no size limit, only the ".mp3" test, and runs for
            // weather URLs as well.
            if (file != null && file.exists() && file.isFile() && file.length() > MIN_FILE_SIZE) {
                path = file.getPath();
                return path;
            } else {
                path = isExistInOffline(lastFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Unlike hasDownloadFile, the root or weather candidate needs ".mp3" in its path but no
     * minimum size; the URL must also parse as a java.net.URL, or the exception is caught and
     * false is returned.
     */
    public static boolean hasExistFile(String url) {
        boolean result = false;
        try {
            if (url.indexOf("http") == -1)
                return true;
            URL myFileUrl = new URL(url);
            String lastFileName = getLastFileName(url);
            String fileName = new File(myFileUrl.getFile()).getName();
            File file = new File(FILE_ROOT, lastFileName);
            if (!TextUtils.isEmpty(url) && url.contains("weather")) {
                file = new File(FILE_WEATHER, lastFileName);
            }
            if (file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                if (HooMessageService.isDebug)
                    SLog.printRed(url + "文件已经存在－－" + file.getPath());
                return true;
            } else if (!TextUtils.isEmpty(isExistInOffline(lastFileName))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True when the last segment of the URL names an .mp3 in any of the three like folders,
     * checked news, music, jokes.
     */
    public static boolean hasExistLikeFile(String url) {
        boolean result = false;
        try {
            String lastFileName = getLastFileName(url);
            File file;
            File file1;
            File file2;
            file = new File(LIKES_NEWS_DIR, lastFileName);
            file1 = new File(LIKES_MUSIC_DIR, lastFileName);
            file2 = new File(LIKES_JOKES_DIR, lastFileName);
            if ((file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1)
                    || (file1 != null && file1.exists() && file1.getPath().toLowerCase().lastIndexOf(".mp3") != -1)
                    || (file2 != null && file2.exists() && file2.getPath().toLowerCase().lastIndexOf(".mp3") != -1)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Checks the same three like folders as hasExistLikeFile, not only the music one, and returns
     * the same answer for any URL.
     */
    public static boolean hasExistLikeMusicFile(String url) {
        boolean result = false;
        try {
            String lastFileName = getLastFileName(url);
            File file;
            File file1;
            File file2;
            file = new File(LIKES_NEWS_DIR, lastFileName);
            file1 = new File(LIKES_MUSIC_DIR, lastFileName);
            file2 = new File(LIKES_JOKES_DIR, lastFileName);
            if ((file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1)
                    || (file1 != null && file1.exists() && file1.getPath().toLowerCase().lastIndexOf(".mp3") != -1)
                    || (file2 != null && file2.exists() && file2.getPath().toLowerCase().lastIndexOf(".mp3") != -1)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Checks the same three like folders as hasExistLikeFile, not only the news one.
     */
    public static boolean hasExistLikeNewsFile(String url) {
        boolean result = false;
        try {
            String lastFileName = getLastFileName(url);
            File file;
            File file1;
            File file2;
            file = new File(LIKES_NEWS_DIR, lastFileName);
            file1 = new File(LIKES_MUSIC_DIR, lastFileName);
            file2 = new File(LIKES_JOKES_DIR, lastFileName);
            if ((file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1)
                    || (file1 != null && file1.exists() && file1.getPath().toLowerCase().lastIndexOf(".mp3") != -1)
                    || (file2 != null && file2.exists() && file2.getPath().toLowerCase().lastIndexOf(".mp3") != -1)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安装APK
     *
     * @param context
     * @param url
     */
    public static void installAPK(Context context, String url) {

        // Expects the APK to have been saved in the root under the URL's last segment; the
        // explicit class name sends the intent straight to the system package installer activity
        // instead of letting Android pick a handler.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String apkPath = DownloadStorageUtils.FILE_ROOT
                + getLastFileName(url);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // Lets the receiving installer read the file given in the intent data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setClassName("com.android.packageinstaller",
                "com.android.packageinstaller.PackageInstallerActivity");

        context.startActivity(intent);
    }

    /**
     * Probes the offline news, music and jokes folders in that order and returns the first
     * existing path containing ".mp3", or "" when none match or an exception is caught.
     */
    public static String isExistInOffline(String fileName) {
        try {
            File file;
            File file1;
            File file2;
            file = new File(FILE_OFF_SUB_NEWS, fileName);
            file1 = new File(FILE_OFF_SUB_MUSIC, fileName);
            file2 = new File(FILE_OFF_SUB_JOKE, fileName);
            if (file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                if (HooMessageService.isDebug) {
                    SLog.printRed(fileName + "文件已经存在－－" + file.getPath());
                }
                return file.getPath();
            } else if (file1 != null && file1.exists() && file1.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                if (HooMessageService.isDebug) {
                    SLog.printRed(fileName + "文件已经存在－－" + file1.getPath());
                }
                return file1.getPath();
            } else if (file2 != null && file2.exists() && file2.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                if (HooMessageService.isDebug) {
                    SLog.printRed(fileName + "文件已经存在－－" + file2.getPath());
                }
                return file2.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Probes the three like folders in the order news, music, jokes and returns the first match or
     * ""; input without "http" is returned unchanged, as in hasDownloadFile.
     */
    public static String isExistInOfflineLikes(String url) {
        try {
            if (url.indexOf("http") == -1)
                return url;
            String fileName = getLastFileName(url);
            File file;
            File file1;
            File file2;
            file = new File(LIKES_NEWS_DIR, fileName);
            file1 = new File(LIKES_MUSIC_DIR, fileName);
            file2 = new File(LIKES_JOKES_DIR, fileName);
            if (file != null && file.exists() && file.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                Log.d(TAG, "in local like dir " + file.getPath());
                return file.getPath();
            } else if (file1 != null && file1.exists() && file1.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                Log.d(TAG, "in local like dir " + file1.getPath());
                return file1.getPath();
            } else if (file2 != null && file2.exists() && file2.getPath().toLowerCase().lastIndexOf(".mp3") != -1) {
                Log.d(TAG, "in local like dir " + file2.getPath());
                return file2.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isMaxCachrSize(long filesizeValue) {
        // Sizes under 1 MiB fail this integer check and return false straight away.
        long m = filesizeValue / (1024 * 1024);
        boolean isTransed = false;
        if (m > 0) {
            float m1 = filesizeValue / (float) (1024 * 1024);
            // Strictly greater than 101 MiB: 106,954,752 bytes (102 MiB) gives true, while exactly
            // 105,906,176 bytes (101 MiB) gives false.
            if (m1 > 101) {
                isTransed = true;
            }
        }
        return isTransed;
    }

    /**
     * Same test with a caller-given limit in MiB: with 80, 84,934,656 bytes (81 MiB) gives true;
     * because of the 1 MiB precheck, a limit of 0 still returns false for anything under 1 MiB.
     */
    public static boolean isMaxCachrSize(long filesizeValue, int value) {
        long m = filesizeValue / (1024 * 1024);
        boolean isTransed = false;
        if (m > 0) {
            float m1 = filesizeValue / (float) (1024 * 1024);
            if (m1 > value) {
                isTransed = true;
            }
        }
        return isTransed;
    }

    /**
     * True when the root's direct files total more than 101 MiB, the same limit delRubbishFiles
     * trims against.
     */
    public static boolean isNeedDelOldFiles() {
        boolean isTransed = false;
        File oldFolder = new File(FILE_ROOT);
        if (oldFolder != null && oldFolder.isDirectory()) {
            isTransed = isMaxCachrSize(getSizeDirectory(oldFolder));
        }
        return isTransed;
    }

    public static boolean isSDCardPresent() {
        boolean isSDCardPresent = false;
        // Only MEDIA_MOUNTED counts; read-only, shared or removed states return false.
        boolean avCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (avCardExist) {
            isSDCardPresent = true;
        }

        return isSDCardPresent;
    }

    public static boolean isSdCardWrittenable() {
        // ExternalStorageState
        boolean flag = false;
        // Same test as isSDCardPresent, so a read-only mount also reports false here.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Creates the offline root and its folders one level at a time, parents first: the offline
     * root before its three subfolders, and LIKES_DIR before its three like subfolders; FILE_ROOT
     * must already exist, which mkdir() ensures.
     */
    public static void mkAllOfllineDirs() {
        // 离线文件夹
        File file1 = new File(FILE_OFF_ROOT);
        // When a plain file already occupies the path, mkdir fails and returns false, and that
        // result is not checked, here and in the other mk methods.
        if (!file1.exists() || !file1.isDirectory()) {
            file1.mkdir();
        }
        mk_subJokes();
        mk_subMusics();
        mk_subNews();
        mk_subLikeFolder();
        mk_subLikeJokes();
        mk_subLikeMusics();
        mk_subLikeNews();
    }

    /**
     * Needs FILE_OFF_ROOT to exist, since mkdir does not create missing parents.
     */
    public static void mk_subJokes() {
        // 离线文件夹-jokes
        File file = new File(FILE_OFF_SUB_JOKE);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    public static void mk_subLikeFolder() {
        // 离线文件夹
        File file = new File(LIKES_DIR);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    /**
     * Succeeds only after mk_subLikeFolder has created LIKES_DIR.
     */
    public static void mk_subLikeJokes() {
        // 离线文件夹
        File file = new File(LIKES_JOKES_DIR);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    public static void mk_subLikeMusics() {
        // 离线文件夹
        File file = new File(LIKES_MUSIC_DIR);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    public static void mk_subLikeNews() {
        // 离线文件夹
        File file = new File(LIKES_NEWS_DIR);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    public static void mk_subMusics() {
        // 离线文件夹-musics
        File file = new File(FILE_OFF_SUB_MUSIC);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    public static void mk_subNews() {
        // 离线文件夹-news
        File file = new File(FILE_OFF_SUB_NEWS);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
    }

    /**
     * Creates only the root folder; its parent, the external storage directory, must already
     * exist.
     */
    public static void mkdir() {
        // FILE_ROOT
        File file0 = new File(FILE_ROOT);
        if (!file0.exists() || !file0.isDirectory()) {
            file0.mkdir();
        }
    }

    /**
     * VOICE_FILE_ROOT
     */
    public static void mkdirVoiceOffline() {
        // Needs FILE_ROOT to exist first, since mkdir creates one level only.
        File file0 = new File(VOICE_FILE_ROOT);
        if (!file0.exists() || !file0.isDirectory()) {
            file0.mkdir();
        }
    }

    /**
     * Needs FILE_ROOT to exist first, since mkdir creates one level only.
     */
    public static void mkdirWeatherDir() {
        File file0 = new File(FILE_WEATHER);
        if (!file0.exists() || !file0.isDirectory()) {
            file0.mkdir();
        }
    }

    /**
     * Appends one timestamped line to LOCAL_LOG_FILE on the shared four-thread pool and returns at
     * once; errors are logged but never reach the caller.
     */
    public static void saveLog(final String log) {
        sFixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                File file = new File(LOCAL_LOG_FILE);
                if (!file.exists()) {
                    try {
                        // If this fails, for example because the root folder is missing, the
                        // RandomAccessFile below still tries to open the file and reports failure
                        // through its own catch.
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.w(TAG, "create log file fail:" + e.getMessage());
                    }
                }
                try {
                    String value = log;
                    String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                    // The timestamp is followed directly by the message with no separator, and
                    // each entry ends with CRLF.
                    value = dateStr + value + "\r\n";
                    RandomAccessFile raf = new RandomAccessFile(file.getAbsolutePath(), "rw");
                    try {
                        // Seeking to the current length makes the write an append instead of
                        // overwriting the start of the file.
                        raf.seek(raf.length());
                        // writeBytes keeps only the low byte of each char, so the file holds one
                        // byte per character.
                        raf.writeBytes(value);
                    } finally {
                        raf.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.w(TAG, "FileOutputStream fail:" + e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Formats a byte count: values below 1 give "0kb", 1023 gives "1023B", 1536 gives "1KB"
     * because the KB branch uses integer division, and 1,572,864 gives "1.5MB" with up to two
     * decimals.
     */
    public static String size(long size) {
        if (size < 1)
            return "0kb";
        if (size / (1024 * 1024) > 0) {
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(size / (float) (1024 * 1024)) + "MB";
        }
        if (size / 1024 > 0)
            return (size / 1024) + "KB";
        return size + "B";
    }

    /**
     * Parses the text and returns it plus one: "41" gives "42"; non-numeric or null input gives
     * "0", and "2147483647" wraps to "-2147483648".
     */
    public static String strAddone(String status) {
        int statusInt;
        try {
            statusInt = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            Log.w(TAG, "NumberFormatException: " + e.getMessage());
            statusInt = 0;
            String statusStr = String.valueOf(statusInt);
            return statusStr;
        }
        statusInt++;
        String statusStr = String.valueOf(statusInt);
        return statusStr;
    }

    /**
     * 按最后修改时间倒序排列
     */
    static class FileLastModifyTimeComparator implements Comparator<File> {

        /**
         * Orders files newest first by last-modified time; equal times compare as 0 and keep no
         * defined order between them.
         */
        @Override
        public int compare(File f1, File f2) {
            int comparisonResult = 0;
            long lastModify1 = f1.lastModified();
            long lastModify2 = f2.lastModified();
            long compareInteger = lastModify1 - lastModify2;
            if (compareInteger > 0) {
                comparisonResult = -1;
            } else if (compareInteger == 0) {
                comparisonResult = 0;
            } else {
                comparisonResult = 1;
            }
            return comparisonResult;
        }

        @Override
        public boolean equals(Object object) {
            return true;
        }

    }

    /**
     * 按去掉".mp3"后的数字文件名倒序排列
     */
    static class FileNameComparator implements Comparator<File> {

        /**
         * Orders files by their numeric name with the last four characters removed, largest first,
         * so "12.mp3" comes before "9.mp3"; a name shorter than four characters makes substring
         * throw.
         */
        @Override
        public int compare(File f1, File f2) {
            int comparisonResult = 0;
            String name1 = f1.getName();
            int suffixLength = ".mp3".length();
            // Assumes every name ends in ".mp3"; FileNameSelector("mp3") guarantees this for the
            // listings that use this comparator.
            name1 = name1.substring(0, name1.length() - suffixLength);
            String name2 = f2.getName();
            name2 = name2.substring(0, name2.length() - suffixLength);
            try {
                long compareInteger = Integer.parseInt(name1) - Integer.parseInt(name2);
                if (compareInteger > 0) {
                    comparisonResult = -1;
                } else if (compareInteger == 0) {
                    comparisonResult = 0;
                } else {
                    comparisonResult = 1;
                }
            } catch (NumberFormatException e) {
                // Reached when either name is not an int: numeric names sort before non-numeric
                // ones, and two non-numeric names compare as equal.
                boolean isInt1 = isIntegerName(name1);
                boolean isInt2 = isIntegerName(name2);
                comparisonResult = isInt1 == isInt2 ? 0 : (isInt1 ? -1 : 1);
            }
            return comparisonResult;
        }

        private static boolean isIntegerName(String name) {
            try {
                Integer.parseInt(name);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        @Override
        public boolean equals(Object object) {
            return true;
        }

    }

    /**
     * Accepts names that end with "." plus the given suffix; the test is case-sensitive, so
     * "A.MP3" is rejected by FileNameSelector("mp3"), and every name checked is logged.
     */
    public static class FileNameSelector implements FilenameFilter {
        /**
         * Starts with the dot, so callers pass the bare suffix such as "mp3".
         */
        String extension = ".";

        public FileNameSelector(String suffix) {
            extension += suffix;
        }

        public boolean accept(File dir, String name) {
            Log.d(TAG, "accept?:" + name);
            return name.endsWith(extension);
        }
    }

}
