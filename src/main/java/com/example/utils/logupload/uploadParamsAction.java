/*
 * One click action for the actionList upload; Gson uses its field names as the JSON keys.
 */
package com.example.utils.logupload;

import java.io.Serializable;

public class uploadParamsAction implements Serializable {
	/** 点击页面 */
	public String aClickPage = "";
	/** 点击时间 */
	public String aClickTime = "";
	/** 点击事件 */
	public String aClickEvent = "";
	/** 音乐名 */
	public String aMusicName = "";
	/** 音乐播放 进度 */
	public long aMusicPro = 0;
}
