// Stand-in for the xUtils library's ResponseInfo: the result of a successful request (the body text).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
