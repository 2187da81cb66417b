/*
 * Settings screen activity. onCreate stores this instance in the static activity field, opens the
 * car_app preferences, notes the start time and builds the views, wiring eight setting rows and
 * three option buttons to shared listeners and recording a settings page event. onStart and onStop
 * log returns from and moves to the background through the uitls.isBackWork flag, and onDestroy
 * reports the stay time to the shared upload cache.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.example.utils.DateUtils;
import com.example.utils.logupload.uploadParamsEvent;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.network.SmartHttpUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

/**
 * 设置主页面
 */
@SuppressWarnings("unused")
public class UserSetingSys extends RootStack implements View.OnClickListener {

	/**
	 * Static handle on the live settings screen; set in onCreate and cleared in onDestroy only
	 * while it still points to this instance.
	 */
	public static Activity activity = null;
	TextView titleView = null;
	SharedPreferences prefs = null;
	Context context = null;
	SmartEasyDiag loadingDialog = null;
	Button optionButton1, optionButton2, optionButton3;
	private SimpleDateFormat dateFormat;
	String pageName = "第一次初始化标签页面";

	/**
	 * Shared upload cache fetched once per instance; onDestroy adds the stay-time event to it.
	 */
	LogUploadCache logUploader = CarApp.getShareInfo();

	long startTime = 0;
	long endTime = 0;

	View settingItem1, settingItem2, settingItem3, settingItem4;
	View settingItem5, settingItem6, settingItem7, settingItem8;

	TrafficCache activityLogHelper = null;
	String startTimeText = "";
	String endTimeText = "";
	int pageFlag = 0;

	ImageView backgroundImage = null;

	/**
	 * Both listeners are built with this activity as field initializers, before onCreate runs.
	 */
	android.view.View.OnClickListener buttonClickListener = new SettingTabClickListener(
			this);

	android.view.View.OnClickListener itemClickListener = new UserSetingMenuClick(
			this);

	SmartHttpUtils httpUtils = SmartHttpUtils.getInst();

	/**
	 * 页面停留时间上报参数
	 */
	uploadParamsEvent uploadEvent = new uploadParamsEvent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting_main);

		// context must be set first because the TrafficCache and the preferences below are built
		// from it.
		context = this;
		activity = this;

		activityLogHelper = new TrafficCache(context);

		startTime = System.currentTimeMillis();

		uploadEvent.pBeginTime = DateUtils.getNowTime();
		prefs = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);

		// dateFormat has to exist before initViews, which formats the end time with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		startTimeText = dateFormat.format(System.currentTimeMillis());

		initViews();

	}

	// 初始化界面
	void initViews() {

		backgroundImage = (ImageView) findViewById(R.id.user_setting_bottom_bg);

		settingItem1 = this.findViewById(R.id.shop_icon);
		settingItem2 = this.findViewById(R.id.shop);
		settingItem3 = this.findViewById(R.id.areiaseting_icon);
		settingItem4 = this.findViewById(R.id.areiaseting);
		settingItem5 = this.findViewById(R.id.sys_set_icon);
		settingItem6 = this.findViewById(R.id.seting_sys_tv);
		settingItem7 = this.findViewById(R.id.traffic_seting_title1);
		settingItem8 = this.findViewById(R.id.flow_stat_tv);

		// All eight setting views share itemClickListener; the three option buttons below share
		// buttonClickListener.
		settingItem1.setOnClickListener(itemClickListener);
		settingItem2.setOnClickListener(itemClickListener);
		settingItem3.setOnClickListener(itemClickListener);
		settingItem4.setOnClickListener(itemClickListener);
		settingItem5.setOnClickListener(itemClickListener);
		settingItem6.setOnClickListener(itemClickListener);
		settingItem7.setOnClickListener(itemClickListener);
		settingItem8.setOnClickListener(itemClickListener);

		// 头部导航的相关处理
		this.findViewById(R.id.header_btn_back).setVisibility(View.VISIBLE);
		this.findViewById(R.id.header_right_layout).setOnClickListener(this);

		// 设置标题
		titleView = (TextView) findViewById(R.id.header_text_title);
		this.findViewById(R.id.header_left_layout).setOnClickListener(this);
		titleView.setText("设置");

		// 返回按钮的监听事件
		this.findViewById(R.id.header_btn_back).setOnClickListener(
				new FinishClickListener2(this));

		optionButton1 = (Button) findViewById(R.id.ct_1);
		optionButton2 = (Button) findViewById(R.id.ct_2);
		optionButton3 = (Button) findViewById(R.id.ct_3);

		optionButton1.setOnClickListener(buttonClickListener);
		optionButton2.setOnClickListener(buttonClickListener);
		optionButton3.setOnClickListener(buttonClickListener);

		// Start and end times are both taken during onCreate, so this settings event spans only
		// view setup.
		endTimeText = dateFormat.format(System.currentTimeMillis());
		RecordOperationMain recordHelper = new RecordOperationMain(this);
		recordHelper
				.setPageName(RecordOperationMain.SETTINGS_PAGE);
		recordHelper
				.setpBeginTime(startTimeText);
		recordHelper.record(this,
				OperationId.SET,
				"",startTimeText,
				endTimeText);
	}

	/**
	 * Empty body, so reaching it through onClick changes nothing.
	 */
	void onOptionClick() {

	}

	/**
	 * 用于处理各种点击事件 onclick
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_btn:
			onOptionClick();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Clearing only when the field still holds this instance keeps a newer screen's reference
		// intact if two overlap.
		if (activity == this) activity = null;
		// 将记时停止。
		endTime = System.currentTimeMillis();

		uploadEvent.pEndTime = DateUtils.getNowTime();
		uploadEvent.pName = pageName;
		// Stay time runs from the onCreate timestamp to now, computed by
		// DateUtils.getSecondsBetween.
		uploadEvent.pStayTime = DateUtils.getSecondsBetween(startTime, endTime);
		logUploader.addUploadEvent(uploadEvent);

		SLog.printRed("停留时间" + pageName + DateUtils.getSecondsBetween(startTime, endTime));

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// isBackWork is the shared flag onStop raises when leaving the foreground; here it marks a
		// return and is reset so the event is logged once.
		if(uitls.isBackWork){
			String endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
			RecordOperationMain recordHelper = new RecordOperationMain(this);
			recordHelper.setPageName(RecordOperationMain.SETTINGS_PAGE);
			recordHelper.setpBeginTime(startTimeText);
			// Both time arguments are the current time, so this event marks an instant rather than
			// a span.
			recordHelper.record(this,
					OperationId.RUN_WORK,
					"",endTimeText,
							endTimeText);
			
			uitls.isBackWork = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records a background event only when uitls.isRuning reports false for this context, then
		// raises isBackWork for the next onStart.
		if(!uitls.isRuning(this)){
			String endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
			RecordOperationMain recordHelper = new RecordOperationMain(this);
			recordHelper.setPageName(RecordOperationMain.SETTINGS_PAGE);
			recordHelper.setpBeginTime(startTimeText);
			recordHelper.record(this,
					OperationId.BACK_WORK,
					"",endTimeText,
							endTimeText);
			uitls.isBackWork = true;
		}
		
	}

	@SuppressWarnings("deprecation")
	final Bitmap decodeRawBitmap(Context ctx, int resId) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		final InputStream is = ctx.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

}
