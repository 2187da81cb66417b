/*
 * Singleton wrapper around one SQLite file under dbDirPath that holds article, tag and relation
 * tables. createTables builds the schema, and saveNews, deleteNews and the search and get methods
 * read or write through getDatabase, which finds or creates the file on first use and opens the
 * shared database field. Most read and write methods close that shared handle when they finish, so
 * each later call reopens it. The article searches also prepend one randomly chosen row to their
 * results, so the first element repeats an entry further down the list.
 */
package com.example.utils.offlinedata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.beans.ArticleTag;
import com.beans.BeanBrief;
import com.beans.BeanNews;
import com.smart.utils.SLog;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 封装文章，标签数据库处理
 */
public class OfflineDataStore {

	/**
	 * Eagerly created single instance; the constructor is private, so getInstance is the only way
	 * to reach the shared database field and query state.
	 */
	private static final OfflineDataStore instance = new OfflineDataStore();

	public static OfflineDataStore getInstance() {
		return instance;
	}
	//数据库存储路径
	public static final String dbDirPath = DownloadStorageUtils.FILE_ROOT+"db"+"/";
	//具体的数据库文件
	private File dbFile = null;
	//SQL 操作者
	private SQLiteDatabase database;
	public static int pickMode = 1;
	// 表
	private static String tagQuerySql = "select * from car_config_tag  where group_id=?";
	

	/**
	 * 异常信息：打印异常 true
	 */
	boolean printErrors = true;
	private boolean querying = false;

	/**
	 * 构造方法
	 */
	private OfflineDataStore() {
	}

	String titleLikeClause = " title like  '%?%' or ";
	String articleQueryPrefix = "select * from  car_article where 1=1 And (  ";

	/**
	 * Ids already accepted by getArticlesByTid during its current call; cleared at the start of
	 * each call and used to drop repeated newsId values.
	 */
	ArrayList<Integer> shownIds = new ArrayList<Integer>();

	/**
	 * 重复数据检查已停用，总是返回 false
	 * 
	 * @param db
	 * @param newsId
	 * @return
	 */
	private boolean isDuplicate(SQLiteDatabase db, int newsId) {
		// Returns false for every input, so saveNews always takes its insert branch and never
		// updates.
		return false;
	}

	/**
	 * 获取指定范围的随机数
	 * 
	 * @param length
	 * @return
	 */
	public int randomIndex(int length) {
		// Draws from 0..length-1 but folds the top value onto 1 when length exceeds 2: for length
		// 6 a draw of 5 becomes 1, giving 0 to 4 with 1 twice as likely. A length of zero or less
		// skips the draw and yields 0, and lengths 1 and 2 return the raw draw.
		int randomInt = 0;
		int random = 0;
		try {
			Random randomIndex = new Random();
			if (length > 0) {
				random = randomIndex.nextInt(length);
			}
			if (length > 2 && random == length - 1) {
				randomInt = 1;
			} else {
				randomInt = random;
			}
		} catch (Exception e) {
			// Fallback result is 0, or 1 when length is 2.
			randomInt = 0;
			e.printStackTrace();

			if (length == 2) {
				randomInt = 1;
			}
		}
		return randomInt;
	}


	/**
	 * 按标题模糊查询文章
	 * 
	 * @param critList
	 *            意味着查询条件
	 * @param artType
	 * @return
	 */
	public List<BeanNews> searchArticles(List<String> critList, String artType) {
		beginQuery();
		List<BeanNews> newsList = new ArrayList<BeanNews>();
		Cursor cursor = null;
		try {
			// One bound argument per criterion, each wrapped in % so SQLite's LIKE matches the
			// term anywhere in the title.
			String[] selectionArgs = new String[critList.size()];
			String lastQuery = "";
			// Builds an OR chain of placeholders: three criteria give "title like ? or title like
			// ? or title like ?", and one gives just "title like ?". An empty list leaves the
			// WHERE clause empty, rawQuery throws, and the catch returns an empty list.
			for (int index = 0; index < selectionArgs.length; index++) {
				selectionArgs[index] = "%" + critList.get(index) + "%";
				if (index != 0 && index != selectionArgs.length - 1) {
					lastQuery += " or " + "title like ?";
				} else if (index == 0) {
					lastQuery += "title like ?";
				} else if(index == selectionArgs.length-1){
					lastQuery +=" or title like ?";
				}
			}

			// At most 10 rows are read; the pick prepended below can make the returned list 11
			// long.
			String sqlQuery = "SELECT * FROM car_article where "
					+ lastQuery + " limit " + "10";
			SLog.printRed("all--finish---->" + sqlQuery);
			cursor = getDatabase()
					.rawQuery(sqlQuery, selectionArgs);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					BeanNews bean = new BeanNews();
					// Columns are read by name; bean.id here is the table's autoincrement id, not
					// newsId.
					bean.title = cursor.getString(cursor.getColumnIndex("title"));
					bean.url = cursor.getString(cursor.getColumnIndex("title_url"));
					bean.id = cursor.getInt(cursor.getColumnIndex("id"));
					bean.points=cursor.getInt(cursor.getColumnIndex("points"));
					newsList.add(bean);
				}
			}

		} catch (Exception e) {
			if (printErrors) {
				e.printStackTrace();
			}
		}

		if (cursor != null) {
			cursor.close();
		}
		// Closes the shared handle before returning, so the next database call reopens it.
		closeDatabase();
		if (!newsList.isEmpty()) {
			// Copies one row to the front: with 4 rows, randomIndex(3) yields 0 or 1 and that bean
			// is inserted at index 0, giving 5 entries. A single row gives randomIndex(0) = 0, so
			// that row appears twice.
			BeanNews pickedBean = newsList.get(randomIndex( newsList
					.size()-1));
			if (pickedBean != null) {
				newsList.add(0, pickedBean);
			}
		}
		
		
		return newsList;
	}
	
	/**
	 * 设置第一条为音乐
	 */
	public List<BeanNews> markFirstAsMusic(List<BeanNews> newsList,boolean promotMusic){
		// Returns a new empty list in every case; the only effect is setting isMusic on the first
		// element of the given list when promotMusic is true and the list is not empty.
		List<BeanNews> musicList = new ArrayList<BeanNews>();
		if((promotMusic ) && !newsList.isEmpty()){
			//标记第一条为音乐
			 BeanNews bean = newsList.get(0);
			 bean.isMusic = true;
		}
		return  musicList;
	}


	/**
	 * 开始搜索
	 */
	public void beginQuery() {
		// Only sets the querying flag; endQuery clears it, and of the methods here only
		// getArticlesByTid calls both.
		querying = true;
	}


	/**
	 * 保存新闻
	 * 
	 * @param bean
	 */
	public synchronized void saveNews(BeanNews bean) {
		// Synchronized on the store. It writes one car_article row per entry of tIdList, each
		// sharing the bean's id, url, title, tagType and points but carrying its own tag_ids
		// value. A bean with a null or empty tIdList writes nothing, and an insert failure shows
		// only as a logged -1 result.
		try {
			Log.d("SDcardSmartUtilTAG", "saveCellNews");
			SQLiteDatabase db = getDatabase();
			Log.d("SDcardSmartUtilTAG", "bean = " + bean.toString());
			Log.d("SDcardSmartUtilTAG", "tidLength = "+ (bean.tIdList == null ? 0 : bean.tIdList.length));
			if (bean.tIdList != null && bean.tIdList.length > 0) {
				for (int index = 0; index < bean.tIdList.length; index++) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("newsId", bean.id);
					// Empty values and the literal text null are stored as empty text.
					contentValues.put("title_url", nullToEmpty(bean.url));
					contentValues.put("title", nullToEmpty(bean.title));
					contentValues.put("tagType", bean.tagType);
					contentValues.put("tag_ids", bean.tIdList[index]);
					contentValues.put("points", bean.points);
					Log.d("SDcardSmartUtilTAG", "bean.tagType = "+bean.tagType);
					Log.d("SDcardSmartUtilTAG", "bean.title = "+nullToEmpty(bean.title));
					if (isDuplicate(db, bean.id)) {
						Log.d("SDcardSmartUtilTAG", "saveCellNews insert duplicate data, update it");
						db.update("car_article", contentValues, "newsId=?", new String[]{bean.id + ""});
						// Leaves after the first update and skips the remaining tag ids; finally
						// still closes the handle.
						return;
					} else {
						long result = db.insert("car_article", null,contentValues);
						if (printErrors) {
							if (result != -1) {
								Log.d("SDcardSmartUtilTAG", "saveCellNews success－－" + "car_article" + result);
							} else {
								Log.d("SDcardSmartUtilTAG", "saveCellNews fail－" + "car_article" + result);
							}
						}
					}
				}
			}
		} catch (Exception e1) {
			if (printErrors) {
				e1.printStackTrace();
			}
		} finally {
			closeDatabase();
		}
	}

	/**
	 * Uses the database field directly rather than getDatabase, so the caller must have opened it
	 * first; any SQL error is printed and swallowed.
	 */
	void execSql(String sql) {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			if (printErrors) {
				e.printStackTrace();
			}
		}
	}

	String nullToEmpty(String str) {
		// null, empty and the four-letter text null all become empty; anything else is returned
		// unchanged.
		str = TextUtils.isEmpty(str) ? "" : str;
		str = "null".equals(str) ? "" : str;
		return str;
	}

	/**
	 * 根据标签ID获取已下载的文章
	 * 
	 * @param tagType
	 * @return 文章列表
	 */
	public synchronized List<BeanNews> getArticlesByTid(int tagType) {
		// Returns downloaded articles tagged tagType. Rows from car_article are kept only when the
		// file for their url exists and their newsId was not seen earlier in this call. The list
		// is capped at 15, and then one of its early entries is copied to the front.
		beginQuery();
		shownIds.clear();
		List<BeanNews> allDownloadedBeans = new ArrayList<BeanNews>();
		int selectedIndex = 0;
		String sqlQuery = "";
		//single tid
		if (!TextUtils.isEmpty("tag_ids = ?")) {
			sqlQuery = "SELECT * FROM car_article where " + "tag_ids = ?";
		} else {
			sqlQuery = "SELECT * FROMcar_article";
		}
		Log.d("SDcardSmartUtilTAG", "all--finish---->" + sqlQuery + "  limit 1000");
		getDatabase();
		if (database != null) {
			// The read runs inside a transaction that finally always marks successful and ends
			// before closing.
			database.beginTransaction();
		}
		Cursor cursor = null;
		try {
			// tagType is bound as text for the single placeholder, and at most 1000 rows are
			// scanned.
			cursor = database.rawQuery(sqlQuery + "  limit " + "1000",
					new String[] { tagType + "" });
			if (cursor != null) {
				Log.d("SDcardSmartUtilTAG", "getArticleBySingleTid count :"+ cursor.getCount());
				while (cursor.moveToNext()) {
					BeanNews bean = new BeanNews();
					bean.title = cursor.getString(cursor.getColumnIndex("title"));
					bean.id = cursor.getInt(cursor.getColumnIndex("newsId"));
					bean.tagType = cursor.getInt(cursor.getColumnIndex("tagType"));
					bean.url = cursor.getString(cursor.getColumnIndex("title_url"));
					bean.points=cursor.getInt(cursor.getColumnIndex("points"));

					// Keeps only rows whose file is present in download storage and drops repeated
					// newsIds, keeping the first occurrence.
					if (DownloadStorageUtils.hasExistFile(bean.url) && !shownIds.contains(bean.id)) {
						shownIds.add(bean.id);
						allDownloadedBeans.add(bean);
					}
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} finally {
			if (database != null) {
				database.setTransactionSuccessful();
				database.endTransaction();
			}
			closeDatabase();
		}
		if (!allDownloadedBeans.isEmpty()) {
			// A list of more than 15 entries is cut to its first 15.
			if (allDownloadedBeans.size() > 15) {
				// subList returns a view backed by the original list, and the later add(0, ...)
				// inserts through that view.
				allDownloadedBeans = allDownloadedBeans.subList(0, 15);
			}
			// Called with false, so this leaves the list unchanged.
			markFirstAsMusic(allDownloadedBeans,false);
			// Chooses which index to copy to the front. Lists of 4 or 5 entries use
			// randomIndex(3), which gives 0 or 1, while lists of 2, 3 or 6 to 15 entries use
			// randomIndex(6), which gives 0 to 4. A single entry keeps index 0.
			if (allDownloadedBeans.size() >= 2) {
				if (allDownloadedBeans.size() > 3 && allDownloadedBeans.size() < 6) {
					selectedIndex = randomIndex(3);
				} else {
					selectedIndex = randomIndex(6);
				}
			}
			BeanNews pickedBean = null;
			// Guards the randomIndex(6) case on short lists: with 3 entries, a draw of 3 or 4
			// fails this test and nothing is prepended.
			if (selectedIndex < allDownloadedBeans.size()) {
				pickedBean = allDownloadedBeans.get(selectedIndex);
			}
			if (pickedBean != null) {
				allDownloadedBeans.add(0, pickedBean);
			}
		}
		// Clears the querying flag set at the start.
		endQuery();
		return allDownloadedBeans;
	}

	/**
	 * 搜索结束
	 */
	public void endQuery() {
		querying = false;
	}
	/**
	 * 根据名字
	 * 
	 * @return
	 */
	public List<BeanBrief> searchTags(String tagName) {
		// Finds config tags whose title contains tagName; errors are printed and whatever was
		// collected so far is returned.
		beginQuery();
		List<BeanBrief> briefs = new ArrayList<BeanBrief>();
		Cursor cursor = null;
		try {
			String sqlQuery = "SELECT * FROM car_config_tag where title like ?";
			cursor = getDatabase()
					.rawQuery(sqlQuery, new String[]{"%" + tagName+ "%"});
			if (cursor != null) {
				while (cursor.moveToNext()) {
					BeanBrief bean = new BeanBrief();
					bean.title = cursor.getString(cursor.getColumnIndex("title"));
					bean.id = cursor.getInt(cursor.getColumnIndex("id"));
					bean.hasBriefing = cursor.getInt(cursor.getColumnIndex("has_briefing"));
					bean.gId = cursor.getInt(cursor.getColumnIndex("group_id"));
					// The check runs before each add, so at most 11 briefs are returned: once 11
					// are held, the next row sees size 11 and stops.
					if (briefs.size() >10) {
						break;
					}
					briefs.add(bean);
					
				}
			}
		} catch (Exception e) {
			if (printErrors) {
				e.printStackTrace();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		closeDatabase();
		return briefs;
	}

	/**
	 * 取得操作句柄
	 * @return SQLiteDatabase object
	 */
	public SQLiteDatabase getDatabase() {
		// Reuses the database field while it is open; otherwise it resolves the file through
		// prepareDbFile on first use and opens it read-write. Because closeDatabase nulls the
		// field, each reopen creates a new handle. Any failure is printed and null is returned.
		SQLiteDatabase qSQLiteDatabase = null;
		try {
			if (database != null && database.isOpen()) {
				qSQLiteDatabase = database;
			} else {
				if (dbFile == null) {
					prepareDbFile();
				}
				Log.d("SDcardSmartUtilTAG", "open " + dbFile.getAbsolutePath());
				// prepareDbFile may already have opened a freshly created file into the field, and
				// this check keeps that handle instead of opening a second one.
				if (database == null) {
					database = SQLiteDatabase.openDatabase(dbFile.getPath(),null, SQLiteDatabase.OPEN_READWRITE);
				}
				qSQLiteDatabase = database;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qSQLiteDatabase;
	}

	/**
	 * 删除新闻
	 * 
	 * @param id
	 */
	public void deleteNews(String id) {

		try {
			// A null or empty id deletes nothing; finally still runs closeDatabase.
			if (TextUtils.isEmpty(id)) {
				return;
			}
			getDatabase();
			// Matches on newsId, so every row saved for that article, one per tag id, is removed.
			database.delete("car_article", "newsId=?", new String[] { id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	/**
	 * 关闭数据库
	 */
	void closeDatabase() {

		try {
			// Setting the field to null is what makes the next getDatabase open a new handle.
			if (database != null) {
				database.close();
				database = null;
			}
		} catch (Exception e) {
			if (printErrors) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 确保数据库文件存在
	 */
	public void prepareDbFile() {
		// Points dbFile at article.db inside dbDirPath, creating the directory (one level, via
		// mkdir) and an empty file when needed. Only when the file was missing does it also open
		// that file into the database field through openOrCreateDatabase; an existing file is left
		// unopened.
		File dbDir = new File(dbDirPath);
		dbFile = new File(dbDirPath + "article" + ".db");
		if (!dbDir.exists()) {
			dbDir.mkdir();
		}
		if (!dbFile.exists()) {
			try {
				dbFile.createNewFile();
			} catch (IOException e) {
				if (printErrors) {
					e.printStackTrace();
				}
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		}
	}

	/**
	 * 清理数据库文件
	 */
	public void clearDbFiles() {
		try {
			// Deletes every file directly inside the db directory, including article.db, without
			// closing the database field.
			File dbDir = new File(dbDirPath);
			dbFile = new File(dbDirPath + "article" + ".db");
			if (!dbDir.exists()) {
				dbDir.mkdir();
			}
			if (dbDir.isDirectory()) {
				File[] sub = dbDir.listFiles();	
				for (File file : sub) {
					Log.d("SDcardSmartUtilTAG", "delte" + file.getAbsolutePath());
					if(file!=null){
						file.delete();	
					}
				}
			}
		} catch (Exception e) {
			if (printErrors) {
				e.printStackTrace();
			}
		}
	}

	/**
	 *         创建表
	 */
	public void createTables() {
		try {
			// prepareDbFile may open the handle itself, so the handle is closed and then reopened
			// read-write so that work starts from one known handle.
			prepareDbFile();
			closeDatabase();
			database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
					SQLiteDatabase.OPEN_READWRITE);

		
			// car_article holds one row per article-and-tag pair written by saveNews; newsId and
			// tag_ids carry the article and the tag, while id is an autoincrement key.
			String sql = "CREATE TABLE IF NOT EXISTS "	+ "car_article" + "("+ "id"	+ " INTEGER PRIMARY KEY AUTOINCREMENT ,"+ 

					/**
					 * 下载地址
					 */
					"down_url" + " text ," 
					/**
					 * 标题
					 */
					+ "title" + " text ," 
					+ "points" + " integer ," 
					/**
					 * id
					 */
					+ "newsId" + " integer ,"
					
					+ "SINGLE_Tid" + " integer ,"

					+ "content" + " text ,"
					/**
					 * 上传用户
					 */
					+ "upload_user" + " text ,"
					+ "file_size" + " text ,"
					+ "file_type" + " text ,"
					+ "flag" + " integer ,"
					+ "b_id" + " integer ,"
					+ "tagType" + " integer ,"
					+ "sound_source" + " text ,"

					+ "source" + " text ,"

					+ "tag_ids" + " integer ,"

					+ "title_url" + " text );";
			String sql1 = "CREATE TABLE IF NOT EXISTS "
					+ "car_config_tag"
					+ "("
					+ "id" + " INTEGER PRIMARY KEY ," +

					"title" + " text ," +

					"type" + " integer ,"
					
					+"p_id" + " integer ,"

					+ "pic" + " text ,"

					+ "msg" + " text ,"

					+ "has_briefing" + " integer ,"

					+ "group_id" + " integer ,"

					+ "file_size" + " text ,"

					+ "file_type" + " text );";

			String sql2 = "CREATE TABLE IF NOT EXISTS "
					+ "car_relation_user_tag"
					+ "("
					+ "id"
					+ " INTEGER PRIMARY KEY ,"
					+

					"u_id" + " integer ,"
					+ "p_id"+" integer ,"


					+ "t_id" + " integer ," +

					"point" + " integer ," +

					"flag" + " integer ," +

					"cment" + " text );";
			String weatherSQL = "CREATE TABLE IF NOT EXISTS "
					+ "car_weather"
					+ "("
					+ "id"
					+ " INTEGER PRIMARY KEY ,"
					+
							"url"
					+ " text ,"

					+ "file_size" + " text ,"

					+ "file_type" + " text ,"

					+ "time" + " text ,"

					+ "title" + " text ," +

					"weather_time" + " text );";

			// Unlike the other four statements, this one has no IF NOT EXISTS, so it fails on a
			// database that already has car_relation_art_tag; execSql prints that error and the
			// other tables are unaffected.
			String artTagSql = "CREATE TABLE "
					+ "car_relation_art_tag"+ "("
					
					+ "id"+ " INTEGER PRIMARY KEY AUTOINCREMENT," 
					+ "a_id"+ " Integer ,"
					+ "t_id"+ " Integer );";

			// Each statement runs in its own execSql call, so one failing statement does not stop
			// the ones after it.
			execSql(sql);
			execSql(sql1);
			execSql(sql2);
			execSql(weatherSQL);
			execSql(artTagSql);

		} catch (Exception e) {
			if (printErrors) {
				e.printStackTrace();
			System.err.println("----创建表失败－－》");
			}
		} finally {
			// Leaves the handle closed; later calls reopen it through getDatabase.
			closeDatabase();
		}
	}

	/**
	 * 获取用户喜好标签
	 * @return	list of visited tags
	 */
	public List<BeanBrief> getUserTags() {
		// Reads every row of car_relation_user_tag into briefs with id, point and flag set; unlike
		// the search methods it has no try/catch, so database errors reach the caller.
		List<BeanBrief> briefList = new ArrayList<BeanBrief>();
		Cursor cursor = getDatabase().rawQuery("SELECT * FROM car_relation_user_tag", 
				null);
		if(cursor!=null){
			while (cursor.moveToNext()) {
				BeanBrief brief = new BeanBrief();
				brief.id = cursor.getInt(cursor.getColumnIndex("id"));
				brief.point = cursor.getInt(cursor.getColumnIndex("point"));
				brief.flag = cursor.getInt(cursor.getColumnIndex("flag"));
				briefList.add(brief);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
		closeDatabase();
		return briefList;
	}
	
	/**
	 * 获取配置标签
	 * @return	list of configured tags
	 */
	public List<BeanBrief> getConfigTags() {
		// Reads all config tags with id, has_briefing, title and pic, with no row limit and no
		// try/catch.
		List<BeanBrief> briefList = new ArrayList<BeanBrief>();
		Cursor cursor = getDatabase().rawQuery("SELECT * FROM car_config_tag", 
				null);
		if(cursor!=null){
			while (cursor.moveToNext()) {
				BeanBrief brief = new BeanBrief();
				brief.id = cursor.getInt(cursor.getColumnIndex("id"));
				brief.hasBriefing = cursor.getInt(cursor.getColumnIndex("has_briefing"));
				brief.title = cursor.getString(cursor.getColumnIndex("title"));
				brief.pic = cursor.getString(cursor.getColumnIndex("pic"));
				briefList.add(brief);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
		closeDatabase();
		return briefList;
	}
	
	
	/**
	 * 获取文章数据
	 * @return	list of all loaded news
	 */
	public List<BeanNews> getAllArticles() {
		// Loads every article row without a filter; bean.id comes from the id column rather than
		// newsId, and the tag fields are not read.
		List<BeanNews> articleBeans = new ArrayList<BeanNews>();
		Cursor cursor = getDatabase().rawQuery("SELECT * FROM car_article", 
				null);
		if(cursor!=null){
			while (cursor.moveToNext()) {
				BeanNews bean = new BeanNews();
				bean.title = cursor.getString(cursor.getColumnIndex("title"));
				bean.id = cursor.getInt(cursor.getColumnIndex("id"));
				bean.url = cursor.getString(cursor.getColumnIndex("title_url"));
				bean.points=cursor.getInt(cursor.getColumnIndex("points"));
				articleBeans.add(bean);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
		closeDatabase();
		return articleBeans;
	}

	/**
	 * 获取文章与标签的关联数据
	 * @return
	 */
	public List<ArticleTag> getArticleTags() {
		// Maps each car_relation_art_tag row into an ArticleTag, with t_id stored in id and a_id
		// in gId.
		beginQuery();
		List<ArticleTag> articleTags = new ArrayList<ArticleTag>();
		Cursor cursor = getDatabase().rawQuery("SELECT * FROM car_relation_art_tag", null);
		
		if(cursor!=null){
			while (cursor.moveToNext()) {
				ArticleTag tag = new ArticleTag();		
				tag.id = cursor.getInt(cursor.getColumnIndex("t_id"));
				tag.gId = cursor.getInt(cursor.getColumnIndex("a_id"));
				articleTags.add(tag);
			}
		}
		
		
		if(cursor!=null){
			cursor.close();
		}
		closeDatabase();
		return articleTags;
	}
	
	/**
	 *  确保数据库打开
	 */
	public void ensureOpen() {
		// Opens or reuses the handle and discards the result; the next method that closes the
		// database undoes this.
		getDatabase();
	}
}
