/*
 * A serializable status and message pair from a response. Both fields are public, so msg is read
 * directly while status also has a getter.
 */
package com.smart.model.response;

import java.io.Serializable;

/**
 * 返回头：status为100时成功，msg为服务端信息
 */
public class ResponseHeader implements Serializable {

	public int status;
	public String msg;

	public ResponseHeader() {
	}

	public ResponseHeader(int status, String msg) {
		this.status = status;
		this.msg = msg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
