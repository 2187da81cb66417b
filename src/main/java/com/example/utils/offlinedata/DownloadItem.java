package com.example.utils.offlinedata;

public class DownloadItem {
	/**
	 * Autoincrement key of both item tables; its value reaches an object only through rowId.
	 */
	public static String COLUMN_ID = "id";
	public static String COLUMN_TITLE = "title";
	public static String COLUMN_URL = "url";
	public static String COLUMN_REMOTE_URL = "remote_url";
	public static String COLUMN_TIME = "time";
	public static String COLUMN_SIZE = "size";
	public static String COLUMN_POINT = "point";
	/**
	 * 1 marks a liked item; queries test like = 1 and like != 1, so any other value counts as not
	 * liked.
	 */
	public static String COLUMN_LIKE = "like";
	public static String COLUMN_LIKE_COUNT = "like_count";
	public static String COLUMN_TAG_TYPE = "tag_type";
	public static String COLUMN_ITEM_ID = "item_id";
	public static String COLUMN_SHOW_WORD = "show_word";
	public static String COLUMN_AUTHOR = "author";
	public static String COLUMN_SMALL_PIC = "small_pic";
	public static String COLUMN_ALBUM_ID = "album_id";
	public static String COLUMN_ALBUM_TITLE = "album_title";
	public static String COLUMN_ALBUM_SMALL_PIC = "album_small_pic";
	public static String COLUMN_ALBUM_SIZE = "album_size";
	public static String COLUMN_ALBUM_TYPE = "album_type";
	public static String COLUMN_ALBUM_NAME = "album_name";
	public static String COLUMN_ALBUM_CONTENT  = "album_content";
	public static String COLUMN_ALBUM_COVER_PIC  = "album_cover_pic";
	
	public static String DOWNLOAD_SUCCESS_TABLE = "download_success_tbl";
	public static String TO_BE_DOWNLOAD_TABLE = "to_be_download_tbl";


	public String title = "";
	public String localUrl="";
	public String remoteUrl="";
	public String time = "";
	public int size = 0;
	public int points  = 0;
	public int like  = 0;
	public int likeCount  = 0;
	public int tagType  = 0;
	public int itemId  = 0;
	/**
	 * artist, showWord and albumType have no initializer, unlike the other fields, so they start
	 * as null or 0.
	 */
	public String artist;
	public String showWord;
	public int albumId = 0;
	public String albumTitle = "";
	public String albumSmallPic = "";
	public int albumSize = 0;
	public int albumType;
	public String albumName = "";
	public String albumContent = "";
	public String albumCoverPic = "";

	/**
	 * When null or empty, toContentValues stores albumSmallPic in its column instead.
	 */
	public String smallPic = "";

	/**
	 * Key of a waiting-table row, filled by getToBeDownloadItems and used by
	 * deleteToBeDownloadItem; inserts never write it.
	 */
	public int rowId = 0;

}
