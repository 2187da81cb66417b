/*
 * Receives the outcome of a request: subclasses must implement onSuccess, while the begin,
 * cache-end, end and failure hooks do nothing by default.
 */
package com.smart.network;

import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;

public abstract class SmartCallBack {

	/**
	 * 返回结果
	 */
	public abstract void onSuccess( SmartResultInfo<?> resultInfo); 
	/**
	 * 发起请求
	 */
	public void onBegin()
	{
		
	}
	/**
	 * 本地缓存内容读加载结束！
	 */
	public void onCacheEnd()
	{
		
	}
	/**
	 * 请求执行结束!
	 */
	public void onEnd()
	{
		
	}
	/**
	 * 回调异常实现！
	 */
	public void onFail(Exception e,ResponseHeader header)
	{
		
	}

}
