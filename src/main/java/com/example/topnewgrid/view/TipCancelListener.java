/*
 * Cancel button handler for TipDialog. It closes the dialog and then reports the tap to the
 * dialog's TipItemClick with false, which marks the cancel path; it reports nothing when no
 * callback was given.
 */
package com.example.topnewgrid.view;

import android.view.View;

class TipCancelListener implements View.OnClickListener {
  
  final TipDialog dialog;
  
  TipCancelListener(TipDialog dialog) 
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) 
  {
    this.dialog.dismiss();
    
    if (this.dialog.clickListener!=null){
      this.dialog.clickListener.TipClick(v, false);
    }
  }
}
