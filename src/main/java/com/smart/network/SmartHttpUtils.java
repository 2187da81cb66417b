/*
 * Sends POST requests through one shared xUtils HttpUtils client and hands each reply to a new
 * SmartResponse, which parses it and calls the caller's SmartCallBack. The RootParams paths add
 * device, screen and stored preference values, serialize the params with Gson as the data body
 * field and add an MD5 sign field. Every path records a cache key built from the URL and body
 * before posting. Timeouts set here change the single shared client, so they apply to every later
 * request.
 */
package com.smart.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.smart.constant.AppConfig;
import com.smart.constant.SmartConstant;
import com.smart.imgs.compress.DensityUtil;
import com.smart.model.request.RootParams;
import com.smart.utils.DeviceUtil;
import com.smart.utils.MD5;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.NameValuePair;

/**
 * 基本访问类
 */

public class SmartHttpUtils implements AppConfig {
	/**
	 * Appended as the key part of the text that getSig hashes for each signed request.
	 */
	private static final String MSG_KEY= "YOUR_SIGN_KEY";
	
	static int connTimeout=10000;
	/**
	 * Built when the class loads; getInst always returns this one object, so http and gson are
	 * shared by all callers.
	 */
	final static SmartHttpUtils instance = new SmartHttpUtils();
	HttpUtils http = null;
	Gson gson = null;
	
	String  KEY_LNG = "lng";
	String  KEY_LAT = "lat";
	String  KEY_DEVICE_ID = "deviceId";
	String  KEY_MAC_ADDRESS = "macAddres";

	
	private SmartHttpUtils() {
		if (null == http)
			iniHttp();

		if (gson == null) {
			gson = new Gson();
		}

	}

	public static SmartHttpUtils getInst() {
		return instance;
	}


	/**
	 * Adds device, screen and stored preference values when ctx is non-null. device and a fresh
	 * random sessionKey UUID are added in every case, so param is dereferenced even without a
	 * context and must be non-null.
	 */
	private void compontRootParams(Context ctx, RootParams param) {

		if (ctx != null) {
			param.addParams("source", DeviceUtil.getMetaData(ctx, "CHANNEL"));// 渠道来源	
			int w = DensityUtil.ScreenWidth(ctx);
			int h = DensityUtil.ScreenHeight(ctx);
			param.addParams(KEY_MAC_ADDRESS, DeviceUtil.getMACAddress(ctx));// 设备MAC
			param.addParams(KEY_DEVICE_ID, DeviceUtil.getAndroidID(ctx));// 设备id
			param.addParams("system", DeviceUtil.getVersionCode(ctx));// 系统版本号
			param.addParams("token", getToken(ctx));
			param.addParams("netWork", getNetTypekind(ctx));// 网络类型
			param.addParams("Longt",getLong(ctx));// 经度
			param.addParams("Lat", getLat(ctx));// 纬度
			param.addParams("height", h);
			param.addParams("width", w);
			param.addParams("model", DeviceUtil.getModelPhone(ctx));
			param.addParams("source", DeviceUtil.getMetaData(ctx, "CHANNEL")); // 渠道名称
			param.addParams("userType", DeviceUtil.getIntMetaData(ctx, "USER_TYPE"));
		}

		param.addParams("device", 1); // 设备类型
		param.addParams("sessionKey", UUID.randomUUID().toString());

	}

	public static  String getMD5(String context)
	{
		return MD5.getMessageDigest(context.getBytes());
	}
	
	/**
	 * Strips every brace and double quote from the JSON, appends &key= and the key, and uppercases
	 * the MD5 result; e.g. {"c":"u","m":"l","p":{"device":"1"}} becomes c:u,m:l,p:device:1&key=K
	 * before hashing.
	 */
	private String getSig(String fromJson, String sigKey) {

		fromJson = fromJson.replaceAll("\\{|\\}|\"", "");
		fromJson+="&key="+sigKey;
		return getMD5(fromJson).toUpperCase();
	}

	/**
	 * 将参数拼接到URL后为key，返回结果为值
	 * @param url :POST的地址url
	 * @param sresp
	 * @param params params
	 */
	private void injectCacheKey(String url, SmartResponse sresp, RequestParams params)
	{
		 // The key is the URL followed by name=value for each body parameter other than macAddres,
		 // lng and lat, each ending in a comma; e.g. URL U with data=X and sign=Y gives
		 // Udata=X,sign=Y,.
		 StringBuffer sb = new StringBuffer(url);
		 if (null != params.bodyParams && !params.bodyParams.isEmpty()) {
		   for (NameValuePair nvp : params.bodyParams)
		   {
			  //排除数据项
			  if (!nvp.getName().trim().equals(KEY_MAC_ADDRESS) &&
				  !nvp.getName().trim().equals(KEY_LNG) &&
				  !nvp.getName().trim().equals(KEY_LAT))
			  {
			      sb.append(nvp.getName() + "=" + nvp.getValue() + ",");
			  }
	       }
		}
		sresp.setCacheKeyUrl(sb.toString());
	}


	public void closeHtp() {
		try {
			// Closes only the old client's expired connections, then discards it and builds a
			// fresh client with connTimeout; any exception is printed and swallowed.
			if (http != null)
				http.getHttpClient().getConnectionManager()
						.closeExpiredConnections();
			http = null;

			iniHttp();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the string lt from the private DeviceSh_village preferences, or an empty string when
	 * it is absent; the other readers below use the same file, and netTypeKind defaults to 0.
	 */
	public String getLat(Context ctx) {
		SharedPreferences sh = ctx.getSharedPreferences("DeviceSh_village",
				0);
		return sh.getString("lt", "");
	}

	public String getLong(Context ctx) {
		SharedPreferences sh = ctx.getSharedPreferences("DeviceSh_village",
				0);
		return sh.getString("lg", "");
	}

	int getNetTypekind(Context ctx) {
		SharedPreferences sh = ctx.getSharedPreferences("DeviceSh_village",
				0);
		return sh.getInt("netTypeKind", 0);
	}

	String getToken(Context ctx) {
		SharedPreferences sh = ctx.getSharedPreferences("DeviceSh_village",
				0);
		return sh.getString("token", "");
	}
	/**
	 * A retry count of 0 means a failed request is not resent automatically.
	 */
	public void iniHttp() {
		http = new HttpUtils(connTimeout);
		http.configSoTimeout(connTimeout);
		http.configTimeout(connTimeout);
		http.configRequestRetryCount(0);
		
	}

	public void restoreTimeout() {
		http.configSoTimeout(connTimeout);
		http.configTimeout(connTimeout);

	}



	public void sendDefineUrl(Context ctx, String url, RootParams param,
			SmartCallBack callback, Class<?> beanType) {
		// Adds the common fields, creates the handler with the caller's callback, posts the JSON
		// as data and its signature as sign, and keys the cache on those fields; the reply arrives
		// in sresp, not as a return value.
		compontRootParams(ctx, param);
		SmartResponse sresp = new SmartResponse(beanType, ctx);
		sresp.setCallBack(callback);
		RequestParams requestParams = new RequestParams();
		if (null != param) {
			// 在这里把param序列化
			String fromJson = gson.toJson(param);
			String sig = getSig(fromJson, MSG_KEY);
			requestParams.addBodyParameter("data", fromJson);
			requestParams.addBodyParameter("sign", sig);
			
		}
		printSendPrams(requestParams);
		injectCacheKey(url, sresp, requestParams);
		http.send(HttpRequest.HttpMethod.POST, url, requestParams, sresp);
	}
	
	public void sendDefineUrl(Context ctx, String url, RootParams param,
			SmartCallBack callback, Class<?> beanType, boolean isLoadCacheFirst) {
		// When isLoadCacheFirst is true, the handler reads any cached reply as the request starts,
		// not only after a failure.
		compontRootParams(ctx, param);
		SmartResponse sresp = new SmartResponse(beanType, ctx);
		sresp.setCallBack(callback);
		sresp.setLoadCacheFirst(isLoadCacheFirst);
		
		RequestParams requestParams = new RequestParams();
		if (null != param) {
			// 在这里把param序列化
			String fromJson = gson.toJson(param);
			requestParams.addBodyParameter("data", fromJson);
			requestParams.addBodyParameter("sign", getSig(fromJson, MSG_KEY));
		}
		printSendPrams(requestParams);
		injectCacheKey(url, sresp, requestParams);
		http.send(HttpRequest.HttpMethod.POST, url, requestParams, sresp);
	}

	public void sendPost(Context ctx, RootParams param, SmartCallBack callback,
			Class<?> beanType) {
		// Posts to the base URL that SmartConstant returns for dataBase_Type; sendDefineUrl adds
		// the signature.
		compontRootParams(ctx, param);
		sendDefineUrl(ctx, SmartConstant.getBaseUrl(dataBase_Type), param,
				callback, beanType);
	}
	
	public void sendPost(Context ctx, RootParams param, SmartCallBack callback,
			Class<?> beanType, boolean isLoadCacheFirst) {
		compontRootParams(ctx, param);
		sendDefineUrl(ctx, SmartConstant.getBaseUrl(dataBase_Type), param,
				callback, beanType, isLoadCacheFirst);
	}


	/**
	 * 传入http地址，执行POST操作
	 */
	public void sendPureUrl(Context ctx, String url, RootParams param,
							SmartCallBack callback, Class<?> beanType) {
		// Posts param as the data field with no common device fields and no sign field; a null
		// param sends an empty body.
		SmartResponse sresp = new SmartResponse(beanType, ctx);
		sresp.setCallBack(callback);
		RequestParams requestParams = new RequestParams();
		if (null != param) {
			requestParams.addBodyParameter("data", gson.toJson(param));
		}
		printSendPrams(requestParams);
		injectCacheKey(url, sresp, requestParams);
		http.send(HttpRequest.HttpMethod.POST, url, requestParams, sresp);
	}

	/**
	 * 传入http地址，执行POST操作
	 */
	public void sendQequst(Context ctx,String url,Map<String, Object> pMap, SmartCallBack callback,
			Class<?> beanType) {
		SmartResponse sresp = new SmartResponse(beanType, ctx);
		sresp.setCallBack(callback);
		RequestParams requestParams = new RequestParams();
		// Each map entry becomes its own body field through the value's toString, so values must
		// be non-null; there is no data or sign wrapping.
		if (null != pMap && !pMap.isEmpty()) {
			Set<String> keys = pMap.keySet();
			for (String key : keys) {
			    requestParams.addBodyParameter(key, pMap.get(key).toString());	
			}
		}
		printSendPrams(requestParams);
		injectCacheKey(url, sresp, requestParams);
		http.send(HttpRequest.HttpMethod.POST, url, requestParams, sresp);
	}

	
	private void printSendPrams(RequestParams requestParams) {
	}


	public void setTimeout(int timeout)
	{
		http.configSoTimeout(timeout);
		http.configTimeout(timeout);
	}

}
