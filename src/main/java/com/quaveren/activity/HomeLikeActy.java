/*
 * Shows the user's liked items in a grid and returns the one tapped to the caller. onCreate builds
 * the NewsListAdapter before initViews because the grid is given it there, then starts
 * LikeListLoadTask on a shared pool. An item with content goes back as the "data" extra with
 * RESULT_OK. Back and cancel just finish, and the discover bar, hidden at start, opens
 * UserDiscoverActy on page index 1.
 */
package com.quaveren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beans.BeanNews;
import com.smart.network.SmartHttpUtils;
import com.smart.ui.loading.SmartEasyDiag;
import com.galdetec.download.utils.DownloadStorageUtils;

public class HomeLikeActy extends RootStack implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context = null;
	private SmartHttpUtils httpUtils = SmartHttpUtils.getInst();
	
	private GridView gridView = null;
	private TextView titleView = null;
	private ImageView backButton = null;
	private TextView cancelView = null;
	
	NewsListAdapter newsAdapter = null;
	SmartEasyDiag loadingDialog = null;
	
	Handler handler = new Handler();
	
	RelativeLayout discoverLayout = null;
	
	/**
	 * Removed from handler when an item is tapped, before the screen closes.
	 */
	ReturnResultRunnable pendingTask = null;
	
	private void initViews() {
		gridView = (GridView) findViewById(R.id.home_like_grid_view);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("我喜欢");
		backButton = (ImageView) findViewById(R.id.home_like_back_btn);
		cancelView = (TextView) findViewById(R.id.home_like_cancel_txt);
		loadingDialog = new SmartEasyDiag(this, "加载中...");
		
		gridView.setAdapter(newsAdapter);
		
		discoverLayout = (RelativeLayout) findViewById(R.id.discover_layout);
		discoverLayout.setVisibility(View.GONE);
		
		gridView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		discoverLayout.setOnClickListener(this);
	}
	
	/**
	 * 加载喜爱列表
	 */
	private void loadLikeList() {
		// Runs on sAsyncTaskFixedThreadPool instead of AsyncTask's default executor; the task is
		// given this activity.
		new LikeListLoadTask(this).executeOnExecutor(DownloadStorageUtils.sAsyncTaskFixedThreadPool);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_like_back_btn:
		case R.id.home_like_cancel_txt:
			finish();
			break;
		case R.id.discover_layout:
			Intent intent = new Intent(context, UserDiscoverActy.class);
			intent.putExtra("DISCOVER_PAGE_INDEX", 1);
			context.startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("HomeLikeActyTAG", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_like_list);

		// onClick uses this to start the discover screen.
		context = this;
		newsAdapter = new NewsListAdapter(this);
		initViews();
		
		loadLikeList();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("HomeLikeActyTAG", "onItemClick position = " + position);
		if (pendingTask != null) {
			handler.removeCallbacks(pendingTask);
		}
		// 点击回到首页，以喜爱列表中新闻条目作为当前item
		BeanNews targetNews = newsAdapter.getDataList().get(position);
		// An item whose album_size is 0 ignores the tap, and the screen stays open.
		if (targetNews.album_size == 0) {
			Log.d("HomeLikeActyTAG", "No content in offline");
			return;
		}
		
		// 获取缩略大图
		targetNews.smallPic = targetNews.album_small_pic;
		// The returned item carries the album's small picture in smallPic.
		Intent resultIntent = new Intent();
		resultIntent.putExtra("data", targetNews);
		setResult(RESULT_OK, resultIntent);
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("HomeLikeActyTAG", "onNewIntent");
		super.onNewIntent(intent);
	
	}
}
