/*
 * Callback that receives the dialog and the button view that was clicked.
 */
package com.quaveren.view;

import android.app.Dialog;
import android.view.View;

public interface OnDialogButtonListener
{
	public void onDialogButtonClick(Dialog dialog, View view);
}
