/*
 * A loading dialog that builds its spinner and message row in code. Touches outside the dialog
 * never close it. After setForbidenCancel(true), the back key does not close it either.
 */
package com.smart.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示
 */
public class SmartEasyDiag extends Dialog {

	boolean forbidenCancel = false;

	public SmartEasyDiag(Context context, String message) {
		super(context);
		// This must run before setContentView, because Android only accepts window features before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.CENTER_VERTICAL);
		// Converts 16 dp to pixels: at density 2 the row gets 32 px of padding on every side, and
		// the message gets the same gap from the spinner.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		root.addView(new ProgressBar(context));
		TextView msgView = new TextView(context);
		msgView.setText(message);
		msgView.setPadding(pad, 0, 0, 0);
		root.addView(msgView);
		setContentView(root);
		setCanceledOnTouchOutside(false);
	}

	/** 为true时返回键不能关闭对话框 **/
	public void setForbidenCancel(boolean forbidenCancel) {
		this.forbidenCancel = forbidenCancel;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (forbidenCancel && keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming the down event keeps Dialog's own back handling from running, so the
			// dialog stays open; other keys go to super unchanged.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
