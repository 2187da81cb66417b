/*
 * Activity that, when created, starts and connects the media service, wires the data and playback
 * buttons, and requests the article list. The five data buttons each get their own
 * ButtonClickListener, which reaches back into dataManager and handler. When the service reports
 * it is connected, newsList becomes the play list and playback starts. serviceManager is set only
 * in bindMusicService, which onCreate calls before any click or connect callback can use it.
 */
package com.example.utils.offlinedata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beans.BeanBrief;
import com.beans.BeanNews;
import com.beans.DataList;
import com.car.app.voicenews.aidl.IMediaService;
import com.ldw.music.service.IOnServiceConnectComplete;
import com.ldw.music.service.ServiceManager;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class sqlActy extends Activity implements View.OnClickListener,IOnServiceConnectComplete
{
	TextView statusText;
	Button queryButton;
	Button insertButton;
	Button deleteButton;
	SQLiteDatabase database;
	/**
	 * Shared singleton store that the button listeners and DataReportTask read through this
	 * activity.
	 */
	OfflineDataStore dataManager = OfflineDataStore.getInstance();
	Context context = null;
	ServiceManager serviceManager = null;
	SmartHttpUtils httpClient = SmartHttpUtils.getInst();
	/**
	 * Holds the list the media service is given on connect; it is whatever has been copied into it
	 * by that moment, possibly nothing.
	 */
	List<BeanNews> newsList = new ArrayList<BeanNews>();
	Button updateButton = null;
	Button clearButton = null;
	EditText inputText = null;
	/**
	 * Receives results from background work, such as the report string that DataReportTask sends
	 * as message 11.
	 */
	Handler handler = new ParseResultHandler(this);
	List<BeanBrief> briefList = new ArrayList<BeanBrief>();
	
	private void bindMusicService(){
		serviceManager = new ServiceManager(context);
		serviceManager.connectService();
		// Connecting and starting are separate calls; context must already be set, since both the
		// ServiceManager and the Intent take it.
		startService(new Intent(context,IMediaService.class));
	}
	
	private void initViews() {
		statusText = (TextView)this.findViewById(R.id.status_text);
		inputText =  (EditText)this.findViewById(R.id.input_text);

		queryButton = (Button)this.findViewById(R.id.query_button);
		insertButton = (Button)this.findViewById(R.id.insert_button);
		deleteButton = (Button)this.findViewById(R.id.delete_button);
		updateButton = (Button)this.findViewById(R.id.update_button);
		clearButton = (Button)this.findViewById(R.id.clear_button);
		
		// The two play buttons below go to this activity's own onClick instead.
		queryButton.setOnClickListener(new ButtonClickListener(this));
		insertButton.setOnClickListener(new ButtonClickListener(this));
		deleteButton.setOnClickListener(new ButtonClickListener(this));
		updateButton.setOnClickListener(new ButtonClickListener(this));
		clearButton.setOnClickListener(new ButtonClickListener(this));
		
		findViewById(R.id.btn_playfront).setOnClickListener(this);
		findViewById(R.id.btn_playnext).setOnClickListener(this);
	}

	void loadArticles(){
		// Posts an article/down request with first=1; the response is parsed as DataList and
		// handed to ArticleListCallBack.
		RootParams params= new RootParams("article", "down");
		params.addParams("first", "1");
		httpClient.sendPost(this, params, new ArticleListCallBack(this),DataList.class);
	}
	
	/**
	 * The parameter shadows the field. Clearing applies to the field before the copy, which is
	 * done when this returns (the caller plays the list at once).
	 */
	void reloadNews(List<BeanNews> newsList,boolean toClear){
		if(toClear) {
			this.newsList.clear();
		}
		new CopyNewsTask(this,newsList).run();
	}

	@Override
	public void onClick(View v) {
		// Views other than the two play buttons match no case and do nothing.
		switch (v.getId()){
			case R.id.btn_playfront:
				serviceManager.prev();
				break;
			case R.id.btn_playnext:
				serviceManager.next();
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sqlactivity_layout);
		// Must precede bindMusicService, which passes context on.
		context = this;
		bindMusicService();
		initViews();
		loadArticles();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onServiceConnectComplete(IMediaService service) {
		//播放列表,直接进行加载
		serviceManager.refreshMusicList(newsList);
		// Starts from index 0 of the list just refreshed.
		serviceManager.play(0);
	}
}
