package com.quaveren.activity;

/**
 * Stores mLayoutX and mLayoutY under LEFT_SON and TOP_SON. Each commit blocks until it is
 * written.
 */
class DetailLikeSpecialSaveTask implements Runnable {

    final DetailLikeSpecialActy activity;

    DetailLikeSpecialSaveTask(DetailLikeSpecialActy detailLikeSpecialActy) {
        this.activity = detailLikeSpecialActy;
    }

    @Override
    public void run() {
        this.activity.mSp.edit().putInt("LEFT_SON", this.activity.mLayoutX).commit();
        this.activity.mSp.edit().putInt("TOP_SON", this.activity.mLayoutY).commit();
    }
}
