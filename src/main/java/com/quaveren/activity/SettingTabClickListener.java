/*
 * Click handler for the three settings tabs of UserSetingSys. Each tab sets pageFlag (1 for ct_2,
 * 0 for ct_1, 2 for ct_3), and ct_1 and ct_2 switch between the toplayer_set and toplayer_about_us
 * layers and highlight their own button. Every tab records a SETTINGS_PAGE operation whose begin
 * time is activity.startTimeText, with one timestamp taken before the UI changes and endTimeText
 * taken after them. ct_3 instead shows a TipDialog whose FeatureTipClickListener puts back the
 * ct_2 background image when it is clicked.
 */
package com.quaveren.activity;

import android.view.View;

import com.example.topnewgrid.view.TipDialog;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.smart.view.SmartViewHelper;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;

class SettingTabClickListener implements android.view.View.OnClickListener {
	final UserSetingSys activity;

	SettingTabClickListener(UserSetingSys usersetingsys) {
		activity = usersetingsys;
	}

	public void onClick(View arg0) {
		// A new formatter is built on each click, and every timestamp here uses "yyyy-MM-dd
		// HH:mm:ss".
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		switch (arg0.getId()) {
		case R.id.ct_2:
			// s is taken before the UI work and endTimeText after it, so the record's start and
			// end times bracket these updates.
			String s = simpledateformat.format(Long.valueOf(System
					.currentTimeMillis()));
			// This is the same bitmap that FeatureTipClickListener sets.
			activity.backgroundImage.setImageBitmap(activity.decodeRawBitmap(activity,
					0x7f020001));
			activity.pageFlag = 1;
			activity.optionButton2.setBackgroundResource(R.drawable.c_half_ted);
			activity.optionButton1.setBackgroundResource(R.drawable.c_half_nor);
			activity.optionButton3.setBackgroundResource(R.drawable.c_half_nor);
			SmartViewHelper.viewGone(new View[] { activity.findViewById(R.id.toplayer_set) });
			SmartViewHelper
					.viewVisiable(new View[] { activity.findViewById(R.id.toplayer_about_us) });
			TCAgent.onEvent(activity.context, "\u5173\u4E8E\u754C\u9762");
			activity.endTimeText = simpledateformat.format(Long.valueOf(System
					.currentTimeMillis()));
			RecordOperationMain recordoperationmain1 = new RecordOperationMain(
					activity);
			recordoperationmain1.setPageName(RecordOperationMain.SETTINGS_PAGE);
			// The begin time comes from startTimeText on the activity, not from
			// UserDiscoverActy.pageBeginTime.
			recordoperationmain1.setpBeginTime(activity.startTimeText);
			recordoperationmain1.record(activity, OperationId.ABOUT, "", s,
					activity.endTimeText);
			break;
		// This tab sends no TCAgent event and records OperationId.SET.
		case R.id.ct_1:
			String s1 = simpledateformat.format(Long.valueOf(System
					.currentTimeMillis()));
			// setBackgroundResource(0) clears only the background; setImageDrawable(null) clears
			// the image set earlier.
			activity.backgroundImage.setBackgroundResource(0);
			activity.backgroundImage.setImageDrawable(null);
			activity.pageFlag = 0;
			activity.optionButton1.setBackgroundResource(R.drawable.c_half_ted);
			activity.optionButton2.setBackgroundResource(R.drawable.c_half_nor);
			activity.optionButton3.setBackgroundResource(R.drawable.c_half_nor);
			SmartViewHelper.viewVisiable(new View[] { activity.findViewById(R.id.toplayer_set) });
			SmartViewHelper.viewGone(new View[] { activity.findViewById(R.id.toplayer_about_us) });
			activity.endTimeText = simpledateformat.format(Long.valueOf(System
					.currentTimeMillis()));
			RecordOperationMain recordoperationmain = new RecordOperationMain(
					activity);
			recordoperationmain.setPageName(RecordOperationMain.SETTINGS_PAGE);
			recordoperationmain.setpBeginTime(activity.startTimeText);
			recordoperationmain.record(activity, OperationId.SET, "", s1,
					activity.endTimeText);
			break;
		// ct_3 clears only the background resource and leaves the image set by ct_2. Its option
		// buttons are not restyled, and it records OperationId.MORE.
		case R.id.ct_3:
			String s2 = simpledateformat.format(Long.valueOf(System
					.currentTimeMillis()));
			activity.backgroundImage.setBackgroundResource(0);
			activity.pageFlag = 2;
			new TipDialog(activity,
					"\u6B64\u529F\u80FD\u6682\u672A\u5F00\u653E\uFF01",
					new FeatureTipClickListener(SettingTabClickListener.this),
					true).show();
			// The event name is the same string that ct_2 sends.
			TCAgent.onEvent(activity.context, "\u5173\u4E8E\u754C\u9762");
			activity.endTimeText = simpledateformat.format(Long.valueOf(System
					.currentTimeMillis()));
			RecordOperationMain recordoperationmain2 = new RecordOperationMain(
					activity);
			recordoperationmain2.setPageName(RecordOperationMain.SETTINGS_PAGE);
			recordoperationmain2.setpBeginTime(activity.startTimeText);
			recordoperationmain2.record(activity, OperationId.MORE, "", s2,
					activity.endTimeText);
			break;
		default:
			break;
		}
	}
}
