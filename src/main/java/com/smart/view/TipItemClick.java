/*
 * Button callback for tip dialogs; v is the view that was clicked.
 */
package com.smart.view;

import android.view.View;

/**
 * 提示对话框按钮回调：flag为true表示确定，false表示取消
 */
public interface TipItemClick {
	public void TipClick(View v, boolean flag);
}
