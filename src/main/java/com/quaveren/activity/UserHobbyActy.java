/*
 * Shows interest tags supplied by the server, lets the user mark them, and sends the chosen and
 * unchosen ids back to the server. onCreate sets up httpUtils and the dialog, requests the list,
 * then binds TagGridAdapter to the tags list. TagsCallBack receives the list and SaveCallBack
 * receives the save reply. The next-step click gathers the ids of tags whose flag is 1 into
 * selectedIds, which saveTags sends and records. Stay time goes to logUploadCache in onDestroy,
 * and onStop and onStart share the static uitls.isBackWork flag to record leaving and returning.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralafen.LogUploadCache;
import com.beans.BeanTag;
import com.beans.DataTags;
import com.example.utils.DateUtils;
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
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UserHobbyActy extends Activity implements View.OnClickListener{
	ListView tagListView = null;
	TagGridAdapter tagAdapter = null;
	ArrayList<BeanTag> tags = new ArrayList<BeanTag>();
	/**
	 * Static handle cleared in onDestroy only while it still refers to this instance.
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
	String uid = "";
	private String pageStartTimeStr = "";
	private SimpleDateFormat dateFormat;
	private String endTimeStr = "";
	SmartHttpUtils httpUtils = null;
	/**
	 * Comma-separated ids built by onClick and read by saveTags; onClick resets it to "" before
	 * each build.
	 */
	String selectedIds = "";
	uploadParamsEvent uploadEvent = new uploadParamsEvent();
	
	void goBack() {
		onBackPressed();
	}
	
	void loadTagList() {
		// The dialog and httpUtils must exist before this runs, which is why onCreate assigns both
		// before its first call.
		loadingDialog.show();
		RootParams params = new RootParams("article", "tagList");
		httpUtils.sendPost(context, params, new TagsCallBack(UserHobbyActy.this), DataTags.class);
	}
	
	void saveTags() {
		loadingDialog.show();
		// Unselected ids are read before clearUnselected runs, so the request carries the ids that
		// clearUnselected then wipes.
		String unselectedIds = tagAdapter.getUnselectedIds();
		RootParams params = new RootParams("article", "addTag");
		// addTagsStr carries the chosen ids, such as "1,3", and removeTagStr carries the ids read
		// above.
		params.addParams("addTagsStr", selectedIds);
		Log.d("UserHobbyActyTAG","saveTags ids_selected = "+selectedIds);
		params.addParams("removeTagStr", tagAdapter == null ? "" : unselectedIds);
		tagAdapter.clearUnselected();
		httpUtils.sendPost(context, params, new SaveCallBack(UserHobbyActy.this), DataTags.class);
		
		//record data
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		endTimeStr = formatter.format(System.currentTimeMillis());
		Log.d("UserHobbyActyTAG","record ids_selected = "+selectedIds);
		
		//页面统计
		RecordOperationMain main = new RecordOperationMain(this);
		// The record spans from the start string set in onCreate to the save time in endTimeStr,
		// with the chosen ids as its detail.
		main.setPageName(RecordOperationMain.SELECT_HOBBY_PAGE);
		main.setpBeginTime(pageStartTimeStr);
		main.record(this, OperationId.HOBBY, selectedIds, pageStartTimeStr, endTimeStr);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The right-hand view reloads the tag list. onCreate hides that view, so this runs only if
		// it is shown again.
		case R.id.right_text:
			Log.d("UserHobbyActyTAG", "onClick R.id.right_text");
			loadTagList();
			break;
		case R.id.next_step_text:
			try {
				
                // This local list comes from the adapter and hides the tags field of the same
                // name.
                ArrayList<BeanTag> tags = tagAdapter.getTags();
                selectedIds = "";
				for (int i = 0; i < tags.size(); i++) {
					BeanTag tag = tags.get(i);
					// A flag of 1 marks a chosen tag; its id is written, e.g. ids 1 and 3 give
					// "1,3,".
					if (tag.flag == 1)
						selectedIds += tag.id + ",";
				}
				// Trims the trailing comma, so "1,3," becomes "1,3". With no tag chosen,
				// selectedIds is "" and substring(0, -1) throws. The empty catch swallows that, so
				// finally still calls saveTags with an empty string.
				selectedIds = selectedIds.substring(0, selectedIds.length() - 1);// 去掉末尾",",形成可用ID串
				Log.d("UserHobbyActyTAG", "ids_selected = "+selectedIds);
				Log.d("UserHobbyActyTAG", "change ids_selected = "+selectedIds);
			} catch (Exception e) {
			} finally {
				saveTags();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_hobby_acy_layout);
		
		context = this;
		instance = this;
		httpUtils = SmartHttpUtils.getInst();
		
		pageStartTime = System.currentTimeMillis();
        uploadEvent.pBeginTime =DateUtils.getNowTime();
        LogBeansKey beansKey = new LogBeansKey();
        beansKey.LogEvent = "LOG_PAGE_BEGIN";
        beansKey.LogEvent = "LOG_PAGE_BEGIN";
               
		loadingDialog = new SmartEasyDiag(this, "数据载入中...");

		Intent rows_info = getIntent();
		// getStringExtra gives null when the caller sent no "uid" extra.
		uid = rows_info.getStringExtra("uid");
		prefs = context.getSharedPreferences("car_app", MODE_PRIVATE);
		// isFirst is set to false as soon as this page opens, before any tag is saved; commit
		// writes it synchronously.
		prefs.edit().putBoolean("isFirst", false).commit();

		loadTagList();
        
		tagListView = (ListView) findViewById(R.id.user_tag_list);
		
		findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.right_text).setOnClickListener(this);
		findViewById(R.id.next_step_text).setOnClickListener(this);
		findViewById(R.id.user_settings_back).setOnClickListener(this);
		findViewById(R.id.right_text).setVisibility(View.GONE);
		SmartViewHelper.setValueToView(findViewById(R.id.right_text), "换一批");
		
		findViewById(R.id.next_step_text).setVisibility(View.VISIBLE);
		findViewById(R.id.back_btn).setOnClickListener(new HobbyBackClickListener(this));

		titleView = (TextView) findViewById(R.id.user_guide_title);
		titleView.setText("感兴趣的话题");

		if (tagAdapter == null) {
			tagAdapter = new TagGridAdapter(this);
			tagAdapter.setTags(tags);
			tagListView.setAdapter(tagAdapter);
		}
		tagAdapter.notifyDataSetChanged();
		tagListView.setOnItemClickListener(new HobbyItemClickListener(this));
		
		// Paired with onPageEnd in onDestroy under the same page name.
		TCAgent.onPageStart(context, "爱好界面");
		
		//页面统计
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		pageStartTimeStr = dateFormat.format(System.currentTimeMillis());
	}

	@Override
	protected void onDestroy() {
		if (instance == this) instance = null;
		super.onDestroy();
		
		// The seconds from pageStartTime until now become the event's stay time before the event
		// is queued in logUploadCache.
		pageEndTime = System.currentTimeMillis();
		uploadEvent.pEndTime =DateUtils.getNowTime();
		uploadEvent.pName = pageName;
		uploadEvent.pStayTime = DateUtils.getSecondsBetween(pageStartTime, pageEndTime);
		logUploadCache.addUploadEvent(uploadEvent);
		SLog.printRed("停留时间"+pageName+DateUtils.getSecondsBetween(pageStartTime, pageEndTime));
        
  		TCAgent.onPageEnd(context, "爱好界面");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		try {
			context = this;
			// context and prefs are fetched again on each start; if this throws, the exception is
			// ignored and the old values remain.
			this.prefs = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);
		} catch (Exception e) {
		}
		
		// isBackWork is static and raised by onStop, so a return from the background logs one
		// RUN_WORK event and then clears the flag.
		if (uitls.isBackWork) {
			String pageEndTime = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.SELECT_HOBBY_PAGE);
			main.setpBeginTime(pageStartTimeStr);
			main.record(this, OperationId.RUN_WORK, "", pageEndTime, pageEndTime);
			uitls.isBackWork = false;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// When uitls.isRuning reports false, BACK_WORK is recorded and the shared flag is raised
		// for the next onStart.
		if(!uitls.isRuning(this)){
			String pageEndTime = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain main = new RecordOperationMain(this);
			main.setPageName(RecordOperationMain.SELECT_HOBBY_PAGE);
			main.setpBeginTime(pageStartTimeStr);
			main.record(this, OperationId.BACK_WORK, "", pageEndTime, pageEndTime);
			uitls.isBackWork = true;
		}
	}
}
