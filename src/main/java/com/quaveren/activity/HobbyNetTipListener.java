/*
 * Tip dialog callback for the no-network dialog behind the UserHobbyActy entry; its switch on the
 * view id has no cases, so a click changes nothing.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.view.TipItemClick;

class HobbyNetTipListener implements TipItemClick {
	final UserSetingMenuClick menuClick;

	HobbyNetTipListener(UserSetingMenuClick userSetingMenuClick) {
		menuClick = userSetingMenuClick;
	}

	public void TipClick(View view, boolean flag) {
		switch (view.getId()) {
		}
	}
}
