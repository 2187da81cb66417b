/*
 * Tip dialog callback for the no-network notice shown by NewsItemClickListener4; TipClick ignores
 * the clicked view and flag and does nothing.
 */
package com.quaveren.activity;

import android.view.View;

import com.smart.view.TipItemClick;

class NetWarnTipClickListener implements TipItemClick {
		final NewsItemClickListener4 listener;

		public void TipClick(View view, boolean flag) {
			switch (view.getId()) {
			}
		}

		NetWarnTipClickListener(NewsItemClickListener4 newsitemclicklistener4) {
			listener = newsitemclicklistener4;
		}
}
