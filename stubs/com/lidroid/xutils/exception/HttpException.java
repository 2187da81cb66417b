// Stand-in for the xUtils library's HttpException: a failed HTTP request (IO error or non-2xx status).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
