/*
 * Callback for the no-network tip dialog opened by SpecialItemClickListener; its switch on the
 * view id has no cases, so any click is ignored.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.view.TipItemClick;

class MobileNetTipListener implements TipItemClick {
	MobileNetTipListener(SpecialItemClickListener specialitemclicklistener) {
		super();
		itemClickListener = specialitemclicklistener;
	}

	public void TipClick(View view, boolean flag) {
		switch (view.getId()) {
		}
	}

	final SpecialItemClickListener itemClickListener;
}
