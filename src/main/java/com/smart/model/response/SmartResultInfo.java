/*
 * Wraps a server reply as a header plus a typed result; hasError is true only when a header exists
 * and its status is anything other than 100.
 */
package com.smart.model.response;

import java.io.Serializable;

/**
 * 服务端返回信息父类
 */

public class SmartResultInfo<T> implements Serializable{

	public ResponseHeader header = new ResponseHeader();
	public T result = null;
	
	
	public ResponseHeader getHeader() {
		return header;
	}
	public T getResult() {
		return result;
	}
	public boolean hasError()
	{
	    return (null != header) && header.status != 100;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
	public void setResult(T result) {
		this.result = result;
	}
	
}
