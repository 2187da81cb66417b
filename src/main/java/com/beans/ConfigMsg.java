/*
 * Share settings: one int per share target plus the share text, link and picture, with the strings
 * starting empty.
 */
package com.beans;

import java.io.Serializable;

/**
 * 分享
 */
public class ConfigMsg implements Serializable {

	public int isShare;
	public int weixin;
	public int qq;
	public int weibo;
	public int tweibo;
	public int friend;
	public String shareMsg = ""; 		//分享描述
	public String shareURL = ""; 		//分享地址
	public String sharePic = ""; 		//分享图片

}
