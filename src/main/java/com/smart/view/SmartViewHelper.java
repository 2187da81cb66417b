/*
 * View helpers that tolerate null: for a null or wrong-typed view they print a warning through
 * SLog and carry on instead of throwing.
 */
package com.smart.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.smart.utils.SLog;

/**
 * View常用操作，空View只打警告
 */
public class SmartViewHelper {

	public static void setValueToView(View view, String value) {
		// Any TextView subclass, such as Button or EditText, is accepted. null fails the
		// instanceof test and only triggers the warning.
		if (view instanceof TextView) {
			((TextView) view).setText(value);
		} else {
			warnNilView();
		}
	}

	public static String getValueView(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		warnNilView();
		return "";
	}

	public static void viewGone(View... views) {
		setVisibility(View.GONE, views);
	}

	public static void viewVisiable(View... views) {
		setVisibility(View.VISIBLE, views);
	}

	/**
	 * Null entries are skipped with a warning, and the remaining views are still updated.
	 */
	private static void setVisibility(int visibility, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(visibility);
			} else {
				warnNilView();
			}
		}
	}

	public static void goPageActy(Context ctx, Intent intent) {
		ctx.startActivity(intent);
	}

	public static void warnNilView() {
		SLog.printRed("---view is null !---");
	}
}
