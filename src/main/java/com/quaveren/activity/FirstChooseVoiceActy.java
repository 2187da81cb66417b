/*
 * Lets the user pick one of four voice characters, previewing each with a sound clip and saving
 * the choice before moving on. onCreate restores the saved index, builds the views, marks the
 * matching indicator and plays an intro clip. Each tap on one of the four frames then moves the
 * indicator and plays that character's clip. currentGirlIndex, lastGirlIndex and playingFlags are
 * shared by the click handler and the playback methods to decide when a tap stops the running clip
 * and when it is ignored. The next button saves the index, opens UserCareerActy and records the
 * choice together with the start time that onStart captures.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.TrafficCache;
import com.beans.SoundBase;
import com.google.gson.Gson;
import com.jaltadex.OperationId;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltadex.RecordOperationMain;
import com.jaltadex.uitls;

import java.text.SimpleDateFormat;

/**
 *@see 语音类型选择
 *
 */
public class FirstChooseVoiceActy extends RootStack implements View.OnClickListener {
	
	/**
	 * Static, so other code can reach the page while it exists; onDestroy resets it only if it
	 * still points at this instance, so a newer page's reference is kept.
	 */
	public static Activity activeInstance = null;
	
	TrafficCache voicePrefs = null;
	Context context = null;
	MediaPlayer mediaPlayer = null;
	
	// 是否播放
	boolean[] playingFlags = new boolean[4];
	SharedPreferences carPrefs = null;
	ImageView girlImageOne = null ,girlImageTwo = null,
					girlImageThree = null,girlImageFour = null;
	FrameLayout firstGirlFrame,secondGirlFrame,
		thirdGirlFrame,fourthGirlFrame;
	View level1Panel,level2Panel,level3Panel,level4Panel;
	
	private SimpleDateFormat dateFormat;
	/**
	 * Set in onStart and passed as the begin time of each operation record.
	 */
	private String beginTime;
	/**
	 * currentGirlIndex is the selected character (0 to 3) and is the value that gets saved;
	 * lastGirlIndex is the one tapped before, compared in onClick to tell a repeat tap from a
	 * switch.
	 */
	int currentGirlIndex = 0,lastGirlIndex = 0;
	
	
	/**
	 * Description: 播放回调
	 *
	 * @param resId  
	 * @param callback  
	 */
	private void playVoice(final int resId,final SimpleCallback callback){
		// Used for the intro clip: unlike playLevelSound it sets no entry in playingFlags and
		// hands the callback to the completion listener.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this, resId);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new ChainedCompletionListener(this,callback));
	}
	
	/**
	 * 播放选择语音
	 * @param resId
	 */
	private void playLevelSound(int resId){
		// Any earlier player is stopped and released here, so only one player is held at a time.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this, resId);

		// onCreate only checks the restored index against -1, so this guard keeps any other
		// out-of-range value from indexing the four-entry array.
		if (currentGirlIndex >= 0 && currentGirlIndex < 4) {
			playingFlags[currentGirlIndex] = true;
		}
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this)); 
	}
	
	/**
	 * 停止播放
	 */
	public void stopVoice() {
		// Exceptions from stop or release are caught and printed so the flag reset below still
		// runs.
		try {
			if (mediaPlayer != null) {

				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both entries are cleared because onClick calls this after currentGirlIndex has already
		// moved to the new character, while the running clip belongs to lastGirlIndex. Example:
		// last is 1 and the third frame is tapped, so current is 2 and flags 1 and 2 both become
		// false.
		if (currentGirlIndex >= 0 && currentGirlIndex < 4) {
			playingFlags[currentGirlIndex] = false;
			playingFlags[lastGirlIndex] = false;
		}
	}
	/**
	 * 保存用户所选的语音
	 * @param index
	 */
	public void saveVoiceSelection(int index){
		// An index outside 0 to 3 leaves the title unset, but the index itself is still saved.
		SoundBase roleInfo = new SoundBase();
		if (index == 0) {
			roleInfo.title = "知性";
		} else if (index == 1) {
			roleInfo.title = "萝莉";
		} else if (index == 2) {
			roleInfo.title = "撒娇";
		} else if (index == 3) {
			roleInfo.title = "林妹妹";
		} 
	
		// Stores the raw index, which onCreate reads back, and the SoundBase as JSON under a fixed
		// key; a failure in either is printed and ignored.
		try {
			voicePrefs.saveVoiceIndex(index);
			voicePrefs.saveCacheData("USER_KEY_VOICE_DATA", new Gson().toJson(roleInfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	 

	/**
	 * 初始化所有元素
	 */
	void initViews(){
		((TextView)findViewById(R.id.tv_nav_canel)).setText("选妹子");
		// The frames are the tap targets and the level panels are the indicators; both sets map in
		// order to indices 0 to 3.
		girlImageOne = (ImageView)findViewById(R.id.iv_first_icon);
		girlImageTwo = (ImageView)findViewById(R.id.iv_second_icon);
		girlImageThree = (ImageView)findViewById(R.id.iv_third_icon);
		girlImageFour = (ImageView)findViewById(R.id.iv_fourth_icon);
		
		firstGirlFrame = ((FrameLayout)findViewById(R.id.level1_heigment));
		secondGirlFrame = ((FrameLayout)findViewById(R.id.level2_heigment));
		thirdGirlFrame = ((FrameLayout)findViewById(R.id.level3_heigment));
		fourthGirlFrame = ((FrameLayout)findViewById(R.id.level4_heigment));
		level1Panel = findViewById(R.id.level1_attention);
		level2Panel = findViewById(R.id.level2_attention);
		level3Panel = findViewById(R.id.level3_attention);
		level4Panel = findViewById(R.id.level4_attention);
		firstGirlFrame.setOnClickListener(this);
		secondGirlFrame.setOnClickListener(this);
		thirdGirlFrame.setOnClickListener(this);
		fourthGirlFrame.setOnClickListener(this);
		Button changeAct = (Button)findViewById(R.id.bn_follow_love_chat);
		changeAct.setText("下一步");
		changeAct.setOnClickListener(this);
		findViewById(R.id.tv_nav_talk).setOnClickListener(this);
		
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.button_fg_03,girlImageOne);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.button_fg_02, girlImageTwo);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.button_fg_04, girlImageThree);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.button_fg_12, girlImageFour);
		
	}
	/**
	 * 切换女友时调用
	 * @param index
	 */
	void playGirlSound(int index){
		// Maps an index to its preview clip; any other index plays nothing and leaves the current
		// player untouched.
		switch (index) {
		case 0:
			playLevelSound(R.raw.foot_choose_wisdom);
			break;
		case 1:
			playLevelSound(R.raw.foot_choose_luoli);
			break;
		case 2:
			playLevelSound(R.raw.foot_choose_shajiao);
			break;
		case 3:
			playLevelSound(R.raw.foot_choose_linmeimei);
			break;
		default:
			break;
		}
	}
	/**
	 * 更新圈点位置
	 */
	void updateIndicators(){
		// Shows only the panel for currentGirlIndex; an index outside 0 to 3 changes nothing, so
		// the panels keep their layout visibility.
		if (currentGirlIndex== 0 ) {
			level1Panel.setVisibility(View.VISIBLE);
			level2Panel.setVisibility(View.GONE);
			level3Panel.setVisibility(View.GONE);
			level4Panel.setVisibility(View.GONE);
		}else if (currentGirlIndex == 1) {
			level4Panel.setVisibility(View.GONE);
			level1Panel.setVisibility(View.GONE);
			level3Panel.setVisibility(View.GONE);
			level2Panel.setVisibility(View.VISIBLE);
		}
		else if (currentGirlIndex == 2) {
			level4Panel.setVisibility(View.GONE);
			level1Panel.setVisibility(View.GONE);
			level2Panel.setVisibility(View.GONE);
			level3Panel.setVisibility(View.VISIBLE);
		}else if (currentGirlIndex == 3) {
			level1Panel.setVisibility(View.GONE);
			level2Panel.setVisibility(View.GONE);
			level3Panel.setVisibility(View.GONE);
			level4Panel.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_first_choose_voice_acty);
		context = this;
		
		// This holds the most recently created instance of this page until it is destroyed.
		activeInstance = this;
		carPrefs = context.getSharedPreferences("car_app", Context.MODE_PRIVATE);
		voicePrefs = new TrafficCache(this);
		int pos = 0;
		// -1 means no index has been saved, so the page starts on index 0.
		if (voicePrefs.getVoiceIndex() != (-1)) {
			// 直接获取最后选择的语音
			pos = voicePrefs.getVoiceIndex();		
		}
		currentGirlIndex = pos;
		initViews();
		// Must come after initViews, which looks up the panels this uses.
		updateIndicators();
		// 播放语音
		playVoice(R.raw.foot_choose, new VoiceClickBinder(this));
		// Resumes ImageLoader in case its loading was paused, so the four icons queued in
		// initViews can be shown.
		ImageLoader.getInstance().resume();
		
		// Created here because onStart runs after onCreate and formats beginTime with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopVoice();
		if (activeInstance == this) {
			activeInstance = null;
		}
		try {
			// Only the first two frames have their backgrounds cleared; resource id 0 removes the
			// drawable.
			if (firstGirlFrame != null)  firstGirlFrame.setBackgroundResource(0);
			if (secondGirlFrame != null) secondGirlFrame.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View v) {
		// Each frame case follows the same order: set the index, stop the clip if the character
		// changed, store it as last, then return early if that character is still flagged as
		// playing. Example: tap the first frame twice. The first tap plays the clip and flags
		// index 0, and the second tap finds flags[0] true and returns without restarting it.
		switch (v.getId()) {
		case R.id.level1_heigment:
			currentGirlIndex = 0;

			// Tapping the character that is already selected does not stop its clip.
			if (currentGirlIndex != lastGirlIndex) {
				stopVoice();
			}
			Log.d("FirstChooseVoiceActyTAG", "onClick mCurrentGirlIndex:" + currentGirlIndex
					+ ",mLastGirlIndex:" + lastGirlIndex);
			lastGirlIndex = currentGirlIndex;

			if (playingFlags[currentGirlIndex]) {
				Log.d("FirstChooseVoiceActyTAG", "onClick voice_level1 in playing return directly");
				return;
			}
			level1Panel.setVisibility(View.VISIBLE);
			level2Panel.setVisibility(View.GONE);
			level3Panel.setVisibility(View.GONE);
			level4Panel.setVisibility(View.GONE);
			playGirlSound(currentGirlIndex);
		
			break;
		case R.id.level2_heigment:
			currentGirlIndex = 1;
			if (currentGirlIndex != lastGirlIndex) {
				stopVoice();
			}
			Log.d("FirstChooseVoiceActyTAG", "onClick mCurrentGirlIndex:" + currentGirlIndex
					+ ",mLastGirlIndex:" + lastGirlIndex);
			lastGirlIndex = currentGirlIndex;

			if (playingFlags[currentGirlIndex]) {
				Log.d("FirstChooseVoiceActyTAG", "onClick voice_level2 in playing return directly");
				return;
			}
			level1Panel.setVisibility(View.GONE);
			level4Panel.setVisibility(View.GONE);
			level3Panel.setVisibility(View.GONE);
			level2Panel.setVisibility(View.VISIBLE);
			playGirlSound(currentGirlIndex);
		
			break;
		case R.id.level3_heigment:
			currentGirlIndex = 2;
			if (currentGirlIndex != lastGirlIndex) {
				stopVoice();
			}
			Log.d("FirstChooseVoiceActyTAG", "onClick mCurrentGirlIndex:" + currentGirlIndex
					+ ",mLastGirlIndex:" + lastGirlIndex);
			lastGirlIndex = currentGirlIndex;

			if (playingFlags[currentGirlIndex]) {
				Log.d("FirstChooseVoiceActyTAG", "onClick voice_level3 in playing return directly");
				return;
			}
			level4Panel.setVisibility(View.GONE);
			level1Panel.setVisibility(View.GONE);
			level2Panel.setVisibility(View.GONE);
			level3Panel.setVisibility(View.VISIBLE);
			playGirlSound(currentGirlIndex);
		
		
			break;

		case R.id.level4_heigment:
			currentGirlIndex = 3;
			if (currentGirlIndex != lastGirlIndex) {
				stopVoice();
			}
			Log.d("FirstChooseVoiceActyTAG", "onClick mCurrentGirlIndex:" + currentGirlIndex
					+ ",mLastGirlIndex:" + lastGirlIndex);
			lastGirlIndex = currentGirlIndex;

			if (playingFlags[currentGirlIndex]) {
				Log.d("FirstChooseVoiceActyTAG", "onClick voice_level1 in playing return directly");
				return;
			}
			level3Panel.setVisibility(View.GONE);
			level1Panel.setVisibility(View.GONE);
			level2Panel.setVisibility(View.GONE);
			level4Panel.setVisibility(View.VISIBLE);
			playGirlSound(currentGirlIndex);
		

			break;
		case R.id.bn_follow_love_chat:
			// Stops the clip before UserCareerActy is opened, so it does not keep playing over the
			// next page.
			stopVoice();
			Intent intent = new Intent(context,UserCareerActy.class);
			context.startActivity(intent);

			// 保存选择
			saveVoiceSelection(currentGirlIndex);
			
			// 操作记录
			String endTime = dateFormat.format(System.currentTimeMillis());
			// The begin time comes from onStart, and the click time is passed as both of the last
			// two arguments.
			RecordOperationMain rop = new RecordOperationMain(this);
			rop.setPageName(RecordOperationMain.SELECT_GIRL_PAGE);
			rop.setpBeginTime(beginTime);
			// The choice is logged one-based, so index 2 is recorded as "3".
			rop.record(this, OperationId.CHOOSE_VOICE,
					String.valueOf(currentGirlIndex+1), endTime, endTime);
			// 继续执行下面的停止播放
		case R.id.tv_nav_talk:
			// Reached both from the navigation button and by the fall-through above.
			stopVoice();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Taken on every start, so a page that is returned to later records from its latest start.
		beginTime = dateFormat.format(System.currentTimeMillis());
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// When uitls.isRuning returns false, the stop is recorded as a BACK_WORK operation with an
		// empty value and the current time as end.
		boolean isRuning = uitls.isRuning(this); 
		if (!isRuning) {
			String endTime = dateFormat.format(System.currentTimeMillis());
			RecordOperationMain rop = new RecordOperationMain(this);
			rop.setPageName(RecordOperationMain.SELECT_GIRL_PAGE);
			rop.setpBeginTime(beginTime);
			rop.record(this, OperationId.BACK_WORK, "", endTime, endTime);	
		}
		
	}

}
