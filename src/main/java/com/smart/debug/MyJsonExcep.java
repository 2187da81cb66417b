/*
 * A checked exception that wraps a parsing failure and keeps the original as its cause.
 */
package com.smart.debug;

/**
 * 数据解析异常，交给回调的onFail
 */
public class MyJsonExcep extends Exception {

	public MyJsonExcep(Exception e) {
		super(e);
	}
}
