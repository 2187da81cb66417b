package com.example.utils.logupload;

import java.io.Serializable;

public class uploadParamsEvent implements Serializable {
	/** 事件名称 */
	public String pName = "";
	/** 进入时间 */
	public String pBeginTime = "";
	/** 离开时间 */
	public String pEndTime = "";
	/** 停留时间 */
	public long pStayTime = 0;
	/** 音乐名 */
	public String musicName = "";
	/** 音乐播放 进度 */
	public long musicPro = 0;
}
