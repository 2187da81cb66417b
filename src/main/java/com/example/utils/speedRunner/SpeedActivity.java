/*
 * Runs a download speed test that decides between online and offline. Tapping start runs a
 * download task and a progress task on a cached pool, and both share stats. The progress task
 * posts message 1, and UpdateHandler then calls refreshStats on the UI thread. Once a decision is
 * made, shutdownNow interrupts both tasks.
 */
package com.example.utils.speedRunner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.smart.view.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeedActivity extends Activity {

	TextView totalText = null;
	TextView speedText = null;
	TextView downloadedText = null;
	TextView percentText = null;

	// 图片地址; the system property car.speed.url, when set, names another (the stand-in backend's)
	String imageUrl = System.getProperty("car.speed.url", "http://media.example/car/pic/8f8e9a1b61044bdda0a188a1ad9d79bc.jpg");
	byte[] imageBytes = null;
	SpeedStats stats = null;
	private final int startCount  = 1;
	ExecutorService executor = Executors.newCachedThreadPool();
	Handler handler = new UpdateHandler(this);
	int tickCount  = 1;
	/**
	 * Set by StartClickListener and cleared once a decision is made, so later refreshes only
	 * update the text.
	 */
	boolean running = false;
	
	final void refreshStats() {
		tickCount++;
		// The long division happens before the widening to double; for example, 51199 bytes/s
		// gives 49.0, not 49.99.
		double speed = stats.speed / 1024;
		if(running){
			// tickCount is 2 at the first refresh, so online needs 50 KB/s within the first two
			// refreshes. The third refresh (tickCount 4) matches neither branch, and the fourth
			// (5) forces offline.
			if(speed >= 50 && tickCount < 4){
				running = false;
				ToastUtils.showMsg(this, "online");
				executor.shutdownNow();
				tickCount = 1;
			}else{
				if(tickCount > 4){
					running = false;
					ToastUtils.showMsg(this, "强制offline");
					executor.shutdownNow();
					tickCount = 1;
				}
			}
		}
		speedText.setText(stats.speed / 1024 + "kb/s");
		downloadedText.setText(stats.downloaded / 1024 + "kb");
		totalText.setText(stats.total / 1024 + "");
		percentText.setText(stats.percent + "%");
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_speed);

		downloadedText = (TextView) findViewById(R.id.downloaded);
		totalText = (TextView) findViewById(R.id.total);
		speedText = (TextView) findViewById(R.id.speed);
		percentText = (TextView) findViewById(R.id.percent);
		TextView startText = (TextView) findViewById(R.id.startButton);

		stats = new SpeedStats();

		final Runnable downloadTask = new DownloadTask(this);
		final Runnable progressTask = new ProgressTask(this);

		startText.setOnClickListener(new StartClickListener(this, downloadTask, progressTask));
	}
}
