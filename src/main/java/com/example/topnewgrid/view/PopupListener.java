/*
 * Callback contract shared by PanelPopup and SharePopup for item taps and for dismissal.
 */
package com.example.topnewgrid.view;

import android.view.View;

public interface PopupListener {
	// 点击一个条目
	public void onItemClicked(View itemView);

	// 对话框消失
	public void onDismissed();
}
