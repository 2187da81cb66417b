/*
 * Callbacks through which MusicPlayer reports prepare, completion, error and pause.
 */
package com.example.utils;

/**
 * MusicPlayer 的播放事件
 */
public interface PlayerListener {

	void onPrepared();

	void onCompletion();

	void onError();

	void onPause();
}
