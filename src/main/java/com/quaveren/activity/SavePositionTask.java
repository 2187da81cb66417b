package com.quaveren.activity;

class SavePositionTask implements Runnable {
	SavePositionTask(DetailSpecialActy detailspecialacty){
		super();	
		activity=detailspecialacty;
	}

	/**
	 * Stores dragX under LEFT_SON and dragY under TOP_SON. Each commit writes
	 * synchronously, once per key.
	 */
	public void run() {
		activity.prefs.edit().putInt("LEFT_SON",
				activity.dragX).commit();
		activity.prefs.edit().putInt("TOP_SON",
				activity.dragY).commit();
		return;
	}

	final DetailSpecialActy activity;
}
