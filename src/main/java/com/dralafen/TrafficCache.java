/*
 * Stores traffic-sharing and playback state across several SharedPreferences files. Traffic
 * records and download history are each one JSON document in traffic_check_total. A save reloads
 * the document into a field, appends one bean and rewrites the whole document through a shared
 * editor. Downloads whose URL is already in the history are skipped. Scalar settings, play times,
 * the 3G flag and the sound list live in car_cache_traffic_check_total, and only play times are
 * written asynchronously.
 */
package com.dralafen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.beans.BeanDownSuc;
import com.beans.BeanTraffic;
import com.beans.DataBeanDown;
import com.beans.DataListTraffic;
import com.beans.SoundModu;
import com.beans.TagRecSound;
import com.google.gson.Gson;
import com.galdetec.download.utils.DownloadStorageUtils;
import com.quaveren.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 
 * 流量分享缓存层.
 * 
 */
public class TrafficCache {
	private SharedPreferences trafficPrefs;
	/****** 总流量 ******/
	final String trafficKey = "KEY_ROOT_traffic";
	/**
	 * Last parsed traffic document; getTrafficList returns it unchanged when nothing is stored, so
	 * saveTraffic then appends to this in-memory list.
	 */
	DataListTraffic trafficList = new DataListTraffic();

	SharedPreferences trafficCachePrefs = null;
	Context appContext = null;

	private SharedPreferences downloadUrlPrefs = null;
	private SharedPreferences downloadQueuePrefs = null;
	/**
	 * Static, so the flag is shared by every TrafficCache instance; it lives only in memory, and
	 * the skip-prompt accessors read and write this same value.
	 */
	private static boolean enabled = true;
	private SharedPreferences.Editor trafficEditor;

	@SuppressLint("CommitPrefEdits")
	public TrafficCache(Context context) {
		appContext = context;
		trafficPrefs = context.getSharedPreferences("traffic_check_total",
				Context.MODE_PRIVATE);
		trafficCachePrefs = context.getSharedPreferences(
				"car_cache_traffic_check_total", Context.MODE_PRIVATE);
		downloadUrlPrefs = context.getSharedPreferences("car_cache_download_url",
				Context.MODE_PRIVATE);
		downloadQueuePrefs = context.getSharedPreferences("like_download_queue",
				Context.MODE_PRIVATE);
		// Shared by saveTrafficString for both the traffic list and the download history.
		trafficEditor = trafficPrefs.edit();
	}

	public int getCacheInt(String key) {
		return trafficCachePrefs.getInt(key, 0);
	}

	/**
	 * 保存音效 index.
	 */
	public void saveVoiceIndex(int index) {
		trafficCachePrefs.edit().putInt("USER_KEY_VOICE_INDEX", index).commit();
	}

	/**
	 * 记录首次下载时间.
	 * 
	 * @param time
	 */
	public void saveFirstDownloadTime(long time) {
		try {
			trafficCachePrefs.edit()
					.putLong("KEY_FIRST_DOWNLOAD_TIME", time).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void saveDownload(BeanDownSuc bean) {
		// Deduplicates by URL: a bean whose url equals one already in the history is logged and
		// not stored again.
		if (isDownloaded(bean)) {
			Log.d("TrafficShareUtil", "saveDownload repeat download");
			return;
		}
		// Reloads the history before appending, so the rewritten document keeps the entries saved
		// earlier.
		DataBeanDown downloadList = getDownloadHistory();
		downloadList.lsData.add(bean);
		Gson gson = new Gson();
		String data = gson.toJson(downloadList);
		saveTrafficString("inner_cache_key_download_history", data);
		Log.d("TrafficShareUtil", "saveDownload - " + data);
	}
	/**** 保存流量记录 ****/
	public void saveTraffic(BeanTraffic bean) {
		getTrafficList();
		trafficList.dataTraffic.add(bean);
		Gson gson = new Gson();
		String data = gson.toJson(trafficList);
		saveTrafficString(trafficKey, data);
	}

	/**
	 * 保存缓存信息.
	 * 
	 * @param key
	 * @param value
	 */
	public void putCacheInt(String key, int value) {
		trafficCachePrefs.edit().putInt(key, value).commit();
	}

	/**
	 * 保存播放时间.
	 * 
	 * @param key
	 * @param value
	 */
	public void savePlayTime(String key, String value) {
		Log.d("TrafficShareUtil", "savePlayTime key:" + key + ",value = "
				+ value);
		// The write runs later on the shared thread pool, so a read right after this call may not
		// see the new value yet.
		DownloadStorageUtils.sFixedThreadPool.execute(new SavePlayTimeTask(this,
				key, value));
	}

	public void setEnabled(boolean enabled) {
		TrafficCache.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Alias of isEnabled: prompt skipping and the enabled flag are one static value.
	 */
	public boolean isSkipPrompt() {
		return isEnabled();
	}

	public void setSkipPrompt(boolean skip) {
		setEnabled(skip);
	}

	/*******************************************
	 * 音效功能
	 *******************************************/
	public int getVoiceIndex() {
		// Returns -1 until saveVoiceIndex has stored a value, unlike getCacheInt, which defaults
		// to 0.
		return trafficCachePrefs.getInt("USER_KEY_VOICE_INDEX", -1);
	}

	public int randomIndex(int count) {
		int index = 0;
		try {
			Random random = new Random();
			// Non-positive counts return 0 without drawing; for count 3 the result is 0, 1 or 2.
			if (count > 0) {
				index = random.nextInt(count);
			}
		} catch (Exception e) {
			index = 0;
		}
		return index;
	}

	/** The raw id of the server recommendation tip (R.raw.sys_reccommend). */
	public int getRecommendTipId() {
		return R.raw.sys_reccommend;
	}

	public void markDownloadUrl(String url) {
		// The URL itself is the preference key, with true as a marker.
		downloadUrlPrefs.edit().putBoolean(url, true).commit();
	}

	/***** 播放时间键前缀 *******/
	String playTimePrefix = "playtime_";

	/**
	 * 保存缓存数据.
	 * 
	 * @param key
	 * @param data
	 */
	public void saveCacheData(String key, String data) {
		try {
			Log.d("TrafficShareUtil", "saveCacheData key = " + key);
			Log.d("TrafficShareUtil", "saveCacheData value = " + data);
			trafficCachePrefs.edit().putString(key, data).commit();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("TrafficShareUtil", "saveCacheData exception:" + e.getMessage());
		}
	}

	public void save(String key, String data) {
		saveCacheData(key, data);
	}

	/**
	 * 是否已下载过.
	 * 
	 * @param bean
	 * @return
	 */
	public boolean isDownloaded(BeanDownSuc bean) {
		// Any exception while loading or comparing, such as a null url on the passed bean, is
		// swallowed and reported as not downloaded.
		try {
			DataBeanDown downloadHistory = getDownloadHistory();
			for (BeanDownSuc beanDown : downloadHistory.lsData) {
				// The comparison calls equals on the passed bean's url, so stored entries with a
				// null url simply do not match.
				if (bean.url.equals(beanDown.url)) {
					Log.d("TrafficShareUtil", "bean.url = " + bean.url);
					Log.d("TrafficShareUtil", "beanTraffic.url = " + beanDown.url);
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			// ignore
		}
		return false;
	}

	public DataListTraffic getTrafficList() {
		String data = trafficPrefs.getString(trafficKey, "");
		if (!TextUtils.isEmpty(data)) {
			Gson gson = new Gson();
			trafficList = gson.fromJson(data, DataListTraffic.class);
		}
		return trafficList;
	}

	public String getCacheString(String category) {
		return trafficCachePrefs.getString(category, "");
	}

	public void saveTrafficString(String category, String value) {
		trafficEditor.putString(category, value).commit();
	}

	String playWarnKey = "KEY_PLAY_WARN_IN3G";

	/**
	 * 3G 下播放不再提醒.
	 */
	public boolean getIsPlayWarn3G() {
		// Defaults to false until setIsPlayWarn3G stores a value under the same key.
		return trafficCachePrefs.getBoolean(playWarnKey, false);
	}

	public void setIsPlayWarn3G(boolean noWarn) {
		trafficCachePrefs.edit().putBoolean(playWarnKey, noWarn).commit();
	}

	public SoundModu getSoundModel() {
		SoundModu obj = new SoundModu();
		// An empty stored string yields a fresh SoundModu rather than null.
		String temp = trafficCachePrefs.getString("REC_TAG_LIST_SOUNDS", "");
		if (!TextUtils.isEmpty(temp)) {
			Gson gson = new Gson();
			obj = gson.fromJson(temp, SoundModu.class);
		}
		return obj;
	}

	public String getRandomSoundUrl() {
		List<String> urlList = new ArrayList<String>();
		SoundModu obj = getSoundModel();
		if (obj != null) {
			if (obj.reTagList != null) {
				if (!obj.reTagList.isEmpty()) {
					// Keeps only tags with a non-empty url whose file DownloadStorageUtils reports
					// as present. For example, four tags with two files on disk give a two-item
					// list, and randomIndex(2) picks index 0 or 1.
					for (TagRecSound tag : obj.reTagList) {
						if (tag != null && !TextUtils.isEmpty(tag.url)) {
							if (DownloadStorageUtils.hasExistFile(tag.url)) {
								urlList.add(tag.url);
							}
						}
					}
				}
			}
		}
		return urlList.isEmpty() ? "" : urlList.get(randomIndex(urlList.size()));
	}

	/**
	 * Last parsed download history; it is returned as is when nothing is stored, so saveDownload
	 * appends to this object.
	 */
	DataBeanDown downloadList = new DataBeanDown();

	public DataBeanDown getDownloadHistory() {
		String data = trafficPrefs.getString(
				"inner_cache_key_download_history", "");
		Log.d("TrafficShareUtil", "getDownloadList - " + data);
		if (!TextUtils.isEmpty(data)) {
			Gson gson = new Gson();
			downloadList = gson.fromJson(data, DataBeanDown.class);
		}
		return downloadList;
	}

}
