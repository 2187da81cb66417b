package com.quaveren.activity;

import com.example.utils.PlayerListener;

/**
 * Player events for the album page: when an episode ends, the next one in the player's list
 * starts, so the album plays in order.
 */
class PlayerEventListener implements PlayerListener {
	final DetailSpecialActy activity;

	PlayerEventListener(DetailSpecialActy detailSpecialActy) {
		activity = detailSpecialActy;
	}

	@Override
	public void onPrepared() {
	}

	@Override
	public void onCompletion() {
		int next = activity.playerManager.getCurrentPos() + 1;
		// After the last episode playback stops.
		if (next < activity.playerManager.getNewsList().size()) {
			activity.playerManager.playAt(next, activity, null);
			activity.currentNews = activity.playerManager.getNewsList().get(next);
			activity.updateFooterView(activity.currentNews, false);
		}
	}

	@Override
	public void onError() {
	}

	@Override
	public void onPause() {
	}
}
