package com.quaveren.activity;

class SavePositionTask implements Runnable {
	SavePositionTask(DetailSpecialActy detailspecialacty){
		super();	
		activity=detailspecialacty;
	}

	/**
	 * Stores currentIndex under LEFT_SON and pendingIndex under TOP_SON. Each commit writes
	 * synchronously, once per key.
	 */
	public void run() {
		final DetailSpecialActy activity = this.activity;
		activity.prefs.edit().putInt("LEFT_SON",
				activity.currentIndex).commit();
		activity.prefs.edit().putInt("TOP_SON",
				activity.pendingIndex).commit();
		return;
	}

	final DetailSpecialActy activity;
}
