/*
 * TaskListener whose three phases share state through the page. onPreExecute shows findDialog.
 * onBackground fills page.cachedNews and sets hasResult and isHaveBefore. onFinish moves the
 * result into page.dataNews, the playlist and a cached DataList before it calls cmdPlay. The tag
 * ids in page.tagIdList decide which offline queries run, and their results build up in one list.
 * An empty final playlist hands off to playSmartRecommend.
 */
package com.quaveren.activity;

import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanNews;
import com.beans.DataList;
import com.example.utils.TaskListener;
import com.quaveren.helper.LikeHelper;
import com.ldw.music.service.MusicControl;
import com.smart.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Builds cachedNews from offline data per selected tag in onBackground; onFinish falls back to the
 * server articles.
 */
class NewsLoadListener implements TaskListener{
	final HomeMainPage page;
	private final DataList dataList;
	NewsLoadListener(HomeMainPage outter,DataList dList){
		page = outter;
		dataList = dList;
	}
	@Override
	public void onPreExecute() {
		
		try {
			// Failures to show or dismiss the dialog are printed and ignored, so the task goes on.
			page.findDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onBackground() {
		// cachedNews is rebuilt on each run, but page.dataNews is appended to, not replaced, in
		// onFinish.
		page.cachedNews.clear();
		List<BeanNews> dataNews = new ArrayList<BeanNews>();
		
		// This branch gathers stored articles for every cellular tag id except 9 and keeps those
		// the offline data manager resolves by URL. If none resolve, it falls back to
		// getNewsByTagType(2, 5) and then to LikeHelper.createDefaultNews. So it never leaves
		// dataNews empty, and isHaveBefore ends true on every path through it.
		if(page.tagIdList.contains(9)){
			page.hasResult = true;
			
			Log.d("HomeMainPageTAG", "contain music tag id - 9");
			List<BeanNews> musicFiles = new ArrayList<BeanNews>();
			for (int i : dataList.tIdCellularList) {
				if(i != 9){
					musicFiles.addAll(page.offlineStore.getArticlesByTid(i));
				}
			}
			for (BeanNews musicFile : musicFiles) {
				BeanNews onlineMusic = page.offlineDataManager.getBeanNewsByUrl(musicFile.url);
				if(onlineMusic != null){
					dataNews.add(onlineMusic);
				}
			}
			
			if(!dataNews.isEmpty()){
				page.isHaveBefore = true;
			}
			
			if(dataNews.isEmpty()){
				List<? extends BeanNews> ll = page.offlineDataManager.getNewsByTagType(2, 5);
				
				
				if(ll != null && !ll.isEmpty()){
					dataNews.addAll(ll);
				}
				
				if(!dataNews.isEmpty()){
					page.isHaveBefore = true;
				}else{
					page.isHaveBefore = true;
					dataNews.add(LikeHelper.createDefaultNews());
				}
			}else{
				page.isHaveBefore = true;
			}
		}
		
		// Adds getNewsByTagType(3, 5) results on top of what is already collected. A null or empty
		// result adds nothing.
		if(page.tagIdList.contains(454)){
			page.hasResult = true;
			List<? extends BeanNews> ll = page.offlineDataManager.getNewsByTagType(3, 5);
			
			if(ll != null && !ll.isEmpty()){
				dataNews.addAll(ll);
			}
		}
		// With tag 1, type-1 news is appended. Without it, the URL-resolved articles for every
		// cellular tag id are used only if nothing was collected so far, and hasResult is set only
		// if that leaves a non-empty list.
		if(page.tagIdList.contains(1)){
			page.hasResult = true;
			List<? extends BeanNews> non = page.offlineDataManager.getNewsByTagType(1, 5);
			if(non != null && !non.isEmpty()){
				dataNews.addAll(non);
			}
		}else{
			Log.d("HomeMainPageTAG", "Common case search" +
					", isHaveBefore - "+page.isHaveBefore);
			if(dataNews.isEmpty()){
				List<BeanNews> likeFiles2 = new ArrayList<BeanNews>();
				for (int i : dataList.tIdCellularList) {
					Log.d("HomeMainPageTAG", "query id = "+i);
					likeFiles2.addAll(page.offlineStore.getArticlesByTid(i));
				}
				for (BeanNews beanNews : likeFiles2) {
					BeanNews non = page.offlineDataManager.getBeanNewsByUrl(beanNews.url);
					if(non != null){
						dataNews.add(non);
					}
				}
			}
			
			if(!dataNews.isEmpty()){
				page.hasResult = true;
			}
		}
		page.cachedNews.addAll(dataNews);
		int max = page.cachedNews.size();
		if(max > 0){
			// move a random item to the front, avoiding index 0 when possible
			Random random = new Random(System.currentTimeMillis());
			int i = random.nextInt(max);
			// Worked case: with 4 items and a draw of 0, i becomes 1, so the second item moves to
			// the front. A single item draws 0 and stays put.
			if(max > 1 && i == 0){
				Log.d("HomeMainPageTAG", "random index is 0");
				i = 1;
			}
			BeanNews beanNews = page.cachedNews.remove(i);
			page.cachedNews.add(0, beanNews);
		}
		
	}
	
	@Override
	public void onFinish() {
	
		try {
			page.findDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Used only when the background phase found nothing. The server articleList fills the
		// list, with the first brief queued ahead of it when serverRecommendFlag is 0.
		if(page.cachedNews.isEmpty()){
			if(dataList.articleList != null && !dataList.articleList.isEmpty()){
				
				if(dataList.briList != null && !dataList.briList.isEmpty()){
					if(page.serverRecommendFlag == 0){
						
						// The current item is paused and briefPlay is set before the brief is
						// queued, and brieflyIdBackup keeps a second copy of its id.
						page.pauseCurrent();
						page.briefPlay = true;
						
						BeanNews b = new BeanNews();
						b.id = dataList.briList.get(0).id;
						b.title = dataList.briList.get(0).title;
						b.url = dataList.briList.get(0).url;
						
						page.brieflyId = b.id;
						page.brieflyIdBackup = b.id;
						
						// The brief sets brieflyId even when its URL is too short to be
						// queued.
						if(!TextUtils.isEmpty(b.url) 
								&& b.url.length() > 10){					
							page.cachedNews.add(b);
						}
					}
				}
				page.cachedNews.addAll(dataList.articleList);					
			}	
		}
		
		// Items already in dataNews keep their places ahead of this batch. The combined list
		// becomes the playlist.
		page.dataNews.addAll(page.cachedNews);
		page.setPlayList(page.dataNews);
		
		// The cached DataList holds only the combined articles, copied from dataNews.
		DataList remoteData = new DataList();
		remoteData.articleList.addAll(page.dataNews);
		page.cacheDataList(remoteData, true);
		
		if(!HomeMainPage.playList.isEmpty()){			
			HomeMainPage.currentIndex = 0;
			// The 0 is overwritten at once by offlineStore.randomIndex over the playlist size.
			// hasResult is cleared before cmdPlay.
			HomeMainPage.currentIndex = page.offlineStore.randomIndex(HomeMainPage.playList.size());
			page.hasResult = false;
			page.cmdPlay(5, "");
		}else{
			page.playSmartRecommend();
		}
		// In debug mode, shows a dialog listing cachedNews, titled with the tag ids.
		if(MusicControl.isDebugModu){
			ToastUtils.showDialog(page, page.cachedNews.toString(),"res_local"+dataList.tIdList);
		}
	}
}
