// Stand-in for the xUtils library's HttpRequest: only its HttpMethod names are used.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		GET, POST
	}
}
