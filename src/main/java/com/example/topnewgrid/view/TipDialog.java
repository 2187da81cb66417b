/*
 * Modal message dialog with a confirm button and a cancel button. The constructors store the
 * message, the callback and the hide-cancel flag. onCreate inflates the layout, finds the views,
 * applies the stored texts, wires TipCancelListener and TipConfirmListener, and makes the dialog
 * non-cancelable. Each button closes the dialog and passes true for confirm or false for cancel to
 * the TipItemClick.
 */
package com.example.topnewgrid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.view.SmartViewHelper;
import com.smart.view.TipItemClick;

public class TipDialog extends Dialog implements View.OnClickListener {

	public Button confirmButton, cancelButton;
	Context context;
	TipItemClick clickListener = null;
	private int styleFlag = 0;
	public TextView messageView = null;
	/**
	 * onCreate applies the title, message and button texts only when they are non-empty, so an
	 * empty string keeps the layout's own text.
	 */
	String titleText = "";
	String messageText = "";
	String confirmText = "";
	String cancelText = "";
	public boolean hideCancel = false;
	int layoutId;

	public TipDialog(Context context, String inviteMsg, TipItemClick clickListener) {
		super(context, R.style.enCloudDialog);
		// Stored for onCreate, which sets it on the message view once that view exists.
		this.messageText = inviteMsg;
		this.context = context;
		this.layoutId = R.layout.common_dialog;
		if (messageView != null && !TextUtils.isEmpty(inviteMsg)) {
			this.messageView.setText(inviteMsg);
		}
		if (clickListener != null && clickListener != null) {
			this.clickListener = clickListener;
		}
	}

	public TipDialog(Context context, String inviteMsg, TipItemClick clickListener, boolean hideCancel) {
		super(context, R.style.enCloudDialog);
		this.messageText = inviteMsg;
		this.context = context;
		// onCreate reads this flag and hides the cancel button with GONE.
		this.hideCancel = hideCancel;
		this.layoutId = R.layout.common_dialog;
		if (messageView != null && !TextUtils.isEmpty(inviteMsg)) {
			this.messageView.setText(inviteMsg);
		}
		if (clickListener != null && clickListener != null) {
			this.clickListener = clickListener;
		}
		if (hideCancel) {
			if (cancelButton != null) {
				this.cancelButton.setVisibility(View.GONE);
			}
		}
		// The second constructor sets the confirm text explicitly, while the first leaves
		// confirmText empty, so the layout's text stays.
		confirmText = "确定";
		if (confirmButton != null) {
			this.confirmButton.setText("确定");
		}
	}

	/**
	 * 设置是否可取消dialog
	 */
	public void setDismissable(boolean cancelable) {
		// Passing false disables both cancelling with the back key and closing by a touch outside.
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		confirmButton = (Button) findViewById(R.id.tip_confirm);
		cancelButton = (Button) findViewById(R.id.tip_cancel);
		messageView = (TextView) findViewById(R.id.tip_message);
		if (!TextUtils.isEmpty(titleText)) {
			SmartViewHelper.setValueToView(findViewById(R.id.tip_title), titleText);
		}
		// The buttons are wired here because findViewById returns the views only after
		// setContentView has run.
		cancelButton.setOnClickListener(new TipCancelListener(this));
		confirmButton.setOnClickListener(new TipConfirmListener(this));

		if (messageView != null && !TextUtils.isEmpty(messageText)) {
			this.messageView.setText(messageText);
		}
		if (confirmButton != null && !TextUtils.isEmpty(confirmText)) {
			this.confirmButton.setText(confirmText);
		}
		if (cancelButton != null && !TextUtils.isEmpty(cancelText)) {
			this.cancelButton.setText(cancelText);
		}
		if (hideCancel) {
			if (cancelButton != null) {
				this.cancelButton.setVisibility(View.GONE);
			}
		}
		// Called last, so back presses and outside touches do not close the dialog; the buttons
		// close it through dismiss.
		setDismissable(false);
	}

}
