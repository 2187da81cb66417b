package com.example.utils.logupload;

import java.io.Serializable;

public class LogBeansKey implements Serializable {
	public LogBeansKey() {
		super();
	}

	/** key */
	public String Logkey = ""; // 模块
	/** 值 */
	public String Logvalue = ""; // key的值
	/** 事件 */
	public String LogEvent = ""; // 事件
	/** 操作时间 */
	public String LogEventTime = ""; // 操作时间

}
