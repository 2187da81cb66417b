/*
 * Lets the user pick a career from a list fetched from the server, then moves on to
 * UserSonCareerActy with the chosen entry. onCreate binds the views and picks the next-step label
 * and listener by network state. It then shows any held careers through refreshCareerList and asks
 * the server when the list is empty; onResume repeats that request while the list stays empty.
 * CareerCallBack receives the reply to loadCareers. Stay time goes to logUploadCache in onDestroy,
 * and page records go through RecordOperationMain when moving to the next page or going to the
 * background.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralafen.LogUploadCache;
import com.dralafen.TrafficCache;
import com.beans.CareerBean;
import com.beans.CareerList;
import com.example.utils.DateUtils;
import com.example.utils.logupload.LogBeansKey;
import com.example.utils.logupload.uploadParamsEvent;
import com.jaltadex.OperationId;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.services.NetUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.utils.SLog;
import com.smart.view.SmartViewHelper;
import com.smart.view.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class UserCareerActy extends Activity implements View.OnClickListener{
	ListView careerListView = null;
	CareerListAdapter careerAdapter = null;
	List<CareerBean> careers = new ArrayList<CareerBean>();
	/**
	 * Static handle to the live page. onDestroy clears it only while it still points at this
	 * instance, so a newer instance keeps its reference.
	 */
	public static Activity instance = null;
	TextView titleView = null;
	SharedPreferences prefs = null;
	Context context = null;
	SmartEasyDiag loadingDialog = null;
	
	/**
	 * uploadLog
	 */
	String pageName = "第一次初始化标签页面";
	LogUploadCache logUploadCache = CarApp.getShareInfo();
	long pageStartTime = 0;
	long pageEndTime = 0;
	TrafficCache trafficCache = null;
	SmartHttpUtils httpUtils = SmartHttpUtils.getInst();
	uploadParamsEvent uploadEvent = new uploadParamsEvent();
	private String pageBeginTime;
	private SimpleDateFormat dateFormat;
	
	/**
	 * Used when no network is found. The next-step view gets a CareerNextClickListener instead of
	 * this activity, because setOnClickListener keeps only the last listener set.
	 */
	final void setupNetworkSettings() {
		titleView.setText("网络设置");

		View labelView = findViewById(R.id.next_step_text);
		SmartViewHelper.setValueToView(labelView, "设置网络");
		findViewById(R.id.next_step_text).setOnClickListener(new CareerNextClickListener(UserCareerActy.this));
	}
	
	private void loadCareers() {
		// The dialog is shown before the request is sent; the reply, parsed as CareerList, goes to
		// CareerCallBack.
		loadingDialog.show();
		RootParams params = new RootParams("article", "occList");
		httpUtils.sendPost(context, params, new CareerCallBack(UserCareerActy.this), CareerList.class);
	}
	
	final void openAirplaneSettings() {
		Intent intent =  new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		startActivity(intent);
	}

	void refreshCareerList() {
		// The adapter is created and bound once and holds the careers list itself, so later calls
		// only need to reselect and notify.
		if (careerAdapter == null) {
			careerAdapter = new CareerListAdapter(context);
			careerAdapter.setCareers(careers);
			careerListView.setAdapter(careerAdapter);
		}
		// With at least one career, the first is selected at position 0 on every call; for
		// example, careers [A, B] select A. An empty list leaves the selection untouched.
		if (careers.size() > 0)
			careerAdapter.setSelected(careers.get(0), 0);
		careerAdapter.notifyDataSetChanged();
	}
	
	void goNextPage() {
		CareerBean career = careerAdapter.getSelectedCareer();
		// Only a selected career with an id above zero moves on; null, or an id of 0 or less,
		// shows a toast instead. careerAdapter is set by refreshCareerList in onCreate, before any
		// click can arrive.
		if (career != null && career.id > 0) {
			Intent intent = new Intent(context, UserSonCareerActy.class);
			// The chosen CareerBean travels as the "data" extra, and the career id as text goes
			// into the page record below.
			intent.putExtra("data", career);
			SmartViewHelper.goPageActy(UserCareerActy.this, intent);
			careerAdapter.releasePlayer();
			
			//page statistics
			String pageEndTime = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.SELECT_CAREER_PAGE);
			main.setpBeginTime(pageBeginTime);
			main.record(this, OperationId.CAREER, career.id+"", pageEndTime, pageEndTime);
		} else {
			ToastUtils.showMsg(context, "请先选择职业");
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_step_text:
			goNextPage();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_career_acty_layout);
		context = this;
		instance = this;
		trafficCache = new TrafficCache(context);
        
        // 上传页面开始时间
        pageStartTime = System.currentTimeMillis();
        uploadEvent.pBeginTime =DateUtils.getNowTime();
        
        LogBeansKey beansKey = new LogBeansKey();
        beansKey.LogEvent = "LOG_PAGE_BEGIN";
        beansKey.LogEvent = "LOG_PAGE_BEGIN";
        
        new Thread(new EmptyRunnable(this)).start();   
               
		loadingDialog = new SmartEasyDiag(this, "数据载入中...");
		
		prefs = context.getSharedPreferences("car_app", MODE_PRIVATE);
		
		findViewById(R.id.next_step_text).setOnClickListener(this);
		ListView tagListView = (ListView) findViewById(R.id.user_tag_list);
		careerListView = (ListView) findViewById(R.id.user_career_list);
		
		tagListView.setVisibility(View.GONE);
		careerListView.setVisibility(View.VISIBLE);
		findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.right_text).setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.user_guide_title);
		findViewById(R.id.user_settings_back).setOnClickListener(this);
		findViewById(R.id.next_step_text).setVisibility(View.VISIBLE);
		
		// With a network, the title and label invite a choice and the next-step view keeps this
		// activity as its listener. Without one, setupNetworkSettings replaces the title, label
		// and listener.
		if (NetUtils.checkNet(context)) {
			titleView.setText("你是啥职业");
			
			View labelView = findViewById(R.id.next_step_text);
			SmartViewHelper.setValueToView(labelView, "下一步");
			findViewById(R.id.next_step_text).setOnClickListener(this);
		} else {
			Log.d("UserCareerActyTAG", "Check network fail");
			setupNetworkSettings();
		}
		
		//返回响应
		findViewById(R.id.back_btn).setOnClickListener(new CareerFinishClickListener(this));
		// A ColorDrawable of 0 is fully transparent, so list rows show no selector highlight.
		careerListView.setSelector(new ColorDrawable(0));
		refreshCareerList();
		if (careers.isEmpty())
			loadCareers();
		
		//页面统计
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	protected void onDestroy() {
		if (instance == this) instance = null;
		super.onDestroy();
		if (careerAdapter != null)
			careerAdapter.releasePlayer();
		// Stay time is counted in seconds from the pageStartTime set in onCreate until now, and
		// the filled event is queued in logUploadCache.
		pageEndTime = System.currentTimeMillis();
		uploadEvent.pEndTime =DateUtils.getNowTime();
		uploadEvent.pName = pageName;
		uploadEvent.pStayTime = DateUtils.getSecondsBetween(pageStartTime, pageEndTime);
		logUploadCache.addUploadEvent(uploadEvent);
		SLog.printRed("停留时间"+pageName+DateUtils.getSecondsBetween(pageStartTime, pageEndTime));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Careers are requested again whenever the page resumes with an empty list; any
			// exception is caught and printed.
			if (careers.isEmpty())
				loadCareers();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The start string for page records is reset on every onStart, so goNextPage and onStop
		// measure from the latest return to the foreground. dateFormat is already set by onCreate
		// at this point.
		pageBeginTime = dateFormat.format(System.currentTimeMillis());
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Records BACK_WORK when uitls.isRuning reports false; uitls.isBackWork is not changed
		// here.
		if(!uitls.isRuning(this)){
			String pageEndTime = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.SELECT_CAREER_PAGE);
			main.setpBeginTime(pageBeginTime);
			main.record(this, OperationId.BACK_WORK, "", pageEndTime, pageEndTime);
		}
	}
}
