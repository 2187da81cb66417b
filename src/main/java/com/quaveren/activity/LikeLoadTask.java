/*
 * Reads the liked items of one like type in the background and interleaves them into
 * homePage.dataNews, which is the page's shared list, written here off the UI thread and read
 * again in onPostExecute. On the UI thread the download dialog is dismissed, then either the
 * online search runs or the play list is set, the first item is saved as last played through
 * LikeSaveRunnable, the title is shown and cmdPlay(5, "") is sent.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.util.ArrayList;

/**
 * Builds the like list from local files in the background. It then plays the list or, when nothing
 * was found, hands off to searchLikeOnline.
 */
class LikeLoadTask extends AsyncTask<Void, Integer, Void> {

	/**
	 * Used only when nothing is found locally, as the key passed to searchLikeOnline.
	 */
	private String likeKey = null;
	/**
	 * Selects which liked entries the three getLocalLike calls return, and is also passed to
	 * searchLikeOnline.
	 */
	private int likeType = -1;
	
	final HomeMainPage homePage;

	public LikeLoadTask(HomeMainPage page, String likeKey, int likeType) {
		homePage = page;
		this.likeKey = likeKey;
		this.likeType = likeType;
		
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		Log.d("HomeMainPageTAG", "doInBackground");
		ArrayList<String> data_jokes = homePage.getLocalLikeJokes(likeType);
		ArrayList<String> data_musics = homePage.getLocalLikeMusic(likeType);
		ArrayList<String> data_news = homePage.getLocalLikeNews(likeType);
		
		final int sizeJokes = data_jokes.size();
		final int sizeMusics = data_musics.size();
		final int sizeNews = data_news.size();
		Log.d("HomeMainPageTAG", "sizeJokes = " + sizeJokes
				+ ", sizeMusics = " + sizeMusics
				+ ", sizeNews = " + sizeNews);
		
		// The loop runs up to the longest list, so shorter lists simply stop contributing once
		// their indexes run out.
		Integer maxLen = homePage.maxOf(sizeJokes, sizeMusics, sizeNews);
		int sizeMaxLen = maxLen.intValue();
		homePage.dataNews.clear();
		// take up to two items of each kind per round: music, jokes, then news
		for (int i = 0; i < sizeMaxLen; i += 2) {
			// Example: 3 music, 1 joke and 0 news give round i=0 with music 0, music 1 and joke 0,
			// then round i=2 with music 2, so dataNews is m0, m1, j0, m2.
			if (i < sizeMusics) {
				Log.d("HomeMainPageTAG", "music url:"+data_musics.get(i));
				BeanNews dataJson = homePage.offlineDataManager.getBeanNewsByUrl(data_musics.get(i));
				// URLs that getBeanNewsByUrl cannot resolve are skipped with a warning, so
				// dataNews can be shorter than the three sizes summed, or even empty.
				if (dataJson != null)
				    homePage.dataNews.add(dataJson);
				else
					Log.w("HomeMainPageTAG", "No like item");
			}
			if (i + 1 < sizeMusics) {
				Log.d("HomeMainPageTAG", "music url:"+data_musics.get(i + 1));
				BeanNews dataJson = homePage.offlineDataManager.getBeanNewsByUrl(data_musics.get(i + 1));
				if (dataJson != null)
				    homePage.dataNews.add(dataJson);
				else
					Log.w("HomeMainPageTAG", "No like item");
			}
			if (i < sizeJokes) {
				Log.d("HomeMainPageTAG", "jokes url:"+data_jokes.get(i));
				BeanNews dataJson = homePage.offlineDataManager.getBeanNewsByUrl(data_jokes.get(i));
				if (dataJson != null)
				    homePage.dataNews.add(dataJson);
				else
					Log.w("HomeMainPageTAG", "No like item");
			}
			if (i + 1 < sizeJokes) {
				Log.d("HomeMainPageTAG", "jokes url:"+data_jokes.get(i + 1));
				BeanNews dataJson = homePage.offlineDataManager.getBeanNewsByUrl(data_jokes.get(i + 1));
				if (dataJson != null)
				    homePage.dataNews.add(dataJson);
				else
					Log.w("HomeMainPageTAG", "No like item");
			}
			if (i < sizeNews) {
				BeanNews dataJson = homePage.offlineDataManager.getBeanNewsByUrl(data_news.get(i));
				Log.d("HomeMainPageTAG", "news url:"+data_news.get(i));
				if (dataJson != null)
				    homePage.dataNews.add(dataJson);
				else
					Log.w("HomeMainPageTAG", "No like item");
			}
			if (i + 1 < sizeNews) {
				Log.d("HomeMainPageTAG", "news url:"+data_news.get(i + 1));
				BeanNews dataJson = homePage.offlineDataManager.getBeanNewsByUrl(data_news.get(i + 1));
				if (dataJson != null)
				    homePage.dataNews.add(dataJson);
				else
					Log.w("HomeMainPageTAG", "No like item");
			}
		}
		Log.d("HomeMainPageTAG", "like file num:" + homePage.dataNews.size());
		return null;
	}

	@Override
	protected void onCancelled(Void result) {
		super.onCancelled(result);
	}

	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Void result) {
		
		// downloadDialog can be null here, so it is checked before dismissing.
		if(homePage.downloadDialog != null)
		    homePage.downloadDialog.dismiss();

		// An empty result passes the key and type to searchLikeOnline instead of playing anything.
		if (homePage.dataNews.size() == 0) {
			Log.d("HomeMainPageTAG", "No like file in local file");
			homePage.searchLikeOnline(likeKey, likeType, 0);
		} else {

			// On this branch dataNews holds at least one item, so the get(0) calls below are
			// defined.
			homePage.setPlayList(homePage.dataNews);

			// urlPlay and playingTitle are set before LikeSaveRunnable is queued, because it
			// reads them on a pool thread.
			homePage.urlPlay = homePage.dataNews.get(0).localUrl;
			homePage.playingTitle = homePage.dataNews.get(0).title;
			HomeMainPage.currentIndex = 0;
			
			DownloadStorageUtils.sFixedThreadPool.execute(new LikeSaveRunnable(this));
			Log.d("HomeMainPageTAG", "There are some like file in local : " + homePage.dataNews.get(0).localUrl);
			
			homePage.closeTips();
			// closeTips and pauseCurrent run before the title is set and cmdPlay(5, "") is sent
			// with currentIndex already 0.
			homePage.pauseCurrent();
			homePage.musicName = homePage.dataNews.get(0).title;
			homePage.titleNews.setVisibility(View.VISIBLE);
			homePage.titleNews.setText(homePage.dataNews.get(0).title);

			homePage.cmdPlay(5, "");
			// Like buttons are enabled only on this branch; the online search branch leaves them
			// as they were.
			homePage.enableAllLikeButton();
		}
		super.onPostExecute(result);
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	
}
