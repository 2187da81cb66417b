/*
 * Handles a tap on any share target. The popup is closed first, and then the tapped view goes to
 * the PopupListener, which can tell targets apart by view id.
 */
package com.example.topnewgrid.view;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
	final SharePopup popup;

	ShareItemClickListener(SharePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismissPopup();

		if (popup.listener != null) {
			popup.listener.onItemClicked(v);
		}
	}
}
