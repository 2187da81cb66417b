/*
 * Stores offline-download data in one SQLite file under DB_DIR and maps its rows to and from
 * DownloadItem, BeanNews and DownloadRecord objects. createTables has to run first: it creates the
 * file and, with CREATE TABLE IF NOT EXISTS, the record table and the two item tables (downloaded
 * items and items waiting to be downloaded), which share one column layout. Every public read or
 * write gets the shared handle through getDatabase and closes it again through closeDatabase
 * before returning, so each call opens the file anew. Every method that touches the handle is
 * synchronized on the single instance, so one call cannot close the handle while another is using
 * it.
 */
package com.example.utils.offlinedata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.example.utils.DateUtils;
import com.smart.utils.SLog;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 下载数据库操作类
 * 
 */
public class DownSqlUtil {
    /**
     * Folder holding the database file; createDatabaseFile appends download_record.db to it and
     * creates only this last folder level, so its parent must already exist.
     */
    public static final String DB_DIR = DownloadStorageUtils.FILE_ROOT + "db/";
    /**
     * The only instance; the private constructor keeps every caller on this object, whose monitor
     * serializes the synchronized methods.
     */
    private static final DownSqlUtil INSTANCE = new DownSqlUtil();
    /**
     * Points to download_record.db and stays null until createDatabaseFile first runs; getDatabase
     * treats null here as a file not yet prepared in this process.
     */
    File dbFile = null;
    /**
     * Shared open handle, or null after closeDatabase; only getDatabase, createDatabaseFile and
     * createTables assign it.
     */
    private SQLiteDatabase database = null;
    /**
     * When true, saveDownloadRecord prints its insert result, and saveDownloadRecord,
     * createDatabaseFile and createTables print the exceptions they catch; the other methods log
     * regardless of this flag.
     */
    boolean debugEnabled = true;

    private int version = 2;

    private DownSqlUtil() {
    }

    public static DownSqlUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 将cursor转换为下载记录 
     * @param cursor
     * @return
     */
    private DownloadItem toDownloadItem(Cursor cursor) {
        // Reads each column by name, so the column order of SELECT * does not matter; like_count
        // and the id column are not copied, which is why getToBeDownloadItems sets rowId itself.
        DownloadItem item = new DownloadItem();
        item.points = cursor
                .getInt(cursor.getColumnIndex(DownloadItem.COLUMN_POINT));
        item.tagType = cursor
                .getInt(cursor.getColumnIndex(DownloadItem.COLUMN_TAG_TYPE));
        item.remoteUrl = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_REMOTE_URL));
        item.size = cursor
                .getInt(cursor.getColumnIndex(DownloadItem.COLUMN_SIZE));
        item.time = cursor
                .getString(cursor.getColumnIndex(DownloadItem.COLUMN_TIME));
        item.title = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_TITLE));
        item.localUrl = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_URL));
        item.like = cursor
                .getInt(cursor.getColumnIndex(DownloadItem.COLUMN_LIKE));
        item.itemId = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ITEM_ID));
        item.smallPic = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_SMALL_PIC));
        item.showWord = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_SHOW_WORD));
        item.artist = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_AUTHOR));
        item.albumId = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_ID));
        item.albumSize = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_SIZE));
        item.albumSmallPic = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_SMALL_PIC));
        item.albumTitle = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_TITLE));
        item.albumType = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_TYPE));
        item.albumName = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_NAME));
        item.albumContent = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_CONTENT));
        item.albumCoverPic = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_COVER_PIC));

        // audio_count exists only in the grouped queries, where count(*) gives the number of rows
        // in the album group; it then replaces the stored album_size, e.g. three rows with one
        // album_id give albumSize 3.
        int columnIndex = cursor.getColumnIndex("audio_count");
        if (columnIndex != -1) {
            item.albumSize = cursor.getInt(columnIndex);
        }
        return item;
    }

    /**
     * 将cursor转换为BeanNews
     * @param cursor
     * @return
     */
    private BeanNews toBeanNews(Cursor cursor) {
        BeanNews bean = new BeanNews();
        bean.points = cursor
                .getInt(cursor.getColumnIndex(DownloadItem.COLUMN_POINT));
        bean.url = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_REMOTE_URL));
        bean.tagType = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_TAG_TYPE));
        bean.time = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_TIME));
        bean.title = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_TITLE));
        bean.localUrl = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_URL));
        bean.like = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_LIKE));
        bean.id = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ITEM_ID));
        bean.artist = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_AUTHOR));
        bean.smallPic = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_SMALL_PIC));
        bean.showWord = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_SHOW_WORD));
        bean.album_id = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_ID));
        bean.album_size = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_SIZE));
        bean.album_small_pic = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_SMALL_PIC));
        bean.album_title = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_TITLE));
        bean.album_type = cursor.getInt(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_TYPE));
        bean.album_name = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_NAME));
        bean.album_content = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_CONTENT));
        bean.album_cover_pic = cursor.getString(cursor
                .getColumnIndex(DownloadItem.COLUMN_ALBUM_COVER_PIC));

        // With audio_count present (grouped queries only) the counted rows become both
        // channleCount and album_size, overriding the album size stored in the row.
        int columnIndex = cursor.getColumnIndex("audio_count");
        if (columnIndex != -1) {
            bean.channleCount = cursor.getInt(columnIndex);
            bean.album_size = bean.channleCount;
            Log.d("DownSqlUtilTAG", "with audio_count: bean.channleCount : "
                    + bean.channleCount);
        } else {
            Log.d("DownSqlUtilTAG", "no audio_count");
        }
        return bean;
    }

    /**
     * 将DownloadItem转换为ContentValues
     * @param item
     * @return
     */
    private ContentValues toContentValues(DownloadItem item) {
        // Builds the values for an insert into either item table; the id column is left out so
        // AUTOINCREMENT assigns it, and rowId is not written.
        ContentValues contentValues = new ContentValues();
        contentValues.put(DownloadItem.COLUMN_POINT, item.points);
        contentValues.put(DownloadItem.COLUMN_REMOTE_URL, item.remoteUrl);
        contentValues.put(DownloadItem.COLUMN_SIZE, item.size);
        contentValues.put(DownloadItem.COLUMN_TIME, item.time);
        contentValues.put(DownloadItem.COLUMN_TITLE, item.title);
        contentValues.put(DownloadItem.COLUMN_URL, item.localUrl);
        contentValues.put(DownloadItem.COLUMN_LIKE, item.like);
        contentValues.put(DownloadItem.COLUMN_ITEM_ID, item.itemId);
        contentValues.put(DownloadItem.COLUMN_TAG_TYPE, item.tagType);
        contentValues.put(DownloadItem.COLUMN_LIKE_COUNT, item.likeCount);
        contentValues.put(DownloadItem.COLUMN_AUTHOR, item.artist);

        // An item without its own picture falls back to the album's: smallPic null or "" with
        // albumSmallPic "a.jpg" stores "a.jpg" in small_pic, while album_small_pic is written
        // either way.
        if (item.smallPic == null || item.smallPic.equals("")) {

            contentValues.put(DownloadItem.COLUMN_SMALL_PIC, item.albumSmallPic);

        } else {
            contentValues.put(DownloadItem.COLUMN_SMALL_PIC, item.smallPic);
        }

        contentValues.put(DownloadItem.COLUMN_SHOW_WORD, item.showWord);
        contentValues.put(DownloadItem.COLUMN_ALBUM_ID, item.albumId);
        contentValues.put(DownloadItem.COLUMN_ALBUM_SIZE, item.albumSize);
        contentValues.put(DownloadItem.COLUMN_ALBUM_SMALL_PIC,
                item.albumSmallPic);
        contentValues.put(DownloadItem.COLUMN_ALBUM_TITLE, item.albumTitle);
        contentValues.put(DownloadItem.COLUMN_ALBUM_TYPE, item.albumType);
        contentValues.put(DownloadItem.COLUMN_ALBUM_NAME, item.albumName);
        contentValues.put(DownloadItem.COLUMN_ALBUM_CONTENT, item.albumContent);
        contentValues.put(DownloadItem.COLUMN_ALBUM_COVER_PIC,
                item.albumCoverPic);
        return contentValues;
    }


    /**
     * 关闭数据库
     */
    private synchronized void closeDatabase() {
        // Setting the field to null is what makes the next getDatabase open the file again instead
        // of handing out a closed handle.
        if (null != database) {
            database.close();
            database = null;
        }
    }

    /**
     * Normalises text for the record table: null, "" and the literal text "null" all become "",
     * anything else is trimmed, e.g. " a.mp3 " becomes "a.mp3".
     */
    String trimOrEmpty(String url) {
        return TextUtils.isEmpty(url) || "null".equals(url) ? ""
                : url.trim();
    }

    /**
     * 获取喜欢的下载项
     * @param tagType
     * @return
     */
    public synchronized List<DownloadItem> getLikedItemsByTagType(int tagType) {
        // The cap is applied both as SQL LIMIT and as a loop counter; a row that fails to convert
        // is skipped but still counted.
        int pageSize = 500;
        List<DownloadItem> resultItem = new ArrayList<DownloadItem>();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        sb.append(DownloadItem.DOWNLOAD_SUCCESS_TABLE);
        sb.append(" where ");
        // Only liked rows (like = 1) of the given tag type are selected.
        sb.append(DownloadItem.COLUMN_LIKE + "=1");
        sb.append(" and ");
        sb.append(DownloadItem.COLUMN_TAG_TYPE + " = " + tagType);
        sb.append(" limit " + pageSize);
        Cursor cursor = getDatabase().rawQuery(sb.toString(), null);
        // finally closes the cursor and then the database whether or not a conversion threw; no
        // matching rows just yields an empty list.
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    try {
                        resultItem.add(toDownloadItem(cursor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (++count >= pageSize) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;
    }

    /**
     * 获取下载项
     * @param tagType
     * @param pageSize
     * @return
     */
    public synchronized List<BeanNews> getNewsByTagType(int tagType, int pageSize) {

        // Only tag types 1 to 3 are queried; any other value, e.g. 0 or 4, returns an empty list
        // without opening the database.
        List<BeanNews> result = new ArrayList<BeanNews>();
        if (tagType > 3 || tagType < 1) {
            Log.d("DownSqlUtilTAG", "invalid tag type : " + tagType);
            return result;
        }
        // Picks unliked rows of the tag type; a like column holding NULL does not satisfy != 1 in
        // SQL, so such rows are left out as well.
        String selection = DownloadItem.COLUMN_TAG_TYPE + "=?" + " and "
                + DownloadItem.COLUMN_LIKE + " != 1";
        String[] selectionArgs = { tagType + "" };
        Cursor cursor = getDatabase().query(DownloadItem.DOWNLOAD_SUCCESS_TABLE, null,
                selection, selectionArgs, null, null, null);
        // count is checked after the add, so at most pageSize rows come back, but with a pageSize
        // of 0 or less the first matching row is still added before the loop stops.
        int count = 0;
        try {
            // Unlike the list getters that catch per row, a conversion error here is not caught;
            // it propagates after finally has closed cursor and database.
            while (cursor != null && cursor.moveToNext()) {
                BeanNews item = toBeanNews(cursor);
                Log.d("DownSqlUtilTAG", "item =" + item);
                result.add(item);
                if (++count >= pageSize) {
                    break;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return result;
    }

    /**
     * 保存下载项
     * @param item
     */
    public synchronized void saveDownloadSuccessItem(DownloadItem item) {
        // Inserts into the downloaded table; insert returns -1 on failure, which is only logged,
        // so the void result gives callers no way to tell a failed save from a good one.
        SQLiteDatabase db = getDatabase();
        ContentValues contentValues = toContentValues(item);
        if (db.insert(DownloadItem.DOWNLOAD_SUCCESS_TABLE, null, contentValues) != -1) {
            Log.d("DownSqlUtilTAG", "saveDownloadSuccessItem success－－");
        } else {
            Log.d("DownSqlUtilTAG", "saveDownloadSuccessItem fail－");
        }
        closeDatabase();
    }

    /**
     * 通过url删除
     * @param url
     * @param like
     */
    public synchronized void deleteDownloadedByUrl(String url, int like) {
        // A null or empty url deletes nothing and returns before opening the database.
        if (url == null || url.isEmpty()) {
            Log.w("DownSqlUtilTAG", "getBeanNewsByUrl bad input");
            return;
        }
        // A value beginning with "http" is matched against remote_url, anything else, such as a
        // file path, against the local url column; either way only rows whose like equals the
        // given flag go, so the same url can stay stored under the other flag.
        if (url.startsWith("http")) {
            String whereClause = DownloadItem.COLUMN_REMOTE_URL + "=? and "
                    + DownloadItem.COLUMN_LIKE + "=?";
            String[] whereArgs = { url, like + "" };
            int delete = getDatabase().delete(
                    DownloadItem.DOWNLOAD_SUCCESS_TABLE, whereClause, whereArgs);
            Log.d("DownSqlUtilTAG",
                    "deleteDownloadedBeanNewsByUrl delted rows = " + delete);
        } else {
            String whereClause = DownloadItem.COLUMN_URL + "=? and "
                    + DownloadItem.COLUMN_LIKE + "=?";
            String[] whereArgs = { url, like + "" };
            int delete = getDatabase().delete(
                    DownloadItem.DOWNLOAD_SUCCESS_TABLE, whereClause, whereArgs);
            Log.d("DownSqlUtilTAG",
                    "deleteDownloadedBeanNewsByUrl delted rows = " + delete);

        }
        closeDatabase();
    }

    /**
     * 保存下载记录
     * @param url
     * @param id
     * @param state
     * @param title
     */
    public synchronized void saveDownloadRecord(String url, int id, int state,
            String title) {
        // Any failure, including opening the database, is caught; finally still closes the handle
        // and the record is simply not saved.
        try {
            SQLiteDatabase db = getDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DownloadRecord.NEWS_ID_KEY, id);
            contentValues.put(DownloadRecord.STATE_KEY, state);
            // url and title pass through trimOrEmpty, so this insert never stores null or the text
            // "null" in these two columns.
            contentValues.put(DownloadRecord.URL_KEY, trimOrEmpty(url));
            contentValues.put(DownloadRecord.TITLE_KEY, trimOrEmpty(title));
            // insert returns the new row id, or -1 on failure; with debugEnabled the result is
            // printed after the table name.
            long result = db.insert(DownloadRecord.DOWN_RECORD_TABLE, null,
                    contentValues);
            if (debugEnabled) {
                if (result != -1) {
                    SLog.printRed(
                            "保存成功" + "－－" + DownloadRecord.DOWN_RECORD_TABLE + result);
                } else {
                    SLog.printRed(
                            "保存失败" + "－" + DownloadRecord.DOWN_RECORD_TABLE + result);
                }
            }
        } catch (Exception e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        } finally {
            closeDatabase();
        }
    }

    /**
     * 保存待下载的项
     * @param items
     */
    public synchronized void saveToBeDownloadItems(List<DownloadItem> items) {
        // Each item is a separate insert with no surrounding transaction, so a failed item is
        // logged and the rest are still inserted; an empty list just opens and closes the
        // database.
        SQLiteDatabase db = getDatabase();
        for (DownloadItem item : items) {
            ContentValues contentValues = toContentValues(item);

            if (db.insert(DownloadItem.TO_BE_DOWNLOAD_TABLE, null, contentValues) != -1) {
                Log.d("DownSqlUtilTAG", "saveToBeDownloadItem success－－");
            } else {
                Log.d("DownSqlUtilTAG", "saveToBeDownloadItem fail－");
            }

        }
        closeDatabase();
    }

    /**
     * Returns the cached handle while it is open; otherwise it prepares the file once per process
     * through createDatabaseFile, which already opens a newly created file, and opens read-write
     * only if the field is still null.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }
        if (dbFile == null) {
            createDatabaseFile();
        }
        Log.d("DownSqlUtilTAG", "reopen");
        // After createDatabaseFile has just opened a new file the field is set and this open is
        // skipped; in the other cases OPEN_READWRITE without the create flag needs the file to
        // exist.
        if (database == null) {
            database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
        return database;

    }

    /**
     * 通过url获取下载记录
     * @param url
     * @return
     */
    public synchronized BeanNews getBeanNewsByUrl(String url) {
        // Null or empty input returns null without opening the database.
        if (url == null || url.isEmpty()) {
            Log.w("DownSqlUtilTAG", "getBeanNewsByUrl bad input");
            return null;
        }
        Cursor cursor = null;
        // As in deleteDownloadedByUrl, a value beginning with "http" is looked up in remote_url
        // and any other value in the local url column; liked rows (like = 1) are excluded.
        if (url.startsWith("http")) {
            String selection = DownloadItem.COLUMN_REMOTE_URL + "=? and "
                    + DownloadItem.COLUMN_LIKE + "!=1";
            String[] selectionArgs = { url };
            cursor = getDatabase().query(DownloadItem.DOWNLOAD_SUCCESS_TABLE, null,
                    selection, selectionArgs, null, null, null);
        } else {
            String selection = DownloadItem.COLUMN_URL + "=? and "
                    + DownloadItem.COLUMN_LIKE + "!=1";
            String[] selectionArgs = { url };
            cursor = getDatabase().query(DownloadItem.DOWNLOAD_SUCCESS_TABLE, null,
                    selection, selectionArgs, null, null, null);
        }
        try {
            // Only the first matching row is converted; the query sets no order, so when several
            // rows share the url SQLite decides which comes first.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                BeanNews item = toBeanNews(cursor);
                Log.d("DownSqlUtilTAG", "item =" + item);
                return item;
            }
            // Reached only when nothing matched; finally still closes cursor and database before
            // null is returned.
            Log.w("DownSqlUtilTAG", "no item found in db -" + url);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return null;
    }

    /**
     * 通过专辑id获取喜欢的下载项，按标题排序
     * @param albumId
     * @return
     */
    public synchronized List<BeanNews> getLikedNewsByAlbumId(int albumId) {

        List<BeanNews> resultItem = new ArrayList<BeanNews>();

        // Liked rows of one album, sorted by title text and capped at 1000 both by LIMIT and by
        // the loop counter.
        String rawQuery = "SELECT * FROM "
                + DownloadItem.DOWNLOAD_SUCCESS_TABLE
                + " where "
                + DownloadItem.COLUMN_LIKE
                + "=1 and "
                + DownloadItem.COLUMN_ALBUM_ID
                + " = "
                + albumId
                + " order by "
                + DownloadItem.COLUMN_TITLE
                + " limit 1000";
        Cursor cursor = getDatabase().rawQuery(rawQuery, null);
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    try {
                        resultItem.add(toBeanNews(cursor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (++count >= 1000) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;
    }

    /**
     * 删除待下载的
     * @param item
     */
    public synchronized void deleteToBeDownloadItem(DownloadItem item) {
        // rowId is set only by getToBeDownloadItems; an item built elsewhere keeps rowId 0, which
        // no AUTOINCREMENT key takes since those start at 1, so such a call deletes nothing.
        int id = item.rowId;
        Log.d("DownSqlUtilTAG", "deleteToBeDownloadItem id = " + id);
        // Only the waiting table is touched; a row in the downloaded table with the same content
        // stays.
        String sDelete = "delete from " + DownloadItem.TO_BE_DOWNLOAD_TABLE
                + " where " + DownloadItem.COLUMN_ID + " = " + id;
        getDatabase().execSQL(sDelete);

        closeDatabase();
    }

    /**
     * 通过专辑id获取喜欢的下载项
     * @param albumId
     * @return
     */
    public synchronized List<DownloadItem> getLikedItemsByAlbumId(int albumId) {

        List<DownloadItem> resultItem = new ArrayList<DownloadItem>();
        // Same filter as getLikedNewsByAlbumId but without ORDER BY, mapped to DownloadItem, so
        // the row order is whatever SQLite produces.
        String rawQuery = "SELECT * FROM "
                + DownloadItem.DOWNLOAD_SUCCESS_TABLE
                + " where "
                + DownloadItem.COLUMN_LIKE
                + "=1 and "
                + DownloadItem.COLUMN_ALBUM_ID
                + " = "
                + albumId
                + " limit 1000";
        Cursor cursor = getDatabase().rawQuery(rawQuery, null);
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    try {

                        DownloadItem item = toDownloadItem(cursor);
                        resultItem.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (++count >= 1000) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;
    }

    /**
     * 创建db文件
     */
    public synchronized void createDatabaseFile() {
        // mkdir creates only the last folder level and its result, like that of createNewFile, is
        // not checked.
        File parentFile = new File(DB_DIR);
        dbFile = new File(DB_DIR + "download_record.db");
        if (!parentFile.exists()) {
            parentFile.mkdir();
        }
        // Only a file that did not exist yet is opened here, and the handle is left open in the
        // shared field; an existing file is just recorded in dbFile and opened later by
        // getDatabase.
        if (!dbFile.exists()) {
            try {
                dbFile.createNewFile();
            } catch (IOException e) {
                if (debugEnabled) {
                    e.printStackTrace();
                }
            }
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        }
    }

    /**
     * 创建表
     */
    public synchronized void createTables() {
        try {
            // createDatabaseFile may have left a handle open; closing it first means the
            // read-write open below always starts from a fresh handle.
            createDatabaseFile();
            closeDatabase();
            database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
            // IF NOT EXISTS makes the method repeatable: an existing table is kept as it is, even
            // with a different column set. The record table's key is the literal id, the same name
            // as DownloadRecord.ID_KEY that getDownloadRecords reads.
            String recordSql = "CREATE TABLE IF NOT EXISTS "
                    + DownloadRecord.DOWN_RECORD_TABLE
                    + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                    + DownloadRecord.NEWS_ID_KEY + " INTEGER ,"
                    + DownloadRecord.STATE_KEY + " INTEGER ,"
                    + DownloadRecord.TITLE_KEY + " text ,"
                    + DownloadRecord.URL_KEY + " text"
                    + " );";
            database.execSQL(recordSql);

            // Both item tables are declared with identical columns, so toContentValues and both
            // converters work on either; COLUMN_ID is the autoincrement key that
            // getToBeDownloadItems copies into rowId.
            String successItemSql = "CREATE TABLE IF NOT EXISTS "
                    + DownloadItem.DOWNLOAD_SUCCESS_TABLE + "("
                    + DownloadItem.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
                    + DownloadItem.COLUMN_URL + " text ,"
                    + DownloadItem.COLUMN_REMOTE_URL + " text ,"
                    + DownloadItem.COLUMN_TITLE + " text ,"
                    + DownloadItem.COLUMN_POINT + " INTEGER ,"
                    + DownloadItem.COLUMN_TIME + " text ,"
                    + DownloadItem.COLUMN_SIZE + " INTEGER ,"
                    + DownloadItem.COLUMN_LIKE + " INTEGER ,"
                    + DownloadItem.COLUMN_LIKE_COUNT + " INTEGER, "
                    + DownloadItem.COLUMN_TAG_TYPE + " INTEGER, "
                    + DownloadItem.COLUMN_SHOW_WORD + " text, "
                    + DownloadItem.COLUMN_AUTHOR + " text, "
                    + DownloadItem.COLUMN_SMALL_PIC + " text, "
                    + DownloadItem.COLUMN_ITEM_ID + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_ID + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_SIZE + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_TITLE + " text, "
                    + DownloadItem.COLUMN_ALBUM_NAME + " text, "
                    + DownloadItem.COLUMN_ALBUM_TYPE + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_CONTENT + " text, "
                    + DownloadItem.COLUMN_ALBUM_COVER_PIC + " text, "
                    + DownloadItem.COLUMN_ALBUM_SMALL_PIC + " text"
                    + ");";
            database.execSQL(successItemSql);

            String toBeDownloadItemSql = "CREATE TABLE IF NOT EXISTS "
                    + DownloadItem.TO_BE_DOWNLOAD_TABLE + "("
                    + DownloadItem.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
                    + DownloadItem.COLUMN_URL + " text ,"
                    + DownloadItem.COLUMN_REMOTE_URL + " text ,"
                    + DownloadItem.COLUMN_TITLE + " text ,"
                    + DownloadItem.COLUMN_POINT + " INTEGER ,"
                    + DownloadItem.COLUMN_TIME + " text ,"
                    + DownloadItem.COLUMN_SIZE + " INTEGER ,"
                    + DownloadItem.COLUMN_LIKE + " INTEGER ,"
                    + DownloadItem.COLUMN_LIKE_COUNT + " INTEGER, "
                    + DownloadItem.COLUMN_TAG_TYPE + " INTEGER, "
                    + DownloadItem.COLUMN_SHOW_WORD + " text, "
                    + DownloadItem.COLUMN_AUTHOR + " text, "
                    + DownloadItem.COLUMN_SMALL_PIC + " text, "
                    + DownloadItem.COLUMN_ITEM_ID + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_ID + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_SIZE + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_TITLE + " text, "
                    + DownloadItem.COLUMN_ALBUM_NAME + " text, "
                    + DownloadItem.COLUMN_ALBUM_TYPE + " INTEGER, "
                    + DownloadItem.COLUMN_ALBUM_CONTENT + " text, "
                    + DownloadItem.COLUMN_ALBUM_COVER_PIC + " text, "
                    + DownloadItem.COLUMN_ALBUM_SMALL_PIC + " text"
                    + ");";
            database.execSQL(toBeDownloadItemSql);
        } catch (Exception e) {
            // A failing statement skips the ones after it while tables already created stay;
            // finally closes the handle in every case.
            if (debugEnabled) {
                e.printStackTrace();
                System.err.println("----create table fail");
            }
        } finally {
            closeDatabase();
        }
    }

    /**
     * 获取下载记录
     * @return
     */
    public synchronized List<DownloadRecord> getDownloadRecords() {
        // Reads the whole record table with no limit; a row that fails to convert is skipped and
        // the others are still returned.
        List<DownloadRecord> resultItem = new ArrayList<DownloadRecord>();
        String rawQuery = "SELECT * FROM " + DownloadRecord.DOWN_RECORD_TABLE;
        Cursor cursor = getDatabase().rawQuery(rawQuery, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    try {
                        DownloadRecord record = new DownloadRecord();
                        record.newsId = cursor.getInt(cursor.getColumnIndex(DownloadRecord.NEWS_ID_KEY));
                        record.id = cursor.getInt(cursor.getColumnIndex(DownloadRecord.ID_KEY));
                        record.state = cursor.getInt(cursor.getColumnIndex(DownloadRecord.STATE_KEY));
                        record.url = cursor.getString(cursor.getColumnIndex(DownloadRecord.URL_KEY));
                        record.title = cursor.getString(cursor.getColumnIndex(DownloadRecord.TITLE_KEY));
                        resultItem.add(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;

    }

    /**
     * 获取下载项
     * @return
     */
    public synchronized List<DownloadItem> getDownloadSuccessItems() {
        // All downloaded rows regardless of like or tag type, capped at 500.
        int pageSize = 500;
        List<DownloadItem> resultItem = new ArrayList<DownloadItem>();
        String rawQuery = "SELECT * FROM "
                + DownloadItem.DOWNLOAD_SUCCESS_TABLE + " limit " + pageSize;
        Cursor cursor = getDatabase().rawQuery(rawQuery, null);
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    try {
                        resultItem.add(toDownloadItem(cursor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (++count >= pageSize) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;
    }

    /**
     * 按专辑分组获取喜欢的下载成功项
     * @return
     */
    public synchronized List<BeanNews> getLikedSuccessItemsGroupByAlbum() {
        int pageSize = 500;
        List<BeanNews> resultItem = new ArrayList<BeanNews>();

        // One row per album_id among liked rows: audio_count is the number of liked rows in that
        // album and the other columns come from a row of the group chosen by SQLite, e.g. three
        // liked rows with album_id 7 give one BeanNews with channleCount 3; the cap of 500 limits
        // albums, not rows.
        String rawQuery = "SELECT * , count(*) as audio_count FROM "
                + DownloadItem.DOWNLOAD_SUCCESS_TABLE + " where " + DownloadItem.COLUMN_LIKE + "=1 "
                + " group by " + DownloadItem.COLUMN_ALBUM_ID
                + " limit " + pageSize;

        Cursor cursor = getDatabase().rawQuery(rawQuery, null);
        Log.d("DownSqlUtilTAG",
                "getAllLikedDownloadSuccessItemsGroupBySpecialId");
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    try {
                        BeanNews item = toBeanNews(cursor);
                        resultItem.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (++count >= pageSize) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;

    }

    /**
     * 获取所有喜欢的待下载专辑
     * @return
     */
    public synchronized List<BeanNews> getLikedToBeDownloadItemsGroupByAlbum() {
        int pageSize = 500;
        List<BeanNews> resultItem = new ArrayList<BeanNews>();

        // Same grouping as getLikedSuccessItemsGroupByAlbum but over the waiting table, so
        // audio_count counts liked items per album that are still to be downloaded.
        String rawQuery = "SELECT * , count(*) as audio_count FROM "
                + DownloadItem.TO_BE_DOWNLOAD_TABLE + " where "
                + DownloadItem.COLUMN_LIKE + "=1 "
                + " group by " + DownloadItem.COLUMN_ALBUM_ID + " limit " + pageSize;

        Cursor cursor = getDatabase().rawQuery(rawQuery, null);
        Log.d("DownSqlUtilTAG",
                "getAllLikedToBeDownloadSuccessItemsGroupBySpecialId");
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    try {
                        BeanNews item = toBeanNews(cursor);
                        resultItem.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (++count >= pageSize) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;

    }

    /**
     * 获取所有待下载的项
     * @return
     */
    public synchronized List<DownloadItem> getToBeDownloadItems() {
        // At most 100 waiting rows per call, so a longer queue needs further calls after processed
        // items are deleted.
        int pageSize = 100;
        List<DownloadItem> resultItem = new ArrayList<DownloadItem>();
        String rawQuery = "SELECT * FROM " + DownloadItem.TO_BE_DOWNLOAD_TABLE + " limit " + pageSize;
        Cursor cursor = getDatabase().rawQuery(rawQuery, null);
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    try {
                        DownloadItem item = toDownloadItem(cursor);
                        item.rowId = cursor.getInt(cursor.getColumnIndex(DownloadItem.COLUMN_ID));
                        resultItem.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (++count >= pageSize) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return resultItem;
    }

    /**
     * 获取最近一次下载时间
     * @return
     */
    public synchronized String getLastDownloadTime() {
        // Considers downloaded rows that are not liked and whose tag_type is not 0.
        String selection = DownloadItem.COLUMN_LIKE + "!=?" + " and "
                + DownloadItem.COLUMN_TAG_TYPE + "!=?";
        String[] selectionArgs = { 1 + "", 0 + "" };
        // time is a text column, so desc sorts by string comparison; the first row is the latest
        // only when the stored time format sorts chronologically as text.
        String sortOrder = DownloadItem.COLUMN_TIME + " desc";
        Cursor cursor = getDatabase().query(DownloadItem.DOWNLOAD_SUCCESS_TABLE, null,
                selection, selectionArgs, null, null, sortOrder);
        try {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(DownloadItem.COLUMN_TIME));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();

        }
        // No matching row gives "" rather than null.
        return "";
    }

    /**
     * Not synchronized itself; it goes through getLastDownloadTime, which is. It returns true when
     * DateUtils.isToday rejects the last time, and the hour is computed only for the log.
     */
    public boolean isDownloadDue() {
        String lastTime = getLastDownloadTime();
        Log.d("DownSqlUtilTAG", "last download time = " + lastTime);
        Log.d("DownSqlUtilTAG",
                "last download hour = " + DateUtils.getHourOfDay(lastTime));
        boolean result = !DateUtils.isToday(lastTime);
        return result;
    }
}
