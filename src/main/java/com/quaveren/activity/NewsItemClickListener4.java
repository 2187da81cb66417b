/*
 * Plays a chosen news item, with different steps for each network state. An index inside newsList
 * is checked against the network. On Wi-Fi, or on 3G when statsHelper's 3G-warning flag is true,
 * it pauses CarApp.serviceManager if that exists, stops the player, loads newsList as the play
 * list and sets switchingTrack, currentNews and playPosition. It then plays that index behind a
 * loading dialog that cannot be cancelled, calls playNews, and records a TRY operation. On 3G with
 * the flag false, a TipDialog asks first, and its WifiWarnTipClickListener repeats these steps on
 * confirm; with neither network, a TipDialog with NetWarnTipClickListener is shown.
 */
package com.quaveren.activity;

import android.util.Log;

import com.beans.BeanNews;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.services.NetUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.example.topnewgrid.view.IdSelectListener;
import com.example.topnewgrid.view.TipDialog;

import java.util.ArrayList;

class NewsItemClickListener4 implements IdSelectListener {
	/**
	 * Shared with WifiWarnTipClickListener, which reads it when the user confirms.
	 */
	ArrayList<BeanNews> newsList;
	boolean enabled;
	final UserDiscoverActy activity;

	public NewsItemClickListener4(UserDiscoverActy useractivity, ArrayList arraylist, boolean flag) {
		activity = useractivity;
		newsList = null;
		enabled = false;
		newsList = arraylist;
		enabled = flag;
	}

	@Override
	public void onIdSelected(final int arg) {
		// An index at or past the end of newsList is ignored; a negative index is not checked and
		// would throw in get.
		if (arg < newsList.size()) {
			final BeanNews news = newsList.get(arg);
			
			// Wi-Fi plays at once with no prompt.
			if (NetUtils.isWifi(activity.context)) {
				
				// serviceManager is static and may be null, so it is paused only when present.
				if(CarApp.serviceManager!=null)
					CarApp.serviceManager.pause();

				// The player is stopped before the new play list is set, and then play starts at
				// arg.
				activity.musicPlayer.stop();
				activity.musicPlayer.setPlayList(newsList);
				activity.switchingTrack = true;
				activity.currentNews = newsList.get(arg);
				activity.playPosition = arg;
				Log.d("UserDiscoverActyTAG",
						(new StringBuilder())
								.append("OnitemDetailClick pos = ").append(arg)
								.toString());
				// The dialog cannot be cancelled, and it is handed to play so the player can deal
				// with it.
				SmartEasyDiag smarteasydiag = new SmartEasyDiag(activity,
						"\u52A0\u8F7D\u4E2D..");
				smarteasydiag.setCancelable(false);
				smarteasydiag.show();
				activity.musicPlayer.play(arg,
						activity, smarteasydiag);
				Log.d("UserDiscoverActyTAG", (new StringBuilder())
						.append("OnitemDetailClick play return = ").toString());
				activity.playNews(activity.currentNews, false);

				String s = activity.dateFormat.format(Long.valueOf(System
						.currentTimeMillis()));
				// uitls.articleId is static, so it now holds the id of the item that was just
				// played.
				uitls.articleId = activity.currentNews.id;
				RecordOperationMain recordoperationmain = new RecordOperationMain(
						activity);
				recordoperationmain.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
				recordoperationmain.setpBeginTime(UserDiscoverActy.pageBeginTime);
				recordoperationmain.setMusicName(activity.currentNews.title);
				recordoperationmain.setMusicId(activity.currentNews.id);
				recordoperationmain.record(activity, OperationId.TRY,
						(new StringBuilder()).append(activity.currentNews.id)
								.toString(), s, s);
			} else if (NetUtils.is3G(activity.context)) {
				Log.d("UserDiscoverActyTAG", (new StringBuilder())
						.append("cacheBgUtils.getIsPlayWarn3G() = ")
						.append(activity.statsHelper.getIsPlayWarn3G()).toString());
				// The flag is written by WifiWarnTipClickListener from the dialog's check state,
				// so once it is true the prompt is skipped on later 3G plays.
				if (activity.statsHelper.getIsPlayWarn3G()) {

					if(CarApp.serviceManager!=null)
						CarApp.serviceManager.pause();
					
					activity.musicPlayer.stop();
					activity.musicPlayer.setPlayList(newsList);
					activity.switchingTrack = true;
					activity.currentNews = newsList.get(arg);
					activity.playPosition = arg;
					SmartEasyDiag smarteasydiag1 = new SmartEasyDiag(
							activity, "\u52A0\u8F7D\u4E2D..");
					smarteasydiag1.setCancelable(false);
					smarteasydiag1.show();
					activity.musicPlayer.play(arg,
							activity, smarteasydiag1);
					activity.playNews(activity.currentNews, false);

					String s1 = activity.dateFormat.format(Long.valueOf(System
							.currentTimeMillis()));
					uitls.articleId = activity.currentNews.id;
					RecordOperationMain recordoperationmain1 = new RecordOperationMain(
							activity);
					recordoperationmain1.setPageName(RecordOperationMain.PLAY_HISTORY_PAGE);
					recordoperationmain1.setpBeginTime(UserDiscoverActy.pageBeginTime);
					recordoperationmain1.setMusicName(activity.currentNews.title);
					recordoperationmain1.setMusicId(activity.currentNews.id);
					recordoperationmain1.record(activity, OperationId.TRY,
							(new StringBuilder()).append(activity.currentNews.id)
									.toString(), s1, s1);
				} else {
					// The listener keeps arg so that a confirm can play the same index later.
					TipDialog tipdialog1 = new TipDialog(
							activity,
							"\u5F53\u524D\u5904\u4E8E\u975EWIFI\u7F51\u7EDC\uFF0C\u6536\u542C\u4F1A\u6D88\u8017\u6D41\u91CF\uFF0C\u662F\u5426\u7EE7\u7EED\uFF1F",
							new WifiWarnTipClickListener(NewsItemClickListener4.this, arg));
					tipdialog1.show();
				}
			} else {
				// Neither Wi-Fi nor 3G: only a notice is shown, and nothing is stopped or played.
				TipDialog tipdialog = new TipDialog(
						activity,
						"\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u65E0\u6CD5\u8FDB\u5165\u5F53\u524D\u9875\u9762\uFF01",
						new NetWarnTipClickListener(NewsItemClickListener4.this), true);
				tipdialog.show();
			}
		}
	}
}
