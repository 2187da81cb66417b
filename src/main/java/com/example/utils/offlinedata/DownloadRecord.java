/*
 * Names the record table and its columns and carries one row, filled by getDownloadRecords and
 * written through saveDownloadRecord.
 */
package com.example.utils.offlinedata;

public class DownloadRecord {
	
	public static String ID_KEY = "id";
	public static String NEWS_ID_KEY = "K_NEWSID";
	public static String URL_KEY = "K_URL";
	public static String STATE_KEY = "K_STATE";
	public static String DOWN_RECORD_TABLE = "K_DOWN_RECORD"; 
	public static String TITLE_KEY = "K_TITLE";
	public int id;
	public int newsId;
	public String url;
	public int state;
	public String title;

}
