package com.quaveren.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the banner counter and dots in step with the page the user swiped to, so the timer goes
 * on from there.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final UserDiscoverActy activity;

	BannerPageChangeListener(UserDiscoverActy useractivity) {
		activity = useractivity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.counter = position;
		activity.setBannerPage(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
