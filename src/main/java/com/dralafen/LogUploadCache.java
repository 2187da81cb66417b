/*
 * Persists analytics upload state and a shared ConfigMsg in three SharedPreferences files. Upload
 * events build up in one JSON document under KEY_ROOT in logo_upload. Each add reloads that
 * document into the in-memory uploadParams, appends the event and writes the whole document back.
 * Clearing empties both the object and the stored string. The config and other car_cache_ entries
 * commit synchronously, while the network type is written to DeviceSh_village on a pool thread.
 */
package com.dralafen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beans.ConfigMsg;
import com.example.utils.logupload.uploadParamsData;
import com.example.utils.logupload.uploadParamsEvent;
import com.google.gson.Gson;
import com.galdetec.download.utils.DownloadStorageUtils;

public class LogUploadCache {
	private SharedPreferences logoPrefs;
	/**
	 * Created once in the constructor and reused by putLogoSetting and putRootData, so both write
	 * to logo_upload through the same editor.
	 */
	private SharedPreferences.Editor logoEditor;
	private SharedPreferences carCachePrefs;
	final String rootKey = "KEY_ROOT";
	/**
	 * Holds the last parsed upload document; getUploadParams leaves it unchanged when the stored
	 * string is empty.
	 */
	uploadParamsData uploadParams = new uploadParamsData();
	final String shareBeanKey = "KEY_SHARE_BEAN";
	SharedPreferences devicePrefs = null;

	@SuppressLint("CommitPrefEdits")
	public LogUploadCache(Context context) {
		this.logoPrefs = context.getSharedPreferences("logo_upload",
				Context.MODE_PRIVATE);
		this.carCachePrefs = context.getSharedPreferences("car_cache_",
				Context.MODE_PRIVATE);
		devicePrefs = context.getSharedPreferences("DeviceSh_village", Context.MODE_PRIVATE);
		logoEditor = logoPrefs.edit();
	}

	public ConfigMsg getShareBean() {
		ConfigMsg bean = null;
		String temp = "";
		try {
			temp = carCachePrefs.getString(shareBeanKey, "");
			Gson gson = new Gson();
			// With nothing stored, Gson parses the empty string to null, so callers get null
			// rather than a default object.
			bean = gson.fromJson(temp, ConfigMsg.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public void saveNetType(int netType) {
		DownloadStorageUtils.sFixedThreadPool.execute(new SaveNetTypeTask(
				this, netType));
	}

	/**
	 * 保存分享配置对象.
	 */
	public void saveShareBean(ConfigMsg bean) {
		try {
			Gson gson = new Gson();
			String temp = gson.toJson(bean);
			carCachePrefs.edit().putString(shareBeanKey, temp).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 保存事件对象
	 * 
	 * @param event
	 */
	public void addUploadEvent(uploadParamsEvent event) {
		// Called for its side effect of refreshing uploadParams, so the event is appended to the
		// stored list rather than a stale copy.
		getUploadParams();
		uploadParams.eventList.add(event);
		Gson gson = new Gson();
		String data = gson.toJson(uploadParams);
		putRootData(rootKey, data);
	}

	public void addPageEvent(uploadParamsEvent event) {
		addUploadEvent(event);
	}

	public void saveConfig(ConfigMsg bean) {
		saveShareBean(bean);
	}

	public void save(String key, String value) {
		putLogoSetting(key, value);
	}

	/***
	 * 存储 car_cache_ 缓存数据
	 * 
	 * @param key
	 * @param value
	 */
	public void saveCarCache(String key, String value) {
		carCachePrefs.edit().putString(key, value).commit();
	}
	public uploadParamsData getUploadParams() {
		String data = logoPrefs.getString(rootKey, "");
		if (!TextUtils.isEmpty(data)) {
			Gson gson = new Gson();
			uploadParams = gson.fromJson(data, uploadParamsData.class);
		}
		return uploadParams;
	}

	public void putLogoSetting(String key, String value) {
		logoEditor.putString(key, value).commit();
	}

	public void clearUploadParams() {
		uploadParams.clearAll();
		// Storing an empty string makes later getUploadParams calls keep the just-cleared object
		// instead of parsing.
		putRootData(rootKey, "");

	}

	public void putRootData(String key, String value) {
		logoEditor.putString(key, value).commit();
	}
}
