/*
 * Confirm button handler for TipDialog. It closes the dialog and then reports the tap to the
 * dialog's TipItemClick with true, which marks the confirm path; it reports nothing when no
 * callback was given.
 */
package com.example.topnewgrid.view;

import android.view.View;

class TipConfirmListener implements View.OnClickListener {
  
  final TipDialog dialog;
  
  TipConfirmListener(TipDialog dialog) 
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) 
  {
    this.dialog.dismiss();
    
    if (this.dialog.clickListener!=null){
      this.dialog.clickListener.TipClick(v, true);
    }
  }
}
