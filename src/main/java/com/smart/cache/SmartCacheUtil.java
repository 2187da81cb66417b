/*
 * Wraps one SharedPreferences file as a string key-value cache. The constructor opens the file
 * into a static field, and static methods then read it directly while writes and clears are
 * committed on a shared cached thread pool.
 */
package com.smart.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * sp缓存工具类
 */
public class SmartCacheUtil {

	/** ###########属性 ########### */
	/** 文件名字 **/
	public static final String FILE_NAME = "SmartCacheUtil_IDRAW";
	/** SharedPreferences属性 **/
	static SharedPreferences sp = null;
	/** 线程池 **/
	public static ExecutorService sCachedThreadPool = Executors
			.newCachedThreadPool();

	/** 上下文 **/
	Context context = null;

	public SmartCacheUtil(Context context) {
		this.context = context;
		if (this.context == null)
			throw new IllegalArgumentException("缓存上下文未被初始化！");
		// The first instance opens the file for all later callers; the static methods need that to
		// have happened, since sp starts null.
		if (sp == null)
			sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** 清空SP缓存数据 **/
	public static void clearCache() {
		sCachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				sp.edit().clear().commit();
			}
		});
	}

	/**
	 * 根据key获取缓存数据
	 * 
	 * @param key
	 * @return String
	 */
	public static String getCache(String key) {
		String cacheStr = sp.getString(key, "");
		return cacheStr;
	}

	/**
	 * 缓存数据
	 * 
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveCache(final String key, final String value) {
		// The write happens later on the pool, so a getCache straight after may still see the old
		// value.
		sCachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				sp.edit().putString(key, value).commit();
			}
		});
	}

}
