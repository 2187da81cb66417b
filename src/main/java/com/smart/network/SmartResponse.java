/*
 * Receives the outcome of one posted request from xUtils and turns it into SmartCallBack calls.
 * onSuccess reads the header from the whole JSON body and the typed result from its data node,
 * then saves that node as the cache for cacheKeyUrl. Parse errors, a missing data node and network
 * failures go through handleError, which falls back to the cache unless it was already loaded in
 * onStart. onEnd follows each success or failure path.
 */
package com.smart.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.smart.cache.SmartCacheUtil;
import com.smart.constant.CodeResponse;
import com.smart.debug.MyJsonExcep;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;

import org.json.JSONObject;

/**
 * 内部结果回调实现
 */

public class SmartResponse<T> extends RequestCallBack<Object> implements
		CodeResponse {

	SmartCallBack callBack = null;
	SmartResultInfo<T> respInfo = null;
	Class<T> beanType = null;
	Gson gson = null;
    Context context=null;
    SmartCacheUtil smartCacheUtil=null;
    String cacheKeyUrl="";//由url和post提交数据拼接而成的字符串
    boolean isLoadCacheFirst =false;//是否立即加载缓存
    
	public SmartResponse(Class<T> type, Context context) {
		this.beanType = type;
		this.context = context;
		iniGson();
	}

	public SmartResponse() {
		iniGson();
	}

	private void iniGson() {
		if (gson == null) {
			gson = new Gson();
		}
		if (smartCacheUtil==null && null != context)
		{
		    smartCacheUtil = new SmartCacheUtil(context);	
		}
	}
	public boolean isLoadCacheFirst() {
		return isLoadCacheFirst;
	}

	/**
	 * 立即启用本地缓存
	 */
	protected void launchCacheFirst()
	{
		// Runs on SmartCacheUtil's thread pool, so the cached onSuccess may come before or after
		// the network result and on another thread; onCacheEnd is called only when a non-empty
		// entry was found.
		if (!TextUtils.isEmpty(cacheKeyUrl)) 
		{
			SmartCacheUtil.sCachedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					String cached = SmartCacheUtil.getCache(cacheKeyUrl);
					if (!TextUtils.isEmpty(cached))
					{
						try {
							SmartResultInfo<T> cacheInfo = new SmartResultInfo<T>();

							T result= gson.fromJson(cached, beanType);
							cacheInfo.setResult(result);
							// Status 100 makes hasError false for the cached result.
							cacheInfo.header.setStatus(100);
							callBack.onSuccess(cacheInfo);
						} catch (Exception e) {
							System.err.println("加载缓存异常！－－－－》");
							if (null != e) {
								e.printStackTrace();
							}
						}finally
						{
							callBack.onCacheEnd();

						}
					}
				}
			});
		}
	}
	


	@Override
	public void onCancelled() {
		super.onCancelled();
		if (callBack != null)
		{
			callBack.onEnd();
		}
			
	}

	@Override
	public void onFailure(HttpException e, String msg) {

		ResponseHeader header = new ResponseHeader();
		// 4100 separates network failures from the 4101 (no body) and 2100 (parse error) statuses
		// set in onSuccess.
		header.setStatus(4100);
		header.setMsg(msg);
		handleError(e,header);
		if (callBack != null)
		    callBack.onEnd();

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);

	}


	 @Override
	 public void onStart() {

		super.onStart();
		if (callBack != null)
		   callBack.onBegin();
		if (isLoadCacheFirst)
		{
			launchCacheFirst();	
		}
	}


	/**
	 * The cache fallback starts only if it was not already loaded in onStart; onFail is passed on
	 * only for HttpException and MyJsonExcep, so other exception types reach no failure callback.
	 */
	private void handleError(Exception e,ResponseHeader header)
	{
		if (!isLoadCacheFirst)
			launchCacheFirst();
		if (null != e)
		{
			if (e instanceof HttpException && callBack!=null)
			{
				callBack.onFail(e,header);
			}
			
			if (e instanceof MyJsonExcep && callBack!=null)
			{
				callBack.onFail(e,header);
			}
		}
		
	}

	
	@Override
	public void onSuccess(ResponseInfo respObj) {

		// Without a callback the reply is neither parsed nor cached.
		if (callBack != null) {
			if (null == respInfo) {
				respInfo = new SmartResultInfo<T>();
			}

			try {
				if (respObj != null && respObj.result != null) {
					String msgBoby = respObj.result.toString();
					// 读取头，设置异常码和msg
					respInfo.header = gson.fromJson(msgBoby,
							ResponseHeader.class);

					// 如果传入了类型对象，则认为要转生相关类型的javabean，这里需要读取
					// 返回JSON的data节点，并把data对应的JSON转生

					if (beanType != null
							&& !TextUtils.isEmpty(msgBoby)) {
						JSONObject rootObj = new JSONObject(msgBoby);

						// A missing or null data node is reported as a MyJsonExcep with the parsed
						// header; a data value that is not a JSON object makes getJSONObject
						// throw, which ends in the 2100 branch.
						if (rootObj.has("data") && !rootObj.isNull("data")) {
							String dataObj = rootObj.getJSONObject("data")
									.toString();

							T result = gson.fromJson(dataObj,
									beanType);
							respInfo.setResult(result);
							callBack.onSuccess(respInfo);
							// Only a data node that parsed into beanType is cached, after the
							// callback has run, so a later cache-first read gives the same type.
							if (!TextUtils.isEmpty(cacheKeyUrl))
								{
									SmartCacheUtil.saveCache(cacheKeyUrl, dataObj);
								}
						}else
					    {
					    	handleError(new MyJsonExcep(new NullPointerException("lack of---data---node!")),respInfo.header);
					    }

					} else {
						// With no beanType the raw body string becomes the result through an
						// unchecked cast, which matches only when T is String.
						respInfo.setResult((T) msgBoby);
						callBack.onSuccess(respInfo);
					}
				}else {
					ResponseHeader header = new ResponseHeader(
							4101,  "服务器数据错误！");
					handleError(new MyJsonExcep(new NullPointerException("数据错误！")),header);
				}
			} catch (Exception e) {
				// Any exception in parsing, including one thrown by the callback's own onSuccess,
				// is reported as status 2100 with its message.
				ResponseHeader header = new ResponseHeader(
						2100, null == e ? "json--error!":e.getMessage());
				handleError(new MyJsonExcep(e),header);
			}finally {
				callBack.onEnd();
			}
		}
	}

	public void setCacheKeyUrl(String cacheKeyUrl) {
		this.cacheKeyUrl = cacheKeyUrl;
	}
	public void setCallBack(SmartCallBack callBack) {
		this.callBack = callBack;
	}
	public void setLoadCacheFirst(boolean isLoadCacheFirst) {
		this.isLoadCacheFirst = isLoadCacheFirst;
	}

}
