/*
 * Callback for the no-network dialog behind the shop entry in UserSetingMenuClick; the switch on
 * the view id has no cases, so clicks do nothing.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.view.TipItemClick;

class ShopNetTipListener implements TipItemClick {
	final UserSetingMenuClick menuClick;

	ShopNetTipListener(UserSetingMenuClick userSetingMenuClick) {
		menuClick = userSetingMenuClick;
	}

	public void TipClick(View view, boolean flag) {
		switch (view.getId()) {
		}
	}
}
