/*
 * Gives process-wide access to the tb_operation table. On its first call, getInstance builds the
 * single instance and opens a writable database through DBOpenHelper; later calls reuse that
 * instance whatever context they pass. add, update and delete run parameterised SQL only while the
 * database is open, and quietly do nothing otherwise. getCount and queryAll let callers read the
 * table in pages. The upload services combine them as queryAll(0, getCount()) to fetch every row,
 * then delete each sent row by its _id.
 */
package com.jaltadex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RecordOperation {
	private DBOpenHelper mDBOpenHelper;
	private SQLiteDatabase mSQLiteDatabase;
	private static RecordOperation sRecordOperation = null;
	
	private RecordOperation(Context context) {
		// Passing the application context means the helper held by the static instance refers to
		// the application, not to whichever component called first.
		mDBOpenHelper = new DBOpenHelper(context.getApplicationContext());
		mSQLiteDatabase = mDBOpenHelper.getWritableDatabase();
	}
	
	/**
	 * Synchronized so that two threads calling at the same moment cannot each build an instance
	 * and open the database twice.
	 */
	public static synchronized RecordOperation getInstance(Context context){
		if(sRecordOperation == null){
			sRecordOperation = new RecordOperation(context);
		}
		return sRecordOperation;
	}
	/**
	 * 添加数据
	 */
	public void add(TB_operation tbOperation) {
		// Binds the 15 values in column order and leaves _id to SQLite, so whatever id tbOperation
		// carries is ignored on insert.
		if(mSQLiteDatabase.isOpen()){
			mSQLiteDatabase
					.execSQL(
							" insert into tb_operation (pName,pBeginTime,pEndTime,musicName,musicId,musicPro,session," +
									"actionId,contentId,netWork,actionTime,finshTime,articleId,searchId,searchKey)" +
									" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { tbOperation.getpName(),tbOperation.getpBeginTime(),tbOperation.getpEndTime(),
									tbOperation.getMusicName(),tbOperation.getMusicId(),tbOperation.getMusicPro(),tbOperation.getSession(),
									tbOperation.getActionId(),tbOperation.getContentId(),tbOperation.getNetWork(),tbOperation.getActionTime(),
									tbOperation.getFinshTime(),tbOperation.getArticleId(),tbOperation.getSearchId(),tbOperation.getSearchKey()});
		}
	}
	/**
	 * 根据id更新指定数据
	 */
	public void update(TB_operation tbOperation) {
		// Binds the same 15 values as add, followed by getId() for the where clause. An id that
		// matches no row changes nothing.
		if(mSQLiteDatabase.isOpen()){
			mSQLiteDatabase
					.execSQL(
							"update tb_operation set pName=?,pBeginTime=?,pEndTime=?,musicName=?,musicId=?,musicPro=?,session=?," +
									"actionId=?,contentId=?,netWork=?,actionTime=?,finshTime=?,articleId=?,searchId=?,searchKey=?" +
									" where _id=?",
							new Object[] { tbOperation.getpName(),tbOperation.getpBeginTime(),tbOperation.getpEndTime(),
									tbOperation.getMusicName(),tbOperation.getMusicId(),tbOperation.getMusicPro(),tbOperation.getSession(),
									tbOperation.getActionId(),tbOperation.getContentId(),tbOperation.getNetWork(),tbOperation.getActionTime(),
									tbOperation.getFinshTime(),tbOperation.getArticleId(),tbOperation.getSearchId(),tbOperation.getSearchKey()
									,tbOperation.getId() });
		}
	}
	/**
	 * 根据keyId删除指定数据
	 * @param keyId
	 */
	public void delete(int keyId) {
		// Deleting an id that is not in the table removes nothing and raises no error.
		if(mSQLiteDatabase.isOpen()){
			mSQLiteDatabase.execSQL("delete from tb_operation where _id=?",
					new Integer[] { keyId });
		}
	}

	public void deleteAll() {
		if(mSQLiteDatabase.isOpen()){
			// A null where clause deletes every row in the table.
			mSQLiteDatabase.delete("tb_operation", null, null);
		}
	}
	public int getCount(){
		// count(_id) always yields exactly one row, so the loop returns on its first step. The
		// final return 0 covers a cursor with no rows.
		Cursor cursor = mSQLiteDatabase.rawQuery("select count(_id) from tb_operation",null);
		try {
			while (cursor.moveToNext()){
				return cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}
	
	/**
	 * 取出所有数据
	 */
	public List<TB_operation> queryAll(int offset,int maxResult) {
		List<TB_operation> tbreports = new ArrayList<TB_operation>();
		if (mSQLiteDatabase.isOpen()) {
			// SQLite reads "limit ?,?" as offset, then row count. For example, offset 0 with
			// maxResult 5 returns at most the first five rows, and maxResult 0 returns none.
			Cursor cursor = mSQLiteDatabase.rawQuery("select * from tb_operation limit ?,?", new String[]{String.valueOf(offset), String.valueOf(maxResult)});
			try {
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						// Columns are looked up by name. The arguments follow the same order
						// RecordOperationMain uses when it builds a TB_operation.
						tbreports.add(new TB_operation(cursor.getInt(cursor.getColumnIndex("_id")),
								cursor.getInt(cursor.getColumnIndex("pName")),
								cursor.getString(cursor.getColumnIndex("pBeginTime")),
								cursor.getString(cursor.getColumnIndex("pEndTime")),
								cursor.getString(cursor.getColumnIndex("musicName")),
								cursor.getInt(cursor.getColumnIndex("musicId")),
								cursor.getLong(cursor.getColumnIndex("musicPro")),
								cursor.getString(cursor.getColumnIndex("session")),
								cursor.getInt(cursor.getColumnIndex("actionId")),
								cursor.getString(cursor.getColumnIndex("contentId")),
								cursor.getString(cursor.getColumnIndex("netWork")),
								cursor.getString(cursor.getColumnIndex("actionTime")),
								cursor.getString(cursor.getColumnIndex("finshTime")),
								cursor.getInt(cursor.getColumnIndex("articleId")),
								cursor.getString(cursor.getColumnIndex("searchId")),
								cursor.getString(cursor.getColumnIndex("searchKey"))));
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			// When the database is closed, callers get null, not an empty list.
			tbreports = null;
		}
		return tbreports;
	}
}
