/*
 * Formats the current time with SimpleDateFormat patterns and reads times stored in TIME_FORMAT
 * back; a new formatter is built on each call, using the default locale and time zone.
 */
package com.example.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class DateUtils {

	/** 记录时间的格式，按文本排序即按时间排序 */
	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String formatCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** 下载完成时间 */
	public static String getCurrentTimeString() {
		return formatCurrentDate(TIME_FORMAT);
	}

	/** 页面进入/离开时间 */
	public static String getNowTime() {
		return formatCurrentDate(TIME_FORMAT);
	}

	/**
	 * 取时间中的小时，解析失败返回 -1
	 */
	public static int getHourOfDay(String time) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat(TIME_FORMAT).parse(time));
			// A stored time at 14:05:30, for example, gives 14.
			return calendar.get(Calendar.HOUR_OF_DAY);
		} catch (ParseException e) {
			return -1;
		}
	}

	public static boolean isToday(String time) {
		// A prefix match on today's yyyy-MM-dd; null gives false.
		return time != null && time.startsWith(formatCurrentDate("yyyy-MM-dd"));
	}

	public static long getSecondsBetween(long startMillis, long endMillis) {
		// Integer division truncates: 2999 ms gives 2.
		return (endMillis - startMillis) / 1000;
	}
}
