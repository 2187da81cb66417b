/*
 * Reads three offline lists on a background thread while the given loading dialog is shown, so the
 * dialog must be non-null. On the UI thread it then builds and shows a new panel popup, picks
 * hideState from which lists came back empty and highlights that panel, dismisses the dialog,
 * starts the progress timer, hides the main panel and sets the page's popup listener.
 */
package com.quaveren.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.beans.BeanNews;
import com.example.topnewgrid.view.PanelPopup;
import com.quaveren.helper.LikeHelper;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.List;

class HomeDataLoadTask extends AsyncTask<Void, Integer, Void> {

	private List<BeanNews> newsList = null;
	private List<BeanNews> jokesList = null;
	private List<BeanNews> musicList = null;
	SmartEasyDiag dialog = null;
	
	final HomeMainPage homePage;

	public HomeDataLoadTask(HomeMainPage page, SmartEasyDiag dialog) {
		homePage = page;
		this.dialog = dialog;
		
	}

	@Override
	protected Void doInBackground(Void... params) {
		// 运行在后台线程中
		
			newsList = homePage.offlineDataManager.getNewsByTagType(1, 5);
			// Tag type 1 fills newsList, 3 fills jokesList and 2 fills musicList, each call with
			// the same second argument 5.
			jokesList = homePage.offlineDataManager.getNewsByTagType(3, 5);
			musicList = homePage.offlineDataManager.getNewsByTagType(2, 5);
			BeanNews news = LikeHelper.createDefaultNews();
			// getNewsByTagType must return a non-null list that accepts add, since a default item
			// is appended here; after this musicList holds at least one item.
			musicList.add(news);
		Log.d("HomeMainPageTAG",
				"data_news:" + newsList.size() + ",data_jokes:"
						+ jokesList.size() + ", data_music:"
						+ musicList.size());
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// 运行在UI线程中，可以更新UI
		boolean musicEmpty = true;
		boolean jokesEmpty = true;
		boolean newsEmpty = true;

		if (newsList != null && !newsList.isEmpty()) {
			newsEmpty = false;
		}

		if (jokesList != null && !jokesList.isEmpty()) {
			jokesEmpty = false;
		}

		if (musicList != null && !musicList.isEmpty()) {
			musicEmpty = false;
		}
		// A new PanelPopup is built on every run and replaces homePage.mainPanelPopup.
		homePage.mainPanelPopup = new PanelPopup(homePage.context);
		homePage.mainPanelPopup.showAt(homePage.mainAutoLayout);

		// Empty news gives hideState 1; otherwise empty jokes gives 2; when both hold items it is
		// 3. For example, 0 news and 4 jokes gives 1, and 3 news with 0 jokes gives 2.
		if (newsEmpty) {
			homePage.hideState = 1;
			Log.d("HomeMainPageTAG", "hide " + homePage.hideState);
			homePage.hideState = 1;
			homePage.mainPanelPopup.highlightPanel(homePage.hideState);
		} else if (jokesEmpty) {
			homePage.hideState = 2;
			Log.d("HomeMainPageTAG", "hide " + homePage.hideState);
			homePage.hideState = 2;
			homePage.mainPanelPopup.highlightPanel(homePage.hideState);
		} else if (!newsEmpty && !jokesEmpty) {
			homePage.hideState = 3;
			homePage.mainPanelPopup.highlightPanel(homePage.hideState);
		} else {
			homePage.hideState = -1;
			homePage.mainPanelPopup.highlightPanel(homePage.hideState);
		}
		// 加载界面关闭
		dialog.dismiss();
		homePage.startProgressTimer();
		homePage.mainPanel.setVisibility(View.GONE);
		homePage.mainPanelPopup.setListener(homePage.popupListener);
		super.onPostExecute(result);
	}

	
	@Override
	protected void onPreExecute() {
		dialog.show();
		super.onPreExecute();
	}

	
}
