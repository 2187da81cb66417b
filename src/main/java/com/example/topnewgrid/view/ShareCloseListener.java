/*
 * Closes a SharePopup when its close control is tapped. The tap itself is not reported as an item
 * click; the PopupListener hears of it only through the dismiss listener.
 */
package com.example.topnewgrid.view;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
  final SharePopup popup;
  
  ShareCloseListener(SharePopup popup) {
    this.popup = popup;
  }
  
  @Override
  public void onClick(View v) {
    this.popup.dismiss();
    this.popup.isShowing = false;
  }
}
