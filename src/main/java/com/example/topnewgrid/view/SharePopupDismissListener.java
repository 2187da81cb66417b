/*
 * Reports a SharePopup dismissal, from any source, to its PopupListener.
 */
package com.example.topnewgrid.view;

import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
  final SharePopup popup;
  
  SharePopupDismissListener(SharePopup popup) {
    this.popup = popup;
  }
  
  @Override
  public void onDismiss() 
  {
    // isShowing is cleared here only when a listener is registered; dismissPopup and the close
    // listener also clear it themselves.
    if (this.popup.listener != null) 
    {
      this.popup.isShowing = false;
      this.popup.listener.onDismissed();
    }
  }
}
