/*
 * Version record: version string, build number, URL, isForce value and content text.
 */
package com.beans;

public class VersionBean {
	public String version;
	public int build;
	public String url;
	public int isForce;
	public String content;
	public VersionBean() {
		
	}
}
