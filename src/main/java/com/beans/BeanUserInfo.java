/*
 * Groups user info, timing config and background cells; each starts null until assigned.
 */
package com.beans;

import java.util.List;

public class BeanUserInfo {
	
	public UserInfo userInfo = null; 
	public ConfigTime config = null;
	public List<BeanBgCell> bground = null; 
}
