/*
 * Shows a short toast, or an alert dialog whose confirm button has no listener and so just closes
 * the dialog.
 */
package com.smart.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

	public static void showMsg(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/** 用对话框显示较长的文本（调试用） **/
	public static void showDialog(Context ctx, String text, String title) {
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(text)
				.setPositiveButton("确定", null).show();
	}
}
