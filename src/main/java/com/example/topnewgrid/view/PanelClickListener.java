/*
 * Forwards a tap on any panel of a PanelPopup to the popup's PopupListener and does nothing while
 * no listener is set; it does not dismiss the popup.
 */
package com.example.topnewgrid.view;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
	final PanelPopup popup;

	PanelClickListener(PanelPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.listener != null) {
			popup.listener.onItemClicked(v);
		}
	}
}
