/*
 * Holds one record of user activity as plain fields: a process entry with start and end times, the
 * music being played and its progress, the session, the action taken with its start and finish
 * times, the network state, and article and search details. Values go in through the full
 * constructor or the setters and come out through the matching getters. Nothing is checked,
 * derived or converted on the way, and all times stay as the strings the caller supplied.
 */
package com.jaltadex;

public class TB_operation {
	private int _id;
	
	private int pName;// 进程名称
	
	private String  pBeginTime;// 启动开始时间
	
	private String  pEndTime;// 退出时间
	
	private String  musicName;// 歌曲名称
	private int     musicId; // 歌曲ID
	
	private long    musicPro;// 歌曲在退出时间点上进度
	
	private String  session;// 会话ID
	
	private int     actionId;// 操作动作ID
	
	private String contentId;// 项目ID
	
	private String netWork;//网络状态
	
	private String actionTime;// 操作动作时间

	private String finshTime;// 操作动作完成时间
	
	private int articleId; // 运行进程中文章ID
	
	private String searchId; // 搜索ID

	private String searchKey; // 搜索关键字

	
	/**
	 * Leaves every int and long field at 0 and every String field at null until the setters are
	 * called.
	 */
	public TB_operation(){}
	/**
	 * Takes its sixteen arguments in the same order as the fields are declared, so a caller
	 * building a record must pass values in that order; swapping two String arguments still
	 * compiles but stores them in the wrong fields.
	 */
	public TB_operation(int _id,int pName,String pBeginTime,String pEndTime,
			String musicName,int musicId,long musicPro,String session,int actionId,
			String contentId,String netWork,String actionTime,String finshTime,int articleId,String searchId,String searchKey){
		super();
		this._id= _id;
		this.pName= pName;
		this.pBeginTime= pBeginTime;
		this.pEndTime= pEndTime;
		this.musicName= musicName;
		this.musicId=musicId;
		this.musicPro= musicPro;
		this.session= session;
		this.actionId=actionId;
		this.contentId=contentId;
		this.netWork=netWork;
		this.actionTime= actionTime;
		this.finshTime= finshTime;
		this.articleId= articleId;
		this.searchId= searchId;
		this.searchKey= searchKey;
	}
	public int getActionId() {
		return actionId;
	}


	public String getActionTime() {
		return actionTime;
	}


	public int getArticleId() {
		return articleId;
	}

    public String getContentId(){
    	return contentId;
    }

	public String getFinshTime() {
		return finshTime;
	}

	/**
	 * The accessor pair for _id is named getId and setId, without the underscore.
	 */
	public int getId() {
		return _id;
	}


	public int getMusicId(){
		return musicId;
	}


	public String getMusicName() {
		return musicName;
	}


	public long getMusicPro() {
		return musicPro;
	}


	public String getNetWork() {
		return netWork;
	}


	public String getSearchId() {
		return searchId;
	}


	public String getSearchKey() {
		return searchKey;
	}


	public String getSession() {
		return session;
	}

	

	public String getpBeginTime() {
		return pBeginTime;
	}


	public String getpEndTime() {
		return pEndTime;
	}

	

	/**
	 * pName is stored and returned as an int.
	 */
	public int getpName() {
		return pName;
	}
	
	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setFinshTime(String finshTime) {
		this.finshTime = finshTime;
	}

	public void setId(int id) {
		this._id = id;
	}

	public void setMusicId(int musicId) {
		this.musicId= musicId;
	}

	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}


	public void setMusicPro(long musicPro) {
		this.musicPro = musicPro;
	}


	public void setNetWork(String netWork) {
		this.netWork = netWork;
	}


	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}


	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}


	public void setSession(String session) {
		this.session = session;
	}


	public void setpBeginTime(String pBeginTime) {
		this.pBeginTime = pBeginTime;
	}


	public void setpEndTime(String pEndTime) {
		this.pEndTime = pEndTime;
	}


	public void setpName(int pName) {
		this.pName = pName;
	}

}
