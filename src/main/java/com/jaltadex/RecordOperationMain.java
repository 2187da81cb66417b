/*
 * Gathers page, audio, article and search details through setters. On each record call, it writes
 * one tb_operation row from those details plus the action details passed in. The insert runs on
 * the shared download pool, and the queued task reads the fields when it runs, not when record is
 * called. A setter called right after record may therefore change that row. The upload services
 * later send and remove these rows.
 */
package com.jaltadex;

import android.content.Context;
import android.util.Log;

import com.galdetec.download.utils.DownloadStorageUtils;

public class RecordOperationMain{
	/**
	 * Page codes; the value given to setPageName is stored as the row's pName.
	 */
	public final static int START_PAGE = 1;//启动页
	public final static int SELECT_GIRL_PAGE = 2;//选择女主页
	public final static int SELECT_CAREER_PAGE = 3;//选择职业页
	public final static int SELECT_HOBBY_PAGE = 4;//选择兴趣页
	public final static int HOME_MAIN_PAGE = 5;//主页
	public final static int VOICE_INPUT_PAGE = 6;//语音输入页
	public final static int PLAY_HISTORY_PAGE = 7;//播放历史页
	public final static int FAVORITE_PAGE=8;//收藏页
	public final static int DISCOVERY_PAGE=9;//发现页
	public final static int SPECIAL_LIST_PAGE=10;//专辑列表
	public final static int SPECIAL_DETAIL_PAGE=11;//专辑详情
	public final static int AUDIO_DETAIL_PAGE=12;//音频详情
	public final static int SETTINGS_PAGE=13;//设置页面
	public final static int STATISTICS_PAGE=14;//统计列表页面

	/**
	 * An empty string or -1 is what a row gets for any field that no setter has filled.
	 */
	String pBeginTime = "";
	String pEndTime = "";
	int mPageName;//页面名称
	
	String searchId = "";
	String searchKey = "";
	int articleId = -1;
	
	String musicName="";
	long musicPro=-1;
	int musicId = -1;
	
	/**
	 * The context is not kept; record takes its own context for each insert.
	 */
	public RecordOperationMain(Context context) {}
	
	/**
	 * Queues the insert on the pool so the caller never waits on SQLite.
	 */
	public void record(final Context context,final int actionId,
									final String contentId,final String actionTime,final String finshTime){
		// Replaces any value given to setArticleId with uitls.articleId, as it is at the call.
		articleId = uitls.articleId;
		// Queued so the caller never waits on SQLite. The task reads the fields below only when it
		// runs.
		DownloadStorageUtils.sFixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// The network type is looked up on the pool thread, at insert time.
				String netWork = uitls.PhoneNetworkType(context);
				RecordOperation recordOperation = RecordOperation.getInstance(context);
				String endPage = finshTime;
				// A non-empty pEndTime becomes the row's page end; a null or empty one falls back
				// to finshTime. For example, pEndTime "" with finshTime "t2" stores "t2".
				if(pEndTime == null || pEndTime.isEmpty() || pEndTime == ""){
					 endPage = finshTime;
				}else{
					 endPage = pEndTime;
				}
				// The id of 0 is a placeholder that add never writes, so the log line below shows
				// 0, not the stored _id. Session is always stored as an empty string.
				TB_operation tbOperation = new TB_operation(0,mPageName,pBeginTime,endPage,
						musicName,musicId,musicPro,"",actionId,contentId,netWork,actionTime,finshTime,
						articleId,searchId,searchKey);
				recordOperation.add(tbOperation);
				Log.d(context.toString()+"TAG",tbOperation.getId()+"、"+tbOperation.getpBeginTime()+"、"+tbOperation.getpEndTime()+"、"+tbOperation.getNetWork());
			}
		});
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void setMusicId(int musicId) {
		this.musicId = musicId;
	}

	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

	public void setMusicPro(long musicPro) {
		this.musicPro = musicPro;
	}

	public void setPageName(int pageName) {
		this.mPageName = pageName;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setpBeginTime(String pBeginTime) {
		this.pBeginTime = pBeginTime;
	}

	public void setpEndTime(String pEndTime) {
		this.pEndTime = pEndTime;
	}
}
