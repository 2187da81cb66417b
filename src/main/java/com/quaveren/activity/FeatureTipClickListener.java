/*
 * Tip dialog callback for the settings tabs: whatever is clicked, it sets backgroundImage to the
 * bitmap that decodeRawBitmap returns for 0x7f020001, the same image the ct_2 tab sets.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.view.TipItemClick;

class FeatureTipClickListener implements TipItemClick {
	final SettingTabClickListener listener;

	public void TipClick(View view, boolean flag) {
		switch (view.getId()) {
		
		}
		listener.activity.backgroundImage.setImageBitmap(listener.activity.decodeRawBitmap(listener.activity,
				0x7f020001));
	}

	FeatureTipClickListener(SettingTabClickListener settingtabclicklistener) {
		listener = settingtabclicklistener;
	}
}
