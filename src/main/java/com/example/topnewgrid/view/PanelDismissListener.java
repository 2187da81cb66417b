/*
 * Reports the dismissal of a PanelPopup to its PopupListener.
 */
package com.example.topnewgrid.view;

import android.widget.PopupWindow;

class PanelDismissListener implements PopupWindow.OnDismissListener {
  final PanelPopup popup;
  
  PanelDismissListener(PanelPopup popup) {
    this.popup = popup;
  }
  
  @Override
  public void onDismiss() 
  {
    // isShowing is cleared here only when a listener is set; without a listener, the flag changes
    // only through dismissPanel.
    if(this.popup.listener != null) 
    {
      this.popup.isShowing = false;
      this.popup.listener.onDismissed();
    }
  }
}
