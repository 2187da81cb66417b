/*
 * Network callback for an online search that applies the outcome to the page. onSuccess parses the
 * tag messages and resets the search and brief state. It then picks the wifi or 4G parse path from
 * NetUtils.isWifi and pauses downloads on the latter. Any exception there calls pauseCurrent and
 * plays local tips with SearchFailCallback. onFail resets the same search state, reloads the
 * offline list on the shared pool and plays local tips with SearchRetryCallback. onEnd clears
 * isSearching and dismisses searchDiag, which both other paths also do.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanTagMsg;
import com.beans.DataList;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.services.NetUtils;
import com.smart.view.ToastUtils;
import com.galdetec.download.utils.DownHelper;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.List;

class SearchOnlineCallback extends SmartCallBack{
	final HomeMainPage page;
	private final String category;
	private final String keyword;
	private final int sourceId;
	SearchOnlineCallback(HomeMainPage outter,String keyword,String category,int sourceId){
		page = outter;
		this.keyword = keyword;
		this.category = category;
        this.sourceId = sourceId;
	}
	@Override
	public void onEnd() {
		super.onEnd();
		// onSuccess and onFail clear isSearching too, so it is reset whichever path ends the
		// request.
		page.isSearching = false;
		
		try {
			page.searchDiag.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	};
	@Override
	public void onFail(Exception e, ResponseHeader responseHeader) {
		super.onFail(e, responseHeader);
		
		Log.d("HomeMainPageTAG", "getSearchDataOnline fail");
		// responseHeader may be null, so its message and status are logged only when it is
		// present.
		if(responseHeader != null){
			Log.d("HomeMainPageTAG", "getSearchDataOnline fail-"+responseHeader.msg+", "+responseHeader.getStatus());
		}
		
		// All reset steps share one try, so if one throws, the later ones, including dismissing
		// searchDiag, are skipped. isSearching is still cleared after it.
		try {
			page.stopSearchTimer();
			
			page.closeTips();
			
			page.resetTipPlayer();
			page.isSearchInProgress = false;
			page.titleNews.setText("");
			page.lastHistoryKeyword = "";
			
			page.brieflyId = 0;
			page.brieflyIdBackup = 0;
			
			page.searchDiag.dismiss();
			
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		page.isSearching = false;
		
		try {	
			// The offline reload runs on the shared download pool, and the tips start without
			// waiting for it. SearchRetryCallback's onDone then calls playCurrentItem.
			DownloadStorageUtils.sFixedThreadPool.execute(new ReloadRunnable(this));
			
			HomeMainPage.currentIndex = 0;
			page.playLocalTips(new SearchRetryCallback(this),false);
		} catch (Exception e2) {
			e2.printStackTrace();
			ToastUtils.showMsg(page.context, "查询失败！");
		}
	}
	
	@Override
	public void onSuccess(SmartResultInfo<?> smartResultInfo) {
		page.setPlayList(null);
		
		DataList dl = null;
		// Runs before the try, so a failed cast or a failure in parseTanmuTexts propagates, and
		// the record in the finally below is not made.
		dl = (DataList) smartResultInfo.getResult();
		List<BeanTagMsg> tagMsgs =dl.tagMsg;
		page.parseTanmuTexts(tagMsgs);
	
		try {
			page.isSearchInProgress = false;
			
			page.stopSearchTimer();
			// Only a keepOn of 1 is reset to 0; other values are kept.
			if(page.keepOn == 1){
				page.keepOn = 0;
			}
			
			page.searchDiag.dismiss();
			
			page.brieflyId = 0;
			page.brieflyIdBackup = 0;
			
			page.isSearching = false;
			
			page.briefPlay = false;
			page.resetServerRecommend();
			// Only isWifi decides the path. Wifi sets networkType -101 and runs
			// parseDataWhileWifi. Otherwise tips are closed, networkType becomes 2,
			// parseDataWhile4G runs and the download service is paused.
			if(NetUtils.isWifi(page.context)){
				Log.d("HomeMainPageTAG", "xunfei done WIFI");
				page.networkType = -101;
			}else{
				page.closeTips();
				Log.d("HomeMainPageTAG", "xunfei done 3G");
				page.networkType = 2;
			}
		
			if(page.networkType != -101){
				Log.d("HomeMainPageTAG", "xunfei done not wifi");
				page.parseDataWhile4G(keyword, category, smartResultInfo,sourceId);
				DownHelper.pauseDownloadService(page.context);
				Log.d("HomeMainPageTAG", "pause donwload since it's not a wifi");
			}else{
				
				Log.d("HomeMainPageTAG", "xunfei done WIFI");
				page.parseDataWhileWifi(keyword ,category,smartResultInfo,sourceId);
			}
			
		} catch (Exception e) {
			// Any exception in the success path, including one from the parse methods, pauses the
			// current item and plays local tips. SearchFailCallback then resets to index 0,
			// reloads and plays.
			e.printStackTrace();
			page.pauseCurrent();
			
			
			Log.w("HomeMainPageTAG", "getSearchDataOnline exception:"+e.getMessage());
			
			page.playLocalTips(new SearchFailCallback(this),false);
		}finally{
			// Runs on success and failure alike: stamps the end time, records the search and
			// clears lastHistoryKeyword.
			page.recordEndTime = page.timeFormat.format(Long.valueOf(System.currentTimeMillis()));
			// The record takes HomeMainPage.appStartTime as the page begin time, searchRecordTime
			// and recordEndTime as the search span, and the search id and key from the returned
			// DataList.
			RecordOperationMain rop = new RecordOperationMain(page);
			rop.setPageName(RecordOperationMain.VOICE_INPUT_PAGE);
			rop.setpBeginTime(HomeMainPage.appStartTime);
			rop.setSearchId(new StringBuilder(String.valueOf(dl.searchId)).toString());
			rop.setSearchKey(dl.searchKey);
			
			rop.record(page, OperationId.KEY_WORD, keyword, page.searchRecordTime, page.recordEndTime);
			page.handleGuideDone();
			page.lastHistoryKeyword = "";
		}
	}
}
