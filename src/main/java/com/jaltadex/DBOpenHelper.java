/*
 * Creates and versions the SQLite file "operation.db", which holds one table, tb_operation, of
 * recorded user events. The Android helper calls onCreate the first time the file is opened, and
 * onUpgrade when the stored schema version is lower than version. Both methods end with the same
 * create statement, so an upgrade drops every stored row instead of migrating it.
 */
package com.jaltadex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper{
	private static final String TAG = "DBOpenHelperTAG";
	/**
	 * Raising this number makes the next open run onUpgrade, which drops the table and any rows
	 * not yet uploaded.
	 */
	private static final int version = 2;
	private static final String name = "operation.db";
	public DBOpenHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite fills _id, and callers later delete single rows by that value.
		String sql = "create table tb_operation (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"pName integer," +
				"pBeginTime varchar(100)," +
				"pEndTime varchar(100)," +
				"musicName varchar(200)," +
				"musicId integer," +
				"musicPro BIGINT," +
				"session varchar(100)," +
				"actionId integer,"+
				"contentId varchar(100)," +
				"netWork varchar(20)," +
				"actionTime varchar(100)," +
				"finshTime varchar(100)," +
				"articleId integer," +
				"searchId varchar(50)," +
				"searchKey varchar(50)" +
				")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG,"onUpgrade");
		// Dropping first keeps the create statement below from failing because the table already
		// exists.
		db.execSQL("DROP TABLE IF EXISTS tb_operation");
		// This must stay identical to the statement in onCreate, or fresh and upgraded installs
		// would end up with different columns.
		String sql = "create table tb_operation (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"pName integer," +
				"pBeginTime varchar(100)," +
				"pEndTime varchar(100)," +
				"musicName varchar(200)," +
				"musicId integer," +
				"musicPro BIGINT," +
				"session varchar(100)," +
				"actionId integer,"+
				"contentId varchar(100)," +
				"netWork varchar(20)," +
				"actionTime varchar(100)," +
				"finshTime varchar(100)," +
				"articleId integer," +
				"searchId varchar(50)," +
				"searchKey varchar(50)" +
				")";
		db.execSQL(sql);
	}

}
