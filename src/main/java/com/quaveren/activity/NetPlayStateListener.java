/*
 * State listener for favorite items. When NetUtils.checkNet reports a connection, a true flag
 * starts the toast timer with true and records a LIKE operation, and a false flag does the same
 * with false and records UNLIKE. The int argument indexes favoriteBeans, whose title and id go
 * into the record, with the id also used as the detail string. Without a connection nothing is
 * started or recorded.
 */
package com.quaveren.activity;

import com.example.utils.StateChangeListener;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.services.NetUtils;

class NetPlayStateListener implements StateChangeListener {
	final UserDiscoverActy activity;

	NetPlayStateListener(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	@Override
	public void onStateChanged(boolean flag, int i) {
		// The same formatted time is used as both the start and end of the record.
		String s = activity.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		// The if/else below is the only statement under this check, so when there is no network no
		// timer starts and nothing is recorded.
		if (NetUtils.checkNet(activity.context))
			if (flag) {
				activity.startToastTimer(true);
				activity.startToastTimer(true);
				RecordOperationMain recordoperationmain = new RecordOperationMain(
						activity);
				recordoperationmain.setPageName(RecordOperationMain.FAVORITE_PAGE);
				recordoperationmain.setpBeginTime(UserDiscoverActy.pageBeginTime);
				// i must be a valid index into favoriteBeans, or get throws
				// IndexOutOfBoundsException before anything is recorded.
				recordoperationmain
						.setMusicName(activity.favoriteBeans.get(i).title);
				recordoperationmain
						.setMusicId(activity.favoriteBeans.get(i).id);
				recordoperationmain.record(activity, OperationId.LIKE,
						(new StringBuilder()).append(
								activity.favoriteBeans.get(i).id)
								.toString(), s, s);
			} else {
				activity.startToastTimer(false);
				activity.startToastTimer(false);
				RecordOperationMain recordoperationmain1 = new RecordOperationMain(
						activity);
				recordoperationmain1.setPageName(RecordOperationMain.FAVORITE_PAGE);
				recordoperationmain1.setpBeginTime(UserDiscoverActy.pageBeginTime);
				recordoperationmain1
						.setMusicName(activity.favoriteBeans.get(i).title);
				recordoperationmain1
						.setMusicId(activity.favoriteBeans.get(i).id);
				recordoperationmain1.record(activity, OperationId.UNLIKE,
						(new StringBuilder()).append(
								activity.favoriteBeans.get(i).id)
								.toString(), s, s);
			}
	}
}
