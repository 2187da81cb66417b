package com.smart.constant;

/**
 * 通信常量
 */
public interface CodeResponse {

	/** Json格式化错误 **/
	public static final int CODE_JSON_ERROR = 2100;

	/** 网络未连接码 **/
	public static final int CODE_NETWORK_ERROR = 3100;
	
	/** 服务器无返回码 **/
	public static final int CODE_SERVER_ERROR = 4100;
	
	/** 服务器抛异常 码**/
	public static final int CODE_SERVER_NULL = 4101;
}
