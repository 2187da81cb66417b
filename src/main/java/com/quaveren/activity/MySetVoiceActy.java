/*
 * Settings page for choosing a voice. Tapping one of four frames plays that voice's sample and
 * moves the indicator to it. Complete stops playback, saves the index and a JSON SoundBase
 * carrying the chosen title, then closes. Only one MediaPlayer exists at a time, because playVoice
 * stops and releases the previous one before it creates the next.
 */
package com.quaveren.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beans.SoundBase;
import com.dralafen.TrafficCache;
import com.google.gson.Gson;

/**
 * 设置里的选语音页面：试听四种语音，"完成"保存所选语音并回到设置。
 * It uses the first-run picker's layout; unlike FirstChooseVoiceActy it does not go on to the
 * career pages.
 */
public class MySetVoiceActy extends Activity implements View.OnClickListener {

	/**
	 * Indexed the same way as VOICE_SOUNDS, the four frames and the indicators; index 0 is used
	 * when nothing is saved.
	 */
	static final String[] VOICE_TITLES = { "知性", "萝莉", "撒娇", "林妹妹" };
	static final int[] VOICE_SOUNDS = { R.raw.foot_choose_wisdom, R.raw.foot_choose_luoli,
			R.raw.foot_choose_shajiao, R.raw.foot_choose_linmeimei };

	TrafficCache voicePrefs = null;
	MediaPlayer mediaPlayer = null;
	/**
	 * Filled in onCreate in frame order, so indicators[i] belongs to voice i.
	 */
	View[] indicators = new View[4];

	// 正在播放的语音，VoiceCompletionListener3 在播完时清掉
	boolean[] finishedFlags = new boolean[4];
	/**
	 * currentIndex is both the highlighted voice and the voice saved on complete.
	 */
	int currentIndex = 0, lastPlayedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_first_choose_voice_acty);
		voicePrefs = new TrafficCache(this);
		// 上次保存的语音，没有保存过时为第一个
		if (voicePrefs.getVoiceIndex() != -1) {
			currentIndex = voicePrefs.getVoiceIndex();
		}

		((TextView) findViewById(R.id.tv_nav_canel)).setText("选妹子");
		int[] frameIds = { R.id.level1_heigment, R.id.level2_heigment, R.id.level3_heigment,
				R.id.level4_heigment };
		int[] indicatorIds = { R.id.level1_attention, R.id.level2_attention, R.id.level3_attention,
				R.id.level4_attention };
		for (int i = 0; i < 4; i++) {
			findViewById(frameIds[i]).setOnClickListener(this);
			indicators[i] = findViewById(indicatorIds[i]);
		}
		Button completeButton = (Button) findViewById(R.id.bn_follow_love_chat);
		completeButton.setText("完成");
		completeButton.setOnClickListener(this);
		findViewById(R.id.tv_nav_talk).setOnClickListener(this);
		updateIndicators();
	}

	void updateIndicators() {
		for (int i = 0; i < 4; i++) {
			indicators[i].setVisibility(i == currentIndex ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 试听：点正在播放的语音不重播，换一个则先停掉前一个。
	 */
	void playVoice(int index) {
		// A second tap on the voice that is still playing is ignored.
		if (finishedFlags[index]) {
			return;
		}
		// This must run before currentIndex changes, because stopVoice clears the flag of the old
		// currentIndex.
		stopVoice();
		currentIndex = index;
		updateIndicators();
		// MediaPlayer.create prepares the raw resource synchronously, so start can follow at once.
		mediaPlayer = MediaPlayer.create(this, VOICE_SOUNDS[index]);
		finishedFlags[index] = true;
		mediaPlayer.setOnCompletionListener(new VoiceCompletionListener3(this));
		mediaPlayer.start();
	}

	void stopVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Runs even when there is no player, as from onDestroy after the sample has ended.
		finishedFlags[currentIndex] = false;
	}

	/**
	 * 保存所选语音，提示音按它来选（FileUtils.getVoiceResId）
	 */
	void saveVoice() {
		SoundBase roleInfo = new SoundBase();
		roleInfo.title = VOICE_TITLES[currentIndex];
		// For example, picking the third frame saves index 2 and the title 撒娇.
		voicePrefs.saveVoiceIndex(currentIndex);
		voicePrefs.saveCacheData("USER_KEY_VOICE_DATA", new Gson().toJson(roleInfo));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.level1_heigment:
			playVoice(0);
			break;
		case R.id.level2_heigment:
			playVoice(1);
			break;
		case R.id.level3_heigment:
			playVoice(2);
			break;
		case R.id.level4_heigment:
			playVoice(3);
			break;
		case R.id.bn_follow_love_chat:
			stopVoice();
			saveVoice();
			// Complete stops, saves and closes; the nav button only stops the sample.
			finish();
			break;
		case R.id.tv_nav_talk:
			stopVoice();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player if the page closes during a sample.
		stopVoice();
		super.onDestroy();
	}
}
