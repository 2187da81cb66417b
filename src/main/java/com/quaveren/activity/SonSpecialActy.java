/*
 * Shows one category's albums in a grid. onCreate reads the category id, sets the title and the
 * adapter, makes the float icon draggable, then posts a find request that FindListCallback
 * receives. The same resultList object is handed to both the adapter and the item click listener.
 * The float icon's saved position is restored and saved on DownloadStorageUtils' executors, off
 * the main thread.
 */
package com.quaveren.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.beans.FindBean;
import com.beans.FindList;
import com.galdetec.download.utils.DownloadStorageUtils;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.smart.view.SmartViewHelper;

import java.util.ArrayList;

/**
 * 发现页一个分类下的专辑列表。由发现页分类的"更多"（extra "fid"、"title"）或 banner（extra "id"）打开，
 * 点击专辑进入 DetailSpecialActy。
 */
public class SonSpecialActy extends RootStack {

	Context context = null;
	SharedPreferences prefs = null;

	/**
	 * Position of the float icon; -1 means not saved yet.
	 */
	int leftPos = -1;
	int topPos = -1;
	ImageView floatIcon = null;

	SmartEasyDiag loadingDialog = null;
	FindList findResult = null;
	GridView listView = null;
	ImageView emptyView = null;
	/**
	 * This same list object is passed to the adapter and to the item click listener.
	 */
	ArrayList<FindBean> resultList = new ArrayList<FindBean>();
	FindListAdapter adapter = null;
	int fid = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_special);
		context = this;
		prefs = getSharedPreferences("car_app", Context.MODE_PRIVATE);
		// A "fid" extra from a category's more link wins, then the banner's "id", then 0. For
		// example, extras carrying only id=12 give fid 12.
		fid = getIntent().getIntExtra("fid", getIntent().getIntExtra("id", 0));
		String title = getIntent().getStringExtra("title");
		// With no title extra, as on the banner route, a default title is shown.
		SmartViewHelper.setValueToView(findViewById(R.id.son_special_title), title == null ? "专辑列表" : title);

		findViewById(R.id.son_special_back).setOnClickListener(new CloseClickListener2(this));
		findViewById(R.id.son_special_float_switch).setOnClickListener(new ActionClickListener(this));

		emptyView = (ImageView) findViewById(R.id.son_special_empty);
		listView = (GridView) findViewById(R.id.son_special_grid);
		// A transparent selector removes the default pressed highlight from the grid cells.
		listView.setSelector(new ColorDrawable(0));
		adapter = new FindListAdapter(context);
		adapter.setItems(resultList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this, resultList));

		floatIcon = (ImageView) findViewById(R.id.son_special_float);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen width and height in pixels are read once, here.
		floatIcon.setOnTouchListener(new FloatDragListener(this, dm.widthPixels, dm.heightPixels));
		// Restoring the position runs on a fixed thread pool instead of AsyncTask's default serial
		// executor.
		new RestorePositionTask(this).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool);

		loadingDialog = new SmartEasyDiag(this, "数据载入中...");
		loadFindList();
	}

	void loadFindList() {
		// The dialog is shown before the request is sent, so it covers the wait.
		loadingDialog.show();
		RootParams params = new RootParams("article", "find");
		// Posts the category id to article/find, and the reply is parsed as FindList.
		params.addParams("fid", fid);
		SmartHttpUtils.getInst().sendPost(context, params, new FindListCallback(this), FindList.class);
	}

	void showResults() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows or hides the float icon.
	 */
	void toggleFloatMenu() {
		// A visible icon becomes gone; a gone or invisible one becomes visible.
		floatIcon.setVisibility(floatIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	void savePosition() {
		// The save runs on a shared fixed thread pool, not on the main thread.
		DownloadStorageUtils.sFixedThreadPool.execute(new SavePositionTask2(this));
	}
}
