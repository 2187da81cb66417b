/*
 * Gives each user action a fixed integer code, declared as plain int constants rather than an
 * enum. Code that records or compares actions can then use the number directly. Each constant has
 * a distinct value from 0 to 42.
 */
package com.jaltadex;

public class OperationId{

	/**
	 * Plain ints can go into an integer field and be compared with == without any conversion,
	 * unlike enum values.
	 */
	public final static int UNKOWN = 0 ;
	public final static int START = 1 ;
	public final static int CHOOSE_VOICE = 2 ;
	public final static int CAREER = 3 ;
	public final static int HOBBY = 4 ;
	public final static int NEW_WIZARD = 5 ;
	public final static int SPEECH = 6 ;
	public final static int KEY_WORD = 7 ;
	public final static int LISTENING = 8 ;
	public final static int M_HISTORY = 9 ;
	public final static int FIND = 10 ;
	public final static int M_LIKE = 11 ;
	public final static int SPECIAL = 12 ;
	public final static int DETSIL_SPECIAL = 13 ;
	public final static int TRY = 14 ;
	public final static int LIKE = 15 ;
	public final static int LIKE_SP = 16 ;
	public final static int UNLIKE = 17 ;
	public final static int UNLIKE_SP = 18 ;
	public final static int DISLIKE = 19 ;
	public final static int PASS = 20 ;
	public final static int COMPLETE = 21 ;
	public final static int PAUSE = 22 ;
	public final static int PLAY = 23 ;
	public final static int TRY_PAUSE = 24 ;//试听暂停
	public final static int SHARE_QQ =25 ;//分享到QQ
	public final static int SHARE_WEIXIN = 26 ;//分享至微信
	public final static int SHARE_FWEIXIN = 27 ;//分享到微信朋友圈
	/**
	 * No constant takes 28, because the code after SHARE_FWEIXIN's 27 is 29. A stored 28 would
	 * match no name here.
	 */
	public final static int SHARE_WEIBO = 29 ;//分享到微博
	public final static int TRAFFIC = 30 ;//流量
	public final static int DOWNLOAD = 31 ;//下载
	public final static int DOWNLOAD_LIKE = 32 ;//下载并喜欢
	public final static int CANCELL_PHONE = 33 ;//取消接听电话
	public final static int SET = 34 ;//设置
	public final static int ABOUT = 35 ;//关于
	public final static int MORE = 36 ;//更多
	public final static int GUANGGAO = 37 ;
	public final static int FULL_PLAY = 38 ;//全屏播放
	public final static int BACK_WORK = 39 ;//退出全屏播放
	public final static int EXIT = 40;
	public final static int NO_NOTWORK = 41;
	/**
	 * RUN_WORK holds the highest code, so a constant added after it should take 43 to keep every
	 * value distinct.
	 */
	public final static int RUN_WORK = 42;

}
