/*
 * Topic selection activity fed by an optional CareerBean in the data extra. onCreate fills the
 * list from that bean's tags through a BriefListAdapter and calls its selectFirstSeven. The header
 * done button submits the selected tag ids and moves to the home page. Submitting records a hobby
 * event, then posts the ids and career id to article/addTag. onDestroy reports the stay time, and
 * onStop may record a background event.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beans.BeanBrief;
import com.beans.CareerBean;
import com.dralafen.LogUploadCache;
import com.example.utils.DateUtils;
import com.example.utils.FileUtils;
import com.example.utils.logupload.LogBeansKey;
import com.example.utils.logupload.uploadParamsEvent;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;
import com.smart.view.SmartViewHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 感兴趣的话题界面
 */
public class UserSonCareerActy extends Activity implements View.OnClickListener {

	ListView tagListView = null;

	BriefListAdapter tagAdapter = null;

	/**
	 * Backing list handed to the adapter; refreshTagList appends to this same list.
	 */
	List<BeanBrief> tagList = new ArrayList<BeanBrief>();
	TextView titleView = null;
	SharedPreferences prefs = null;
	Context context = null;
	SmartEasyDiag loadingDialog = null;
	MediaPlayer player = null;
	String pageName = "第一次初始化标签页面";
	LogUploadCache uploader = CarApp.getShareInfo();
	long startTime = 0;
	long endTime = 0;

	/**
	 * Formatted start time, set at the end of onCreate and used as the begin time of each recorded
	 * event.
	 */
	private String pageStartTime;

	/**
	 * 当前的活跃主题、职业
	 */
	CareerBean career = null;

	SmartHttpUtils httpUtils = SmartHttpUtils.getInst();
	/**
	 * 页面停留时间上报参数
	 */
	uploadParamsEvent uploadEvent = new uploadParamsEvent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_tag);

		context = this;

		// The daily log file is created before any timing or logging starts on this page.
		FileUtils.createDailyLogFile();

		startTime = System.currentTimeMillis();

		uploadEvent.pBeginTime = DateUtils.getNowTime();
		LogBeansKey l = new LogBeansKey();
		l.LogEvent = "LOG_PAGE_BEGIN";

		l.LogEvent = "LOG_PAGE_BEGIN";

		// Only a CareerBean extra is kept; any other serializable type leaves career null.
		if (this.getIntent().getSerializableExtra("data") != null) {
			Serializable s = this.getIntent().getSerializableExtra("data");

			if (s instanceof CareerBean) {
				career = (CareerBean) s;
			}
		}
		loadingDialog = new SmartEasyDiag(this, "数据载入中...");

		prefs = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);

		ListView sonSkin = (ListView) this.findViewById(R.id.skinlist2);
		tagListView = (ListView) this.findViewById(R.id.tag_list);

		sonSkin.setVisibility(View.GONE);
		tagListView.setVisibility(View.VISIBLE);

		// 头部导航的相关处理
		this.findViewById(R.id.header_btn_back).setVisibility(View.VISIBLE);
		this.findViewById(R.id.header_right_layout).setOnClickListener(this);

		this.findViewById(R.id.header_right_btn).setOnClickListener(this);
		this.findViewById(R.id.header_left_layout).setOnClickListener(this);
		SmartViewHelper.setValueToView(findViewById(R.id.header_right_btn),
				"完成");
		findViewById(R.id.header_right_btn).setVisibility(View.VISIBLE);

		// 返回按钮的监听事件
		this.findViewById(R.id.header_btn_back).setOnClickListener(
				new BackClickListener(this));
		// 初始化
		titleView = (TextView) findViewById(R.id.header_text_title);
		titleView.setText("感兴趣的话题");

		// A transparent selector (color 0) removes the default highlight on tapped rows.
		this.tagListView.setSelector(new ColorDrawable(0));

		// refreshTagList runs before dateFormat is set below, so it must not use the formatter.
		refreshTagList();

		// dateFormat must exist before submitTag or onStop run, since both format the end time
		// with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		pageStartTime = dateFormat.format(System.currentTimeMillis());
	}

	private SimpleDateFormat dateFormat;

	/**
	 * 提交标签
	 */
	private void submitTag() {

		// The hobby event uses the current time for both times and the selected ids as its value.
		String endTimeText = dateFormat.format(System.currentTimeMillis());

		RecordOperationMain recordHelper = new RecordOperationMain(this);

		recordHelper
				.setPageName(RecordOperationMain.SELECT_HOBBY_PAGE);
		recordHelper.setpBeginTime(pageStartTime);
		recordHelper.record(this,
				OperationId.HOBBY,
				this.tagAdapter.getSelectedIds(), endTimeText, endTimeText);

		RootParams rootParams = new RootParams("article",
				"addTag");

		rootParams.addParams("addTagsStr", this.tagAdapter.getSelectedIds());
		// career must be non-null here; its id is sent as the oId parameter.
		rootParams.addParams("oId", career.id + "");

		this.httpUtils.sendPost(context, rootParams,
				new DownloadLogCallBack(this), null);
	}

	void refreshTagList() {

		// Tags are appended, not replaced, so calling this twice would list each tag twice.
		if (career != null)
			tagList.addAll(career.tagList);

		// The adapter is created and attached only on the first call.
		if (tagAdapter == null) {
			this.tagAdapter = new BriefListAdapter(context);
			tagAdapter.setBriefs(tagList);
			tagListView.setAdapter(tagAdapter);

		}

		// defaultTag comes from career.title, so career is needed here as well.
		tagAdapter.defaultTag = this.career.title;
		tagAdapter.notifyDataSetChanged();
		tagAdapter.selectFirstSeven();
	}

	void finishToHome() {

		// Commits isFirst as false synchronously, then opens HomeMainPage with the guide extra
		// set.
		prefs.edit().putBoolean("isFirst", false).commit();
		Intent i = new Intent(context, HomeMainPage.class);
		i.putExtra("guide", true);
		SmartViewHelper.goPageActy(this, i);
		finish();
		// Also closes the FirstChooseVoiceActy whose static instance is still set, so back does
		// not return to it.
		if (FirstChooseVoiceActy.activeInstance != null)
			FirstChooseVoiceActy.activeInstance.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 完成按钮
		case R.id.header_right_btn:
			submitTag();
			this.finishToHome();

		}

	}

	@Override
	protected void onDestroy() {
		// Stay time runs from onCreate to now and is added to the shared upload cache.
		super.onDestroy();

		// 将记时停止。
		endTime = System.currentTimeMillis();

		uploadEvent.pEndTime = DateUtils.getNowTime();
		uploadEvent.pName = pageName;
		uploadEvent.pStayTime = DateUtils.getSecondsBetween(startTime, endTime);
		uploader.addUploadEvent(uploadEvent);

		SLog.printRed("停留时间" + pageName
				+ DateUtils.getSecondsBetween(startTime, endTime));

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A background event is recorded only when uitls.isRuning is false; unlike the settings
		// screen, isBackWork is not set here.
		if(!uitls.isRuning(this)){
		String endTimeText = dateFormat.format(System.currentTimeMillis());
		RecordOperationMain recordHelper = new RecordOperationMain(this);
		recordHelper.setPageName(RecordOperationMain.SELECT_HOBBY_PAGE);
		recordHelper.setpBeginTime(pageStartTime);
		recordHelper.record(this,
				OperationId.BACK_WORK,
				"", endTimeText, endTimeText);
		}
	}
}
