/*
 * Numeric id and device string, defaulting to 0 and empty.
 */
package com.beans;

public class UserInfo {
	public int id = 0;
	public String device = "";
}
