/*
 * A message-only TipDialog: it passes a null click callback and forwards hideCancel unchanged.
 */
package com.smart.view;

import android.content.Context;

import com.example.topnewgrid.view.TipDialog;

/**
 * 只有一条消息、不带回调的TipDialog
 */
public class TipsCustomDialog extends TipDialog {

	public TipsCustomDialog(Context context, String message, boolean hideCancel) {
		super(context, message, null, hideCancel);
	}
}
