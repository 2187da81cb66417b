/*
 * Handles the answer to the 3G play prompt shown by NewsItemClickListener4. The dialog's flag is
 * always saved to statsHelper, whichever button was pressed, and a true value lets later 3G plays
 * skip the prompt. Only a tip_confirm click plays the item, using the same steps as the Wi-Fi
 * path: pause the service, stop the player, load the list, play the saved position behind a dialog
 * that cannot be cancelled, call playNews, and record TRY.
 */
package com.quaveren.activity;

import android.view.View;

import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.view.TipItemClick;

class WifiWarnTipClickListener implements TipItemClick {
		/**
		 * position is fixed when the dialog is created; the list itself is read from the listener
		 * at click time.
		 */
		private final int position;
		final NewsItemClickListener4 listener;

		public void TipClick(View view, boolean flag) {
			// This branch saves whatever the flag is, so a cancel with the flag true still turns
			// off later prompts.
			if (flag)
				listener.activity.statsHelper.setIsPlayWarn3G(true);
			else
				listener.activity.statsHelper.setIsPlayWarn3G(false);
			if (view.getId() == R.id.tip_confirm) {

				if(CarApp.serviceManager!=null)
					CarApp.serviceManager.pause();
				
				listener.activity.musicPlayer.stop();
				listener.activity.musicPlayer.setPlayList(listener.newsList);
				listener.activity.switchingTrack = true;
				// If newsList shrank after the dialog was created, get(position) throws
				// IndexOutOfBoundsException.
				listener.activity.currentNews = listener.newsList.get(position);
				listener.activity.playPosition = position;
				SmartEasyDiag smarteasydiag = new SmartEasyDiag(listener.activity,
						"\u52A0\u8F7D\u4E2D..");
				smarteasydiag.setCancelable(false);
				smarteasydiag.show();
				listener.activity.musicPlayer.play(position,
						listener.activity, smarteasydiag);
				listener.activity.playNews(listener.activity.currentNews, false);
				String s = listener.activity.dateFormat.format(Long.valueOf(System
						.currentTimeMillis()));
				// uitls.articleId is static, so it now holds the id of the item that was just
				// played.
				uitls.articleId = listener.activity.currentNews.id;
				RecordOperationMain recordoperationmain = new RecordOperationMain(
						listener.activity);
				recordoperationmain.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
				recordoperationmain.setpBeginTime(UserDiscoverActy.pageBeginTime);
				recordoperationmain.setMusicName(listener.activity.currentNews.title);
				recordoperationmain.setMusicId(listener.activity.currentNews.id);
				recordoperationmain.record(
						listener.activity,
						OperationId.TRY,
						(new StringBuilder()).append(listener.activity.currentNews.id)
								.toString(), s, s);
			}
		}

		WifiWarnTipClickListener(NewsItemClickListener4 newsitemclicklistener4, int i) {
			listener = newsitemclicklistener4;
			position = i;
		}
}
