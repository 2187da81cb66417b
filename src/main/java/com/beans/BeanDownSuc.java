/*
 * Record for one downloaded audio file, holding its local path beside its online address; every
 * field starts as an empty string.
 */
package com.beans;

import java.io.Serializable;

/**
 * 下载的音频
 */
public class BeanDownSuc implements Serializable {
	
	/**
	 * 下载音频的标题
	 */
	public String title = "";
	/**
	 * 下载音频的本地地址
	 */
	public String url = "";
	public String OnLineUrl = "";
	/**
	 * 下载音频的时间
	 */
	public String time = "";
	/**
	 * 下载的音频大小
	 */
	public String size = "";
		
}
