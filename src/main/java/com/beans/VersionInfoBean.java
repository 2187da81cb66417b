/*
 * Pairs an optional VersionBean with a list of BeanBackgroundMusic entries.
 */
package com.beans;

import java.util.List;

public class VersionInfoBean {
	public VersionBean version = null;
	public List<BeanBackgroundMusic> bgMuiscList;
	public VersionInfoBean() {
		
	}
}
